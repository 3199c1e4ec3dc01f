/*
 * Runtime-retained annotation giving a parameter a name readable through reflection.
 */
package lorveLix.directory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ParameterAnnotation {
	String name ();
}
