/*
 * Token for a named definition that holds its formal parameters, its defining token list and an
 * actor. The two-argument constructor sets the actor to the system actor. The defining expression
 * stays null until setDefiningExpression runs.
 */
package tokens;

import basis.Container;

import java.util.List;

import processes.actors.Actor;

public class IdentifierDefinition implements Token {
	private String name;
	private Actor actor;	
	private List<Token> definingExpression;	 
	private List<Name> obligatoryFormalParameters;
	
	public IdentifierDefinition(String name, List<Name> obligatoryFormalParameters) {		
		this.name = name;
		this.obligatoryFormalParameters = obligatoryFormalParameters;
		actor = processes.actors.System.getTheInstance();		
	}
	
	public IdentifierDefinition(String name, List<Name> obligatoryFormalParameters, Actor actor) {
		this.name = name;
		this.obligatoryFormalParameters = obligatoryFormalParameters;
		this.actor = actor;		
	}	
	
	public void setDefiningExpression(List<Token> expression) {
		this.definingExpression = expression;
	}
	
	public void setActor(Actor actor) {
		this.actor = actor;
	}
	
	public List<Token> getDefiningExpression() {
		return definingExpression;
	}

	public String getName() {
		return name;
	}
	
	public List<Name> getObligatoryFormalParameters() {
		return obligatoryFormalParameters;
	}
	
	public Actor getActor() {
		return actor;
	}
	
	public String toString() {
		// Needs setDefiningExpression to have run first, because toString is called on the
		// defining list.
		return getName() + Container.equalsSymbol + definingExpression.toString() + Container.colonAndSpace + actor;
	}
	
	public boolean equals(Object o) {
		// Equality checks the name and the formal parameters only; the actor and the defining
		// expression are ignored.
		if (o instanceof IdentifierDefinition && 
				((IdentifierDefinition) o).name.equals(name) && 
				((IdentifierDefinition) o).obligatoryFormalParameters.equals(obligatoryFormalParameters)) {
			return true;			
		} else {
			return false;
		}
	}

	/**
	 * Left empty, so passing a definition to a visitor through accept triggers no handler.
	 */
	public void accept(TokenVisitor visitor) {	
	}
}
