/*
 * Concrete action whose internalUse is false. getCopy builds a new ModelAction sharing this
 * action's name, capability, structured form and actor, then re-adds each parameter through
 * addParameter so the copy owns a separate list.
 */
package tokens;

import processes.actors.Actor;

import lorveLix.formula.StructuredCapability;

public class ModelAction extends Action { 

	public ModelAction(Name name, boolean isInvocation) {
		super(name, isInvocation);		
	}
	
	protected ModelAction(Name name, boolean isInvocation, Capability capability, StructuredCapability structuredCapability, Actor actor) {
		super(name, isInvocation, capability, structuredCapability, actor);		
	}

	public ModelAction getCopy() {
		ModelAction result = 
			new ModelAction(getName(), isInvocation(), getCapability(), getStructuredCapability(), getActor());
		for (Name current : getParameters()) {
			result.addParameter(current);
		}
		return result;
	}

	public boolean internalUse() {		
		return false;
	}
}
