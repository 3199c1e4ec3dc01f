/*
 * State machine over a bracketed list of names. The opening bracket moves position from OPEN to
 * NAME_OR_CLOSE, each name moves it to COMMA_OR_CLOSE, a comma moves it back to NAME_OR_CLOSE, and
 * the right closing bracket moves it to CLOSED. doParse dispatches the front token again and again
 * until CLOSED or an error, and each accepted token is removed from the shared list.
 * forFormalParameterList picks "(" and ")" or "<" and ">", and whether repeated names are
 * rejected.
 */
package parser;

import java.util.ArrayList;
import java.util.List;

import basis.Container;

import parser.exception.SyntaxErrorException;

import tokens.BracketClose;
import tokens.BracketOpen;
import tokens.Channel;
import tokens.Comma;
import tokens.InvocationBracketClose;
import tokens.InvocationBracketOpen;
import tokens.Name;
import tokens.Token;
import tokens.Variable;

/**
 * Parses a bracketed list of names separated by commas: a formal list
 * "(x,y)" or an actual list "&lt;x,y&gt;".
 */
public class ParameterListParser extends AbstractParser {

	/**
	 * Subclasses continue this numbering from 4.
	 */
	static final int OPEN = 0, NAME_OR_CLOSE = 1, COMMA_OR_CLOSE = 2, CLOSED = 3;

	/**
	 * Makes doParsePreliminaries run only on the first doParse of this instance, even if parse is
	 * called again.
	 */
	boolean started;

	boolean forFormalParameterList;

	int position = OPEN;

	private List<Name> parameterList = new ArrayList<Name>();

	public List<Name> getParameterList() {
		return parameterList;
	}

	boolean doParsePreliminaries() {
		return true;
	}

	@Override
	void doParse() {
		if (!started) {
			started = true;
			if (!doParsePreliminaries()) {
				return;
			}
		}
		// Trace of "(x,y)": "(" gives NAME_OR_CLOSE, x gives COMMA_OR_CLOSE, the comma gives
		// NAME_OR_CLOSE, y gives COMMA_OR_CLOSE, ")" gives CLOSED. "()" closes at once, and so
		// does "(x,)", since close accepts NAME_OR_CLOSE.
		while (position != CLOSED && exception == null) {
			dispatch(expectation());
		}
	}

	String expectation() {
		String close = forFormalParameterList ? ") " : "> ";
		if (position == OPEN) {
			return forFormalParameterList ? "( " : "< ";
		}
		// Names what the current position accepts, for example "Name or ) " right after "(" in a
		// formal list.
		return (position == NAME_OR_CLOSE ? "Name or " : ", or ") + close;
	}

	@Override
	public void handle(BracketOpen token) {
		open(token, forFormalParameterList);
	}

	@Override
	public void handle(InvocationBracketOpen token) {
		open(token, !forFormalParameterList);
	}

	@Override
	public void handle(Channel token) {
		addName(token);
	}

	@Override
	public void handle(Variable token) {
		addName(token);
	}

	@Override
	public void handle(Comma comma) {
		step(comma, position == COMMA_OR_CLOSE, NAME_OR_CLOSE);
	}

	@Override
	public void handle(BracketClose token) {
		close(token, forFormalParameterList);
	}

	@Override
	public void handle(InvocationBracketClose token) {
		close(token, !forFormalParameterList);
	}

	void close(Token token, boolean rightKind) {
		step(token, rightKind && (position == NAME_OR_CLOSE || position == COMMA_OR_CLOSE), CLOSED);
	}

	/**
	 * Consumes the token and moves on to the next position if the token is
	 * allowed here, else reports it.
	 */
	void step(Token token, boolean allowed, int next) {
		// A rejected token stays in the list and position is unchanged, so the doParse loop ends
		// through the exception.
		if (!allowed) {
			unexpected(token);
			return;
		}
		currentTokenList.remove(0);
		position = next;
	}

	private void open(Token token, boolean rightKind) {
		step(token, rightKind && position == OPEN, NAME_OR_CLOSE);
	}

	private void addName(Name name) {
		// Repeated names are checked only for formal lists, using Name equality on the text;
		// actual lists may repeat a name.
		if (forFormalParameterList && parameterList.contains(name)) {
			exception = new SyntaxErrorException(Container.error33 + name);
			return;
		}
		step(name, position == NAME_OR_CLOSE, COMMA_OR_CLOSE);
		// The name is recorded only when step accepted it.
		if (exception == null) {
			parameterList.add(name);
		}
	}
}
