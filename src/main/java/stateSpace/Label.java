package stateSpace;

import java.util.List;

import tokens.Name;

/**
 * Labels for the transition relation.
 * 
 * This is rudimentarily realized in tokens.Action. However, 
 * due to the design of tokens.Action (silent action = action name is null)
 * new labels (e.g. syntactically identical to tokens.Action) are introduced here
 * for concrete transitions.
 * 
 *
 */

public interface Label {
	Name getName ();
	List<Name> getActualParameters ();
	boolean isBasedOnSilentTransition ();
}
