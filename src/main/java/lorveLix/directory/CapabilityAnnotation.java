/*
 * Attaches precondition and postcondition text to methods, readable by reflection at runtime.
 */
package lorveLix.directory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CapabilityAnnotation {
	String precondition ();
	String postcondition ();
}
