package processes;

import basis.Container;
import basis.NameListUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import parser.exception.SyntaxErrorException;

import processes.actors.Actor;
import processes.visitors.ActorAllocationConsistencyChecker;
import processes.visitors.ActorAllocationVisitor;

import tokens.Name;

/**
 * this class represents the definition of an identifier
 */
public class IdentifierDefinition {
	
	/**
	 * Binds a name to its defining term, its actor and its parameter lists.
	 */
	private String name;
	private ProcessTermWithRestrictedNames definee;
	private Actor actor;
	private List<Name> formalParameters;
	private List<Name> obligatoryFormalParameters;
		
	/**
	 * constructor
	 * 
	 * @param name: the name of the identifier
	 * @param definee: the process term defining the identifier
	 * @param obligatoryFormalParameters: the list of obligatory formal parameters
	 * @param actor: the actor running this identifier
	 */
	public IdentifierDefinition(String name, ProcessTermWithRestrictedNames definee, 
			List<Name> obligatoryFormalParameters, Actor actor) {
		this.name = name;
		this.definee = definee;
		this.actor = actor;
		// Formal parameters start empty and are set separately. The obligatory ones come from the
		// constructor, and IdentifierCall matches user values to them by position.
		this.formalParameters = new ArrayList<Name>();
		this.obligatoryFormalParameters = obligatoryFormalParameters;
	}
	
	/**
	 * @return the definee
	 */
	public ProcessTermWithRestrictedNames getDefinee() {
		return definee;
	}
	
	/**
	 * @param definee the definee to set
	 */
	public void setDefinee(ProcessTermWithRestrictedNames definee) {
		this.definee = definee;
	}
	
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * @return the actor
	 */
	public Actor getActor() {
		return actor;
	}
	
	/**
	 * @return the obligatory formal parameters
	 */
	public List<Name> getObligatoryFormalParameters() {
		return obligatoryFormalParameters;
	}
	
	/**
	 * @return the formal parameters
	 */
	public List<Name> getFormalParameters() {
		return formalParameters;
	}
	
	/**
	 * @param formalParameters to set
	 */
	public void setFormalParameters(List<Name> formalParameters) {
		this.formalParameters = formalParameters;
	}
	
	/**
	 * sets the actor-allocation of the actions in the term defined by this 
	 * identifier
	 */
	public void actorAllocationAtActions() {
		definee.getTerm().acceptProcessTermVisitor(
							new ActorAllocationVisitor(actor, definee.getRestrictedNames()));
	}
	
	/**
	 * checks the consistency of the actor allocation in the defining term
	 * 
	 * @throws SyntaxErrorException
	 */
	public void actorAllocationConsistencyCheck() 
	throws SyntaxErrorException {
		
		ActorAllocationConsistencyChecker aacc = new ActorAllocationConsistencyChecker(this);
		definee.getTerm().acceptProcessTermVisitor(aacc);
		// The checker records an exception instead of throwing during the visit. It is rethrown
		// here once the whole term has been traversed.
		if (aacc.getException() != null) {
			throw aacc.getException();
		}
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {

		// A missing definee prints as a placeholder instead of failing.
		String defineeAsString = Container.defIsNull;
		if (definee != null) {
			defineeAsString = definee.toString();
		}		
		String result = name + 
			NameListUtility.printNameList(false, formalParameters) +
			Container.space + Container.equalsSymbol + Container.space + defineeAsString;		
		return result;
	}
	
	public boolean equals(Object obj) {
		
		if (obj instanceof IdentifierDefinition) {
			if (((IdentifierDefinition) obj).name.equals(name)) {
				// Objects.equals lets two definitions with null definees compare equal.
				if (Objects.equals(((IdentifierDefinition) obj).definee, definee)) {
					return true;	
				}				
			}
		}
		return false;
	}

	/**
	 * The hash uses only the name. This agrees with equals, because equal definitions always have
	 * equal names.
	 */
	public int hashCode() {
		return name.hashCode();
	}
}
