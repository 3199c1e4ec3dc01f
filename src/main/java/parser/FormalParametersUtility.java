/*
 * Singleton that brings the identifier definitions of one process into agreement with their calls.
 * It collects the definitions used by the main term, then checks every call in the main term and
 * in each definee, throwing the first checker error as a SyntaxErrorException. After that a loop
 * sets each definition's formal parameters to its definee's free names and adjusts the calls in
 * the main term. The loop repeats until a pass changes no definition.
 */
package parser;

import java.util.List;
import java.util.Set;

import parser.exception.SyntaxErrorException;

import processes.IdentifierDefinition;
import processes.ProcessTerm;
import processes.ProcessTermWithRestrictedNames;
import processes.visitors.AdjustmentOfIdentifierCallsVisitor;
import processes.visitors.CheckConformanceOfIdentifierCallsVisitor;
import processes.visitors.TraversalPerformedFlagResetter;

import tokens.Name;

/**
 * Determines the formal parameters of the identifier definitions (the free
 * names of their definees) and fills the actual parameters of the calls.
 */
public class FormalParametersUtility {

	private static FormalParametersUtility theInstance = new FormalParametersUtility();

	private FormalParametersUtility() { }

	public static FormalParametersUtility getInstance() {
		return theInstance;
	}

	public void updateParameterHandlingForIdentifiersIn(ProcessTermWithRestrictedNames process)
	throws SyntaxErrorException {
		ProcessTerm main = process.getTerm();
		// A TraversalPerformedFlagResetter pass runs before each traversal of the main term: here,
		// again before the checks, and after each adjustment.
		resetFlags(main);
		Set<IdentifierDefinition> used = main.getUsedIdentifierDefinitions();
		resetFlags(main);
		checkConformance(main);
		for (IdentifierDefinition current : used) {
			checkConformance(current.getDefinee().getTerm());
		}
		// The loop ends only after a pass in which every definition's free names already equal its
		// formal parameters; the call adjustment still runs once on that final pass.
		boolean changed = true;
		while (changed) {
			changed = false;
			for (IdentifierDefinition current : used) {
				List<Name> freeNames = current.getDefinee().getFreeNames();
				// This is list equality, so the same names in a different order count as a change.
				if (!freeNames.equals(current.getFormalParameters())) {
					current.setFormalParameters(freeNames);
					changed = true;
				}
			}
			main.acceptProcessTermVisitor(new AdjustmentOfIdentifierCallsVisitor());
			resetFlags(main);
		}
	}

	private void resetFlags(ProcessTerm term) {
		term.acceptProcessTermVisitor(new TraversalPerformedFlagResetter());
	}

	private void checkConformance(ProcessTerm term) throws SyntaxErrorException {
		CheckConformanceOfIdentifierCallsVisitor checker = new CheckConformanceOfIdentifierCallsVisitor();
		term.acceptProcessTermVisitor(checker);
		if (checker.getException() != null) {
			// Only the message of the checker's error is carried over.
			throw new SyntaxErrorException(checker.getException().getMessage());
		}
	}
}
