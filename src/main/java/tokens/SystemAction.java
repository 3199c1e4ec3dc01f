/*
 * Concrete action whose internalUse is true. getCopy passes the name, capability, structured form
 * and actor to the five-argument constructor, then re-adds each parameter so the copy owns a
 * separate list.
 */
package tokens;

import processes.actors.Actor;

import lorveLix.formula.StructuredCapability;

public class SystemAction extends Action {

	public SystemAction(Name name, boolean isInvocation, Capability capability, StructuredCapability structuredCapability, Actor actor) {
		super(name, isInvocation, capability, structuredCapability, actor);
	}
	
	public SystemAction(Name name, boolean isInvocation) {
		super(name, isInvocation);		
	}

	
	
	public boolean internalUse() {		
		return true;
	}


	public Action getCopy() {
		SystemAction result = new SystemAction(getName(), isInvocation(), getCapability(), getStructuredCapability(), getActor()); 
			for (Name current : getParameters()) {
				result.addParameter(current);
			}
		return result;			
		
	}
}
