/*
 * Parses a formal parameter list that must begin with a RestrNameListPrefix token, which the
 * preliminary step checks for and consumes.
 */
package parser;

import tokens.RestrNameListPrefix;

public class RestrictedParameterListParser extends ParameterListParser {
	
	public RestrictedParameterListParser() {
//		Parameter list for process/identifier definition -> must be formal
		started = false;
		forFormalParameterList = true;
	}
	
	@Override
	boolean doParsePreliminaries() {
		// Only the first token is examined; removing it lets later parsing start at the first
		// parameter.
		if (currentTokenList.get(0) instanceof RestrNameListPrefix) {
			currentTokenList.remove(0);
			return true;
		} else {
			return false;
		}
	}

}
