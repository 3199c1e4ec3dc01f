/*
 * Holds what a scan produces: the token list of the main expression and the set of identifier
 * definitions registered for it. Two results are equal when their token lists are equal and each
 * definition set is contained in the other. Containment is checked with equals alone.
 */
package scanner;

import basis.Container;

import java.util.List;
import java.util.Set;

import tokens.IdentifierDefinition;
import tokens.Token;

/**
 * Represent a parse result, that is, an expression tokenized and the association of all identifiers with alphabets known and
 * full expressions.
 * 
 */
public class ScannerResult {

	private List<Token> mainExpression;

	private Set<IdentifierDefinition> identifierDefinitions;

	public ScannerResult(List<Token> mainExpression, Set<IdentifierDefinition> identifierDefinitions) {
		this.mainExpression = mainExpression;
		this.identifierDefinitions = identifierDefinitions;
	}

	public Set<IdentifierDefinition> getIdentifierDefinitions() {
		return identifierDefinitions;
	}

	public List<Token> getMainExpression() {
		return mainExpression;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ScannerResult)) {
			return false;
		}
		ScannerResult other = (ScannerResult) o;
		if (!other.mainExpression.equals(this.mainExpression)) {
			return false;
		}
		if (!equalSets(other.identifierDefinitions, this.identifierDefinitions)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Equal results have equal token lists and so equal sizes, so hashing by size keeps the
		// equals contract. For example, any two results with three tokens both hash to 3.
		return mainExpression.size(); // tokens such as actions have no hash codes of their own
	}

	@Override
	public String toString() {
		return mainExpression.toString() + Container.scannerResultSeparator + identifierDefinitions.toString();
	}

	/**
	 * Mutual containment stands in for Set.equals, so the comparison relies only on equals between
	 * definitions.
	 */
	private static boolean equalSets(Set<IdentifierDefinition> set1, Set<IdentifierDefinition> set2) {
		if (!subset(set1, set2)) {
			return false;
		}
		if (!subset(set2, set1)) {
			return false;
		}
		return true;
	}

	private static boolean subset(Set<IdentifierDefinition> set1, Set<IdentifierDefinition> set2) {
		for (IdentifierDefinition current : set1) {
			if (!containsCopy(set2, current)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A linear scan with equals, so the hash codes of the definitions are never consulted.
	 */
	private static boolean containsCopy(Set<IdentifierDefinition> set1, IdentifierDefinition o) {
		for (IdentifierDefinition current : set1) {
			if (current.equals(o)) {
				return true;
			}
		}
		return false;
	}
}
