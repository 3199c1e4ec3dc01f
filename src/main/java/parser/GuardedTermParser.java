/*
 * Parses the term allowed after a prefix by dispatching on its first token. An action hands over
 * to a PrefixedTermParser, 0 and stop are consumed as leaf terms, and an identifier call goes to
 * the owning ProcessParser. An opening bracket parses a whole process and then requires a closing
 * bracket. The ProcessParser passed in is handed on to sub-parsers, so nested terms reuse it.
 */
package parser;

import basis.Container;

import parser.exception.SyntaxErrorException;

import processes.BracketedTerm;

import tokens.Action;
import tokens.BracketClose;
import tokens.BracketOpen;
import tokens.IdentifierCall;
import tokens.Null;
import tokens.SuccessfulTermination;

/**
 * Parses the term behind a prefix: a prefixed term, 0, stop, an identifier
 * call or a bracketed process.
 */
public class GuardedTermParser extends AbstractParser {

	private ProcessParser theProcessParser;

	public GuardedTermParser(ProcessParser theProcessParser) {
		this.theProcessParser = theProcessParser;
	}

	@Override
	void doParse() {
		dispatch("Action, 0, stop, Identifier or ( ");
	}

	@Override
	public void handle(Action action) {
		// The action token is not consumed here; the prefixed-term parser starts at it.
		delegateTo(new PrefixedTermParser(theProcessParser));
	}

	@Override
	public void handle(Null nil) {
		currentTokenList.remove(0);
		intermediateResult = new processes.Null();
	}

	@Override
	public void handle(SuccessfulTermination st) {
		currentTokenList.remove(0);
		intermediateResult = new processes.SuccessfulTermination();
	}

	@Override
	public void handle(IdentifierCall idCall) {
		try {
			// The call token is left at the front of the list for the process parser's identifier
			// handling.
			intermediateResult = theProcessParser.delegateToIdentifierHandling(currentTokenList, idCall);
		} catch (SyntaxErrorException see) {
			exception = see;
		}
	}

	@Override
	public void handle(BracketOpen bracket) {
		currentTokenList.remove(0);
		delegateTo(theProcessParser);
		// An inner error stops here and leaves the tokens as the inner parse left them.
		if (exception != null) { return; }
		// The next token must be the closing bracket: "(0)" leaves ")" here and yields a
		// BracketedTerm around Null, while "(0 0" reports error3 with the second 0.
		if (!(currentTokenList.get(0) instanceof BracketClose)) {
			exception = new SyntaxErrorException(Container.error3 + Container.found
					+ currentTokenList.get(0));
			return;
		}
		currentTokenList.remove(0);
		intermediateResult = new BracketedTerm(intermediateResult);
	}
}
