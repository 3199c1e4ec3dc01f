package parser;

import parser.exception.SyntaxErrorException;

import processes.GuardedTerm;
import processes.PrefixedTerm;

import tokens.Action;
import tokens.BracketOpen;
import tokens.InvocationBracketOpen;
import tokens.PrefixSeparator;
import tokens.SuccessfulTermination;

public class PrefixedTermParser extends AbstractParser {
	
	private ProcessParser theProcessParser;
	
	public PrefixedTermParser(ProcessParser theProcessParser) {
		this.theProcessParser = theProcessParser;
	}
	
	@Override
	void doParse() {
		dispatch("Action ");
//		Action can be invocation or prefix description
	}

	@Override
	public void  handle(Action action) {
//		Process: action parameter list . guarded term
//		action already recognized; get parameter list
		currentTokenList.remove(0);
		ActionParameterListParser listParser = null;
		if (action.isInvocation()) {
			listParser = new ActionParameterListParser(false);
		} else {
			listParser = new ActionParameterListParser(true);
		}
		if (currentTokenList.get(0) instanceof BracketOpen ||
				currentTokenList.get(0) instanceof InvocationBracketOpen) {
//			parameter list given
			try {
				listParser.parse(currentTokenList);
			} catch (SyntaxErrorException e) {
				exception = e;
				return;
			}
		}
		action.setParameters(listParser.getParameterList());
		if (listParser.getCapability() != null) {
			action.setCapability(listParser.getCapability());
		}
		if (!(currentTokenList.get(0) instanceof PrefixSeparator)) {
//			Action stands alone -> add termination
			currentTokenList.add(0, SuccessfulTermination.theInstance());
//			...and desired PrefixSeparator
			currentTokenList.add(0, PrefixSeparator.theInstance());
		}
		currentTokenList.remove(0); 
//		PrefixSeparator ('.') dealt with, delegate parsing to guarded process
		delegateTo(new GuardedTermParser(theProcessParser));
		if (exception != null) { return; }
		intermediateResult = new PrefixedTerm(action,
				(GuardedTerm)intermediateResult);
	}

}
