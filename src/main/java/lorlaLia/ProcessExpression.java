/*
 * Stores a process expression string together with an ordered list of identifier definitions. The
 * index-based getters read fields of the identifier at that position, so indices follow insertion
 * order until sortIdentifiers reorders the list by name. Removal by name ignores any bracketed
 * suffix and compares only the part before the first opening bracket. toString serialises the
 * expression, a blank line, a comment-marker line and then one identifier per line.
 */
package lorlaLia;

import basis.Container;

import io.Persistable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProcessExpression implements ProcessExpressionInterface,
		Persistable {
	private String expression = "";
	private List<Identifier> identifiers = new ArrayList<Identifier>();

	public ProcessExpression() {
	}

	/**
	 * @see lorlaLia.ProcessExpressionInterface#getExpression()
	 */
	public String getExpression() {
		return expression;
	}

	/**
	 * @see lorlaLia.ProcessExpressionInterface#setExpression(java.lang.String)
	 */
	public void setExpression(String expression) {
		this.expression = expression;
	}

	/**
	 * @see lorlaLia.ProcessExpressionInterface#addIdentifier(lorlaLia.Identifier)
	 */
	public void addIdentifier(Identifier identifier) {
		identifiers.add(identifier);
	}
	
	/**
	 * @see lorlaLia.ProcessExpressionInterface#getIdentifierName(int)
	 */
	public String getIdentifierName(int index) {
		return identifiers.get(index).getName();
	}

	/**
	 * @see lorlaLia.ProcessExpressionInterface#getIdentifierExpression(int)
	 */
	public String getIdentifierExpression(int index) {
		return identifiers.get(index).getExpression();
	}
	
	/**
	 * @see lorlaLia.ProcessExpressionInterface#getIdentifierActor(int)
	 */
	public String getIdentifierActor(int index) {
		return identifiers.get(index).getActor();
	}
	
	/**
	 * @see lorlaLia.ProcessExpressionInterface#getNumberOfIdentifiers()
	 */
	public int getNumberOfIdentifiers() {
		return identifiers.size();
	}

	/**
	 * @see lorlaLia.ProcessExpressionInterface#removeIdentifier(java.lang.String)
	 */
	public void removeIdentifier(String identifierName) {
		// Scans the whole list and keeps the last match, so when several identifiers share a base
		// name only the last one is removed. No match leaves the list unchanged.
		Identifier toDelete = null;
		for (Identifier current : identifiers) {
			if (equalNames(current.getName(), identifierName)) {
				toDelete = current;
			}
		}
		if (toDelete != null) {
			identifiers.remove(toDelete);
		}
	}
	
	/**
	 * Drops everything from the first opening bracket onward in each string before comparing, so a
	 * name followed by a bracketed parameter list matches the bare name and also any other head
	 * with that same prefix before the bracket.
	 */
	private boolean equalNames(String head1, String head2) {
		String name1;
		if (head1.contains(String.valueOf(Container.bracketOpen))) {
			name1 = head1.substring(0, head1.indexOf(Container.bracketOpen));
		} else {
			name1 = head1;
		}
		String name2;
		if (head2.contains(String.valueOf(Container.bracketOpen))) {
			name2 = head2.substring(0, head2.indexOf(Container.bracketOpen));
		} else {
			name2 = head2;
		}
		return name1.equals(name2);
	}

	/**
	 * @see lorlaLia.ProcessExpressionInterface#removeIdentifier(int)
	 */
	public void removeIdentifier(int index) {
		// An index outside 0 to size minus one throws IndexOutOfBoundsException, as List.remove
		// does.
		identifiers.remove(index);
	}
	
	/**
	 * @see lorlaLia.ProcessExpressionInterface#removeIdentifiers()
	 */
	public void removeIdentifiers() {
		identifiers.clear();
	}

	/**
	 * @see lorlaLia.ProcessExpressionInterface#sortIdentifiers()
	 */
	public void sortIdentifiers() {
		// Uses Identifier.compareTo, which looks at names only. Collections.sort is stable, so
		// identifiers with equal names keep their relative order.
		Collections.sort(identifiers);
	}

	/**
	 * @see lorlaLia.ProcessExpressionInterface#toString()
	 */
	@Override
	public String toString() {
		// Each identifier line ends with a newline, so an empty list yields just the expression,
		// the blank line and the comment line.
		String identifierList = "";
		for (Identifier current : identifiers) {
			identifierList = identifierList + current.toString() + Container.newLine;
		}
		return expression + Container.newLine + Container.newLine
				+ Container.comment + Container.newLine
				+ identifierList;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		// List equality depends on order, so the same identifiers in a different order make two
		// expressions unequal.
		if (o instanceof ProcessExpression && ((ProcessExpression) o).identifiers.equals(identifiers) && ((ProcessExpression) o).expression.equals(expression)) {
			return true;
		} else {
			return false;
		}
	}
}
