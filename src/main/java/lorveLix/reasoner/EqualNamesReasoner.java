/*
 * Matches a requested capability to a method only when the capability's string form equals the
 * method name.
 */
package lorveLix.reasoner;

import java.lang.reflect.Method;

import tokens.Capability;

public class EqualNamesReasoner extends Reasoner {

	@Override
	protected boolean capabilityMatching (Capability requestedCapability, Method operation) {
		
		// The comparison is exact and case-sensitive, and parameter types are not considered.
		if (requestedCapability.toString().equals(operation.getName())) {
			return true;
		}
		else {
			return false;
		}
	}
}
