package parser;

import processes.NonEmptySum;
import processes.PrefixedTerm;
import processes.Sum;

import tokens.Action;
import tokens.Null;
import tokens.Plus;

/**
 * Parses sums made only of prefixed terms, always ending in a Null.
 */
public class SumParser extends AbstractParser {
	
	private ProcessParser theProcessParser;

	public SumParser(ProcessParser theProcessParser) {
		this.theProcessParser = theProcessParser;
	}
	
	@Override
	void doParse() {
//		Only Sums where all elements are prefixes
		dispatch("Action ");
	}

	@Override
	public void handle(Action action) {
		PrefixedTerm first = null;
		delegateTo(new PrefixedTermParser(theProcessParser));
		if (exception != null) {
			return;
		}
		first = (PrefixedTerm)intermediateResult;
		// A lone prefix is padded to '+ 0', so 'a.P' becomes NonEmptySum(a.P, Null) and the
		// recursion below ends.
		if (!(currentTokenList.get(0) instanceof Plus)) {
//			stay in sum, pretend existence of plus
			currentTokenList.add(0, Null.theInstance());
//			... and desired plus
			currentTokenList.add(0, Plus.theInstance());
		}
		currentTokenList.remove(0);
//		plus dealt with, parse the remaining sum
		delegateTo(this);
		if (exception != null) {
			return;
		}
		intermediateResult = new NonEmptySum(first, (Sum)intermediateResult);
	}

	@Override
	public void handle(Null nil) {
		currentTokenList.remove(0);
		intermediateResult = new processes.Null();
	}
	
}
