/*
 * Base class for a prefix-action token. It holds a name, an invocation-or-receive flag, a
 * parameter list, an optional capability with its parsed structured form, and an actor that
 * defaults to the system actor. Parameters are added through addParameter, which lets invocations
 * repeat names but keeps receive parameters distinct. Setting a capability at once tries to parse
 * it and bind its variables to the current parameters. replace renames the name, parameters and
 * capability by position in parallel lists. Subclasses supply copying and the internal-use flag.
 */
package tokens;

import basis.Container;
import basis.NameListUtility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import processes.actors.Actor;

import scanner.exception.ScannerException;

import lorveLix.formula.StructuredCapability;
import lorveLix.reasoner.CapabilityParserException;

import tokens.factory.TokenMaintenance;

public abstract class Action implements Token {
	private Name name;
	private boolean invoke;
	private List<Name> parameters;
	private Capability capability;	
	private StructuredCapability structuredCapability;
	private Actor actor;		
	
	public Action(Name name, boolean isInvocation) {
		this.name = name;
		invoke = isInvocation;
		parameters = new ArrayList<Name>();		
		actor = processes.actors.System.getTheInstance();
	}
	
	private Action(Name name, boolean isInvocation, Capability capability, StructuredCapability structuredCapability) {
		this(name, isInvocation);		
		this.capability = capability;
		this.structuredCapability = structuredCapability;
	}
	
	Action(Name name, boolean isInvocation, Capability capability, StructuredCapability structuredCapability, Actor actor) {
		this(name, isInvocation, capability, structuredCapability);
		this.actor = actor;
	}
	
	public Action() {
	}
	
	public abstract boolean internalUse();	
	
	public boolean isInvocation() {
		return invoke;
	}
	
	public void setActor(Actor actor) {
		this.actor = actor;
	}
	
	public boolean hasCapability() {
		if ((capability != null)) {
			return true;
		} else {
			return false;
		}
	}
	
	
	public Capability getCapability() {
		return capability;
	}
	
	public StructuredCapability getStructuredCapability() {
		return structuredCapability;
	}
	
	public Actor getActor() {
		return actor;
	}
	
	public Name getName() {
		return name;
	}

	public List<Name> getParameters() {		
		return parameters;
	}
	
	/**
	 * Appends rather than replaces. Each name goes through addParameter, so existing parameters
	 * stay and receive actions skip names already present.
	 */
	public void setParameters(List<Name> parameters) {
		for (Name name : parameters) {
			addParameter(name);
		}
	}
	
	public void setCapability(Capability capability) {
		this.capability = capability;
		// Parsing happens at set time, so parameters must already be in place for the variable
		// exchange to see them.
		tryStructureCapability();
	}
	
	private void tryStructureCapability() {
		// A null capability, a repeated parameter or a parse failure each leave
		// structuredCapability null. In the last two cases hasCapability still reports true.
		if (capability == null || duplicateParameterDetected()) {
			structuredCapability = null;
		} else {
			try {				
				structuredCapability = capability.parse();
				structuredCapability.exchangeVariables(parameters);
			} catch (CapabilityParserException e) {
				structuredCapability = null;
			}
		}
	}
	
	public void replace(List<Name> by, List<Name> names) {
		parameters = NameListUtility.replace(parameters, by, names);		
		// by and names are parallel lists: the name at position i in names becomes by's element i.
		// Example: names [x, y] and by [a] turn x into a, but leave y unchanged because index 1 is
		// past by's size.
		if (names.contains(name) && by.size() > names.indexOf(name)) {
			name = by.get(names.indexOf(name));
		}
		capabilityReplacement(by, names);
	}
	
	
	/**
	 * An invocation's free names are its name plus its parameters. A receive gives its name and,
	 * when a capability exists, the space-free capability text as a Name. A scanner failure
	 * returns only the name.
	 */
	public List<Name> getFreeNames() {
		List<Name> result = new ArrayList<Name>();	
		result.add(name);
		if (isInvocation()) {
			result =  NameListUtility.union(result, parameters);
		} else {
			if (capability != null ) {
				try {
					result.add(TokenMaintenance.theInstance().createName(capability.spaceFreeRepresentation()));
				} catch (ScannerException e) {
					return result;
				}
			}
		}
		return result;		
	}
	
	public void addParameter(Name p) {
		// Invocations keep duplicates, so sending (a, a) lists a twice. Receives ignore a name
		// that is already listed.
		if (isInvocation() || !parameters.contains(p)) {
			parameters.add(p);
		}
	}
	
	public abstract Action getCopy();
	
	public void accept(TokenVisitor visitor) {
		visitor.handle(this);
	}	

	public String toString() {
		return getName().getName() + getDecoration() + NameListUtility.printNameList(isInvocation(), parameters);	
	}

	public boolean equals(Object o) {
		if (!(o instanceof Action)) {
			return false;
		} 
		Action other = (Action)  o;
		if (!other.getName().equals(getName())) {
			return false;
		}
		if (!equalsTestOfTwoPotentiallyNullObjects(actor, other.actor)) {
			return false;
		}
		if (!equalsTestOfTwoPotentiallyNullObjects(capability, other.capability)) {
			return false;
		}
		// Invocations need equal parameter lists in the same order. Receives only need the same
		// parameter count, so receives x(a) and x(b) with equal name, actor and capability are
		// equal.
		if ((other.isInvocation() && this.isInvocation() && other.parameters.equals(parameters))
			||	(!other.isInvocation() && !this.isInvocation() && other.parameters.size() == parameters.size())) {					
				return true;
		}
		return false;
	}
	
	/**
	 * Both null counts as equal and exactly one null as unequal; otherwise the result comes from
	 * o1.equals(o2).
	 */
	private boolean equalsTestOfTwoPotentiallyNullObjects(Object o1, Object o2) {
		if (!(o1 == null && o2 == null)) {
			if (o1 == null && o2 != null) {
				return false;
			} else if (o1 != null && o2 == null) {
				return false;
			} else if (!o1.equals(o2)) {
				return false;
			}
		}
		return true;
	}
	
	public boolean isSilentAction() {		
		return name.getName().equals(String.valueOf(Container.tau));
	}
	
	/**
	 * Treats the whole space-free capability text as one name. If that name appears in names, the
	 * capability is replaced by by's matching entry through setCapability, which parses it again.
	 */
	private void capabilityReplacement(List<Name> by, List<Name> names) {
		if (capability == null) {
			return;
		}
		Name capabilityAsName;
		try {
			capabilityAsName = TokenMaintenance.theInstance().createName(capability.spaceFreeRepresentation());
		
			if (names.contains(capabilityAsName) && by.size() > names.indexOf(capabilityAsName)) {					
				setCapability(new Capability(by.get(names.indexOf(capabilityAsName)).getName()));
			}
		} catch (ScannerException e) {
			return;
		}		
	}
	
	/**
	 * Compares the list size with the size of a HashSet built from it. For [a, b, a] the set has
	 * size 2, which is less than 3, so a duplicate is reported.
	 */
	private boolean duplicateParameterDetected() {		
		Set<Name> parametersAsSet = new HashSet<Name>();
		for (Name name : parameters) {
			parametersAsSet.add(name);
		}
		if (parametersAsSet.size() < parameters.size()) {
			return true;
		}
		return false;
	}
	
	private String getDecoration() {
		if (isInvocation()) {
			return String.valueOf(Container.invocationDecoration);
		} else {
			return String.valueOf(Container.receiveDecoration);
		}
	}
}
