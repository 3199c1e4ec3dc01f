/*
 * Holds one named definition: a name, its defining expression text and an actor label, where an
 * empty actor means none. toString renders name, equals sign and expression, and appends ": actor"
 * only when the actor is non-empty. Equality needs all three fields to match, but ordering
 * compares names alone, so sorting places identifiers alphabetically by name.
 */
package lorlaLia;

import basis.Container;

public class Identifier implements Comparable<Object> {
	private String name;
	private String expression;
	private String actor;

	public Identifier(String name, String expression) {
		this.name = name;
		this.expression = expression;
		this.actor = "";
	}

	public Identifier(String name, String expression, String actor) {
		this(name, expression);
		this.actor = actor;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public String getName() {		
		return name;
	}

	public String getActor() {
		// A null actor is turned into the empty string and stored, so toString and equals can call
		// equals on the result.
		if (actor == null) {
			actor = "";
		}
		return actor;
	}

	public String toString() {		
		String result = name + Container.space + Container.equalsSymbol + Container.space + expression;
		if (!getActor().equals("")) {
			result = result + ": " + getActor();
		}
		return result;
	}

	public boolean equals(Object o) {
		if (o instanceof Identifier && ((Identifier)o).name.equals(name) && ((Identifier)o).expression.equals(expression) && ((Identifier)o).getActor().equals(getActor())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Any non-Identifier argument ranks this object higher (returns 1). Two identifiers with equal
	 * names compare as 0 even when their expressions differ.
	 */
	public int compareTo(Object o) {
		if (!(o instanceof Identifier)) {
			return 1;
		}
		return name.compareTo(((Identifier)o).name);
	}
}
