/*
 * Extends the name-list parser with an optional capability tail for actual lists: after "<" or
 * after a name, an ad token moves to AFTER_AD, a capability moves to AFTER_CAPABILITY, and the
 * closing ">" then ends the list.
 */
package parser;

import tokens.Ad;
import tokens.Capability;

/**
 * Parameter list of an action: a receive list "(x,y)" or an actual list
 * "&lt;x,y&gt;" that may end with a capability "@...".
 */
public class ActionParameterListParser extends ParameterListParser {

	static final int AFTER_AD = 4, AFTER_CAPABILITY = 5;

	private Capability capability;

	public ActionParameterListParser(boolean forFormalParameterList) {
		this.forFormalParameterList = forFormalParameterList;
	}

	public Capability getCapability() {
		return capability;
	}

	@Override
	public void handle(Ad token) {
		// Rejected in formal lists and only allowed where a name or the closing bracket could
		// come.
		step(token, !forFormalParameterList
				&& (position == NAME_OR_CLOSE || position == COMMA_OR_CLOSE), AFTER_AD);
	}

	@Override
	public void handle(Capability token) {
		// Accepted only directly after the ad token.
		step(token, position == AFTER_AD, AFTER_CAPABILITY);
		capability = token;
	}

	@Override
	String expectation() {
		if (position == AFTER_AD) {
			return "Capability ";
		}
		return position == AFTER_CAPABILITY ? "> " : super.expectation();
	}

	@Override
	void close(tokens.Token token, boolean rightKind) {
		// Rewriting the position lets the inherited close accept the bracket right after a
		// capability; a comma there still fails, because only close does this rewrite.
		if (position == AFTER_CAPABILITY) {
			position = COMMA_OR_CLOSE;
		}
		super.close(token, rightKind);
	}
}
