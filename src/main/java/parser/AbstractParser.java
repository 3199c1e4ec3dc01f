/*
 * Base of a recursive descent parser built on the token visitor: parse stores the token list, runs
 * the subclass's doParse, then throws any recorded syntax error or returns intermediateResult.
 * Subclasses call dispatch, which makes the first token call back into the matching handle method.
 * Every handler here only records an "unexpected" error, so a subclass accepts a token kind solely
 * by overriding its handler. Parsers share one mutable list and consume tokens by removing them
 * from its front.
 */
package parser;

import java.util.List;

import basis.Container;

import parser.exception.SyntaxErrorException;

import processes.ProcessTerm;

import tokens.Action;
import tokens.Ad;
import tokens.BracketClose;
import tokens.BracketOpen;
import tokens.Capability;
import tokens.Channel;
import tokens.Comma;
import tokens.EndSymbol;
import tokens.IdentifierCall;
import tokens.InvocationBracketClose;
import tokens.InvocationBracketOpen;
import tokens.InvocationDecoration;
import tokens.Null;
import tokens.Parallel;
import tokens.Plus;
import tokens.PrefixSeparator;
import tokens.ReceiveDecoration;
import tokens.RestrNameListPrefix;
import tokens.SuccessfulTermination;
import tokens.Token;
import tokens.TokenVisitor;
import tokens.Variable;

/**
 * Recursive descent parser on a shared token list: each token is dispatched to
 * its handler; a handler that is not overridden reports a syntax error.
 */
public abstract class AbstractParser implements TokenVisitor {

	/**
	 * Shared with delegated parsers, which remove the tokens they consume, so after a delegation
	 * the caller sees only the remaining tokens.
	 */
	List<Token> currentTokenList;

	ProcessTerm intermediateResult;

	/**
	 * Cleared at the start of each parse; handlers store errors here instead of throwing, and
	 * callers check it to stop early.
	 */
	SyntaxErrorException exception;

	/**
	 * Text of what the current dispatch expected, used as the start of the message built by
	 * unexpected.
	 */
	private String expectation = "";

	abstract void doParse();

	public ProcessTerm parse(List<Token> l) throws SyntaxErrorException {
		currentTokenList = l;
		exception = null;
		doParse();
		if (exception != null) {
			throw exception;
		}
		return intermediateResult;
	}

	void dispatch(String expectation) {
		this.expectation = expectation;
		// Needs a non-empty list; accept selects the handle overload for the token's runtime
		// class.
		currentTokenList.get(0).accept(this);
	}

	void delegateTo(AbstractParser p) {
		try {
			// The sub-parser works on the same list object, and a thrown error is stored back into
			// the field so the calling handler returns normally.
			intermediateResult = p.parse(currentTokenList);
		} catch (SyntaxErrorException see) {
			exception = see;
		}
	}

	void unexpected(Token token) {
		// A later error overwrites an earlier one; the message is the expectation, then the
		// expected and found texts, then the token.
		exception = new SyntaxErrorException(expectation + Container.expected
				+ Container.found + token);
	}

	public void handle(RestrNameListPrefix token) { unexpected(token); }

	public void handle(Channel token) { unexpected(token); }

	public void handle(Variable token) { unexpected(token); }

	public void handle(Action token) { unexpected(token); }

	public void handle(Capability token) { unexpected(token); }

	public void handle(IdentifierCall token) { unexpected(token); }

	public void handle(Parallel token) { unexpected(token); }

	public void handle(Plus token) { unexpected(token); }

	public void handle(PrefixSeparator token) { unexpected(token); }

	public void handle(Null token) { unexpected(token); }

	public void handle(SuccessfulTermination token) { unexpected(token); }

	public void handle(InvocationBracketOpen token) { unexpected(token); }

	public void handle(InvocationBracketClose token) { unexpected(token); }

	public void handle(BracketOpen token) { unexpected(token); }

	public void handle(BracketClose token) { unexpected(token); }

	public void handle(InvocationDecoration token) { unexpected(token); }

	public void handle(ReceiveDecoration token) { unexpected(token); }

	public void handle(Comma comma) { unexpected(comma); }

	public void handle(Ad token) { unexpected(token); }

	public void handle(EndSymbol token) { unexpected(token); }
}
