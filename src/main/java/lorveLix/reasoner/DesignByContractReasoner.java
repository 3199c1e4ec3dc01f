package lorveLix.reasoner;

import basis.Container;

import java.lang.reflect.Method;

import lorveLix.directory.CapabilityAnnotation;
import lorveLix.formula.StructuredCapability;

import tokens.Capability;

/**
 * requirement: if set fPre of propositions is weaker than that of gPre (we have gPre derives fPre)
 * and if gPost is weaker than fPost (we have fPost derives gPost), then f quasi matches g, where
 * f is the provided and g the requested capability
 */
public class DesignByContractReasoner extends Reasoner {

	@Override
	public boolean capabilityMatching(Capability requestedCapability, Method operation) throws MatchingException {
		try {
			CapabilityParser cp = new CapabilityParser();
			StructuredCapability scProv, scReq;
			if (operation.isAnnotationPresent(CapabilityAnnotation.class)) {
				CapabilityAnnotation ca = operation.getAnnotation(CapabilityAnnotation.class);
				// The annotation's two parts are joined with the separator so that they go through
				// the same parser as requests.
				scProv = cp.parse(new Capability(ca.precondition() + Container.separatorPrePost + ca.postcondition()));
			}
			else {
				// An operation without an annotation is read as the unconstrained contract, true
				// before and after.
				scProv = cp.parse(new Capability("true / true"));
			}
			scReq = cp.parse(requestedCapability);

			// Preconditions are compared contravariantly and postconditions covariantly, as the
			// class comment requires.
			if (scReq.getPrecondition().derives(scProv.getPrecondition()) && 
				scProv.getPostcondition().derives(scReq.getPostcondition()) ) {
				return true;
			}
			else {
				return false;
			}
		} catch (CapabilityParserException e) {
			// A parse failure on either side surfaces with the same message.
			throw new MatchingException( e.getMessage() );
		}
	}

}
