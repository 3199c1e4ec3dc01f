/*
 * Decides whether a method can serve a request: the actual parameter values must fit the method's
 * formal types, and a subclass must find that the capability matches. Parameter fitting looks only
 * at the value strings, treating each one as an integer, a boolean or plain text.
 */
package lorveLix.reasoner;

import basis.Container;

import java.lang.reflect.Method;
import java.util.List;

import runTime.messaging.NameValuePair;

import tokens.Capability;

public abstract class Reasoner {

	/**
	 * passes if the actual parameters fit the formal parameters and the capability matches
	 */
	public boolean matches(List<NameValuePair> actualParameters, Capability requestedCapability, Method operation) throws MatchingException {
		// The parameter check runs first, so capabilityMatching and any MatchingException it
		// throws are reached only when the parameters fit.
		if (parameterListMatching(actualParameters, operation.getParameterTypes())  && this.capabilityMatching(requestedCapability, operation)) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * to be implemented by subclasses
	 */
	protected abstract boolean capabilityMatching(Capability requestedCapability, Method operation) throws MatchingException;

	protected boolean parameterListMatching(List<NameValuePair> actualParameters, Class<?>[] formalParameterTypes) {
		// Each value is classified: text that parses as an int needs an Integer or String
		// parameter, the true or false token needs a Boolean or String parameter, and anything
		// else needs String; for example, "42" fits Integer but not Boolean.
		if (actualParameters.size() != formalParameterTypes.length) {
			return false;
		}
		
		for(int i = 0; i < actualParameters.size(); i++) {

			if (isInteger(actualParameters.get(i).getValue()) && ! isPotentiallyIntegerCompatibleType(formalParameterTypes[i])) {
				return false;
			}

			if (isBoolean(actualParameters.get(i).getValue()) && ! isPotentiallyBooleanCompatibleType(formalParameterTypes[i])) {
				return false;
			}
			
			if ( (!isBoolean(actualParameters.get(i).getValue())) && (!isInteger(actualParameters.get(i).getValue())) && ! (formalParameterTypes[i].equals(String.class)) ) {
				return false;
			}
			
			// current parameter passes all tests
			
		}
		
		// all parameters pass all tests, consequently, list passes all tests
		return true;
		
	}
	
	/**
	 * Types are compared by class name, so a primitive int or boolean parameter does not qualify.
	 */
	private boolean isStringsubtype(Class<?> clazz, String typeName) {
		// accepts the given type as well as String
		if (! clazz.getName().equals(typeName) &&  ! clazz.getName().equals("java.lang.String") ) {
			return false;
		}
		else {
			return true;
		}
	}
	
	private boolean isPotentiallyIntegerCompatibleType(Class<?> clazz) {
		return isStringsubtype(clazz, Integer.class.getName());
	}

	private boolean isPotentiallyBooleanCompatibleType(Class<?> clazz) {
		return isStringsubtype(clazz, Boolean.class.getName());
	}
	
	private boolean isInteger(String s) {
		try {
			// parseInt accepts an optional sign but fails on overflow, so "99999999999" counts as
			// plain text.
			Integer.parseInt(s);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}
	
	private boolean isBoolean(String s) {
		if ( s.equals(Container.truue)  || s.equals(Container.falze)) {
			return true;
		}
		else {
			return false;
		}
	}

}
