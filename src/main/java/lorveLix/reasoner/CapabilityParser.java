/*
 * Turns a capability's text, with spaces removed, into a StructuredCapability through nested
 * splits: first at the pre/post separator, then at OR into conjunctions, then at AND into
 * propositions, and finally at one comparison operator into a term. The fixed true and false
 * tokens become an empty conjunction and an empty disjunction. A malformed piece raises
 * CapabilityParserException carrying Container.error54 and the offending text.
 */
package lorveLix.reasoner;

import basis.Container;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lorveLix.formula.Conjunction;
import lorveLix.formula.Disjunction;
import lorveLix.formula.EqualsOperator;
import lorveLix.formula.NegEqualOperator;
import lorveLix.formula.Operator;
import lorveLix.formula.Proposition;
import lorveLix.formula.SmallerOperator;
import lorveLix.formula.StructuredCapability;
import lorveLix.formula.Term;
import lorveLix.formula.VariableUserDefined;

import tokens.Capability;

public class CapabilityParser {

	/**
	 * from a capability, we generate a "structured capability"
	 */
	public StructuredCapability parse(Capability cap) throws CapabilityParserException {
		String [] prePostSplit = splitAtImplies(cap.spaceFreeRepresentation()); 
		return new StructuredCapability(parseDisjunction(prePostSplit[0]), parseDisjunction(prePostSplit[1]));
	}
	
	private String [] splitAtImplies(String cap) throws CapabilityParserException {
		String [] result = new String [2];
		// The limit -1 keeps trailing empty parts, so a separator at either end still yields two
		// parts; text with no separator gets the true token as its precondition, and more than one
		// separator is rejected.
		String [] resultTemp = cap.split(Container.separatorPrePost, -1);
		if (resultTemp.length == 2) {
			result = resultTemp;
		}
		if (resultTemp.length == 1) {
			result[0] = Container.truue;
			result[1] = resultTemp[0];
		}
		if (resultTemp.length > 2) {
			throw new CapabilityParserException("No clear separation into pre- and postcondition");
		}
		
		return result; 
	}
	
	/**
	 * the input is a String with spaces removed
	 */
	private Disjunction parseDisjunction(String sDisjunction) throws CapabilityParserException {
		// Only a whole string equal to the false token gives the empty disjunction.
		if (sDisjunction.equals(Container.falze)) {
			return new Disjunction(new HashSet<Conjunction>());
		}
		
		List<String> tempSplit = splitAtOr(sDisjunction);
		String [] sConjunctions = new String[tempSplit.size()];
		sConjunctions = tempSplit.toArray(sConjunctions);
		
		Set<Conjunction> conjunctions = new HashSet<Conjunction>();
		for(int i= 0; i < sConjunctions.length; i++) {
			conjunctions.add(parseConjunction(sConjunctions[i]));
		}
		return new Disjunction(conjunctions);
	}

	private Conjunction parseConjunction(String sConjunction) throws CapabilityParserException {
		// Only a whole piece equal to the true token gives an empty conjunction; String.split here
		// drops trailing empty pieces.
		if (sConjunction.equals(Container.truue)) {
			return new Conjunction(new HashSet<Proposition>());
		}
		
		String [] sPropositions = sConjunction.split(Container.logicalAnd);
		Set<Proposition> propositions = new HashSet<Proposition>();
		for(int i=0; i < sPropositions.length; i++) {
			propositions.add(parseProposition(sPropositions[i]));
		}
		return new Conjunction(propositions);
	}
	
	private Proposition parseProposition(String sProposition) throws CapabilityParserException {
		boolean negated = false;
		// The negation prefix is stripped once, and what remains must contain an operator.
		if (sProposition.startsWith(Container.negated)) {
			 negated = true;
			 sProposition = sProposition.substring(Container.negated.length());
		}
		
		// Operators are tried in a fixed order and the first symbol found decides; the split must
		// then give exactly two sides, which doCreate checks.
		if (sProposition.indexOf(Container.smaller) >= 0) {
			return doCreate(negated, sProposition.split(Container.smaller), new SmallerOperator());
		}
		if (sProposition.indexOf(Container.negEqual) >= 0) {
			return doCreate(negated, sProposition.split(Container.negEqual), new NegEqualOperator());
		}

		if (sProposition.indexOf(Container.equalsSymbol) >= 0) {
			return  doCreate(negated, sProposition.split(Container.equalsSymbol), new EqualsOperator());
		}
		
		throw new CapabilityParserException(Container.error54 + sProposition);
	}

	/**
	 * helper
	 */
	private Proposition doCreate(boolean negated, String[] parts, Operator op) throws CapabilityParserException {
		if (parts.length != 2) {
			throw new CapabilityParserException(Container.error54 + toString(parts));
		}
		// A right side equal to Container.zero gives a term without a second variable; otherwise
		// both sides are read as user-defined variables.
		if (parts[1].equals(Container.zero)) {
			return new Proposition(new Term(new VariableUserDefined(parts[0]), op), negated);
		}
		else {
			return new Proposition(new Term(new VariableUserDefined(parts[0]), op, new VariableUserDefined(parts[1])), negated);
		}
	}
	
	// helper
	private String toString(String [] x) {
		String result = "";
		for(int i = 0; i < x.length; i++) {
			result += x[i] + " ";
		}
		return result;
	}

	// helper
	private List<String> splitAtOr(String x) {
		List<String> result = new ArrayList<String>();
		// Splits recursively at each OR symbol, stepping one character past each match; a
		// separator at the very end is dropped, so A OR B OR gives [A, B], and text without a
		// separator gives a one-element list.
		int index = x.indexOf(Container.logicalOr);
		if (index == -1) {
			result.add(x);
			return result;
		}
		else {
			if (index == x.length()-1) {
				return splitAtOr(x.substring(0, x.length()-1));
			}
			else {
				result.add(x.substring(0, index));
				result.addAll(splitAtOr(x.substring(index+ 1)));
				return result;
			}
		}
	}

}
