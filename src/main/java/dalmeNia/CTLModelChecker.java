/*
 * Decides which states of a state transition net satisfy a CTL formula by storing each subformula,
 * bottom-up, as a derived-truth annotation on the states where it holds. checkCTLFormula reduces
 * the formula, resets the annotations, adds the atom defaults and then sends the formula through
 * the visitor methods. Each handler first evaluates its operands recursively, then reads their
 * annotations to decide its own. Because all results live in the shared net, a handler is correct
 * only after its operands' handlers have run, and the final answer is read back from the net's
 * annotations.
 */
package dalmeNia;

import basis.SetUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.FormulaIncompleteException;
import dalmeNia.ctlFormulas.ReducedCTLFormula;
import dalmeNia.ctlFormulas.ReducedCTLFormulaVisitor;
import dalmeNia.ctlFormulas.atoms.Atom;
import dalmeNia.ctlFormulas.atoms.CTLTrue;
import dalmeNia.ctlFormulas.atoms.EP;
import dalmeNia.ctlFormulas.atoms.SuccessfullyTerminated;
import dalmeNia.ctlFormulas.multiple.CTLConjunction;
import dalmeNia.ctlFormulas.multiple.EU;
import dalmeNia.ctlFormulas.unary.CTLNegation;
import dalmeNia.ctlFormulas.unary.EG;
import dalmeNia.ctlFormulas.unary.Possibility;

import stateSpace.Label;
import stateSpace.StateTransitionNet;
import stateSpace.StateTransitionNetContents;
import stateSpace.TransitionRelationInstance;
import stateSpace.traversing.Traverser;

class CTLModelChecker implements ReducedCTLFormulaVisitor {

    /**
     * The net whose states receive all annotations; every check mutates it, so results of an
     * earlier check are lost when the next one resets it.
     */
    private StateTransitionNet kripkeStructure;

    public CTLModelChecker( StateTransitionNet kripkeStructure ) {
        this.kripkeStructure = kripkeStructure;
    }

    public StateTransitionNet getKripkeStructure() {
        return this.kripkeStructure;
    }

    /**
     * Derived truth is reset before the defaults are added, so annotations from a previous formula
     * cannot leak into this result.
     */
    Set<Integer> checkCTLFormula( CTLFormula ctlFormula ) throws FormulaIncompleteException {
        final ReducedCTLFormula reducedFormula = ctlFormula.reduce().deleteDoubleNegation();
        kripkeStructure.initializeDerivedTruth();
        annotateDefaults();
        reducedFormula.accept ( this );
        return getStatesAnnotatedWith ( reducedFormula );
    }

    /**
     * Atoms need no work here, since annotateDefaults has already placed true, successful
     * termination and the EP atoms.
     */
    @Override
    public void handle( Atom atom ) {
        // nichts
    }

    @Override
    public void handle( CTLNegation ctlNegation ) throws FormulaIncompleteException {
        (( ReducedCTLFormula ) ctlNegation.getOperand()).accept ( this );

        // nach Verarbeitung des Operanden von ctlNegation sind diesem
        // als abgeleitete Wahrheit alle Zustände zugeordnet, in denen der
        // Operand wahr ist; gemäß der entsprechenden Teilregel in der Formel-
        // induzierten Regel ist ctlNegation also in allen Zuständen zugeordnet,
        // die in der Menge der für operand abgeleitet wahren Zustände nicht vorhanden sind
        for ( final Integer currentStateId : kripkeStructure.getStates().keySet() )
            if ( !kripkeStructure.isAnnotatedWith ( currentStateId, ctlNegation.getOperand() ) )
                kripkeStructure.addCTLFormula ( currentStateId, ctlNegation );

    }

    /**
     * An empty argument list makes isAnnotatedWithAll true, so the conjunction is then annotated
     * in every state.
     */
    @Override
    public void handle( CTLConjunction ctlConjunction ) throws FormulaIncompleteException {
        for ( final CTLFormula currentArgument : ctlConjunction.getArguments() )
            (( ReducedCTLFormula ) currentArgument).accept ( this );

        for ( final Integer currentStateId : kripkeStructure.getStates().keySet() )
            if ( isAnnotatedWithAll ( currentStateId, ctlConjunction.getArguments() ) )
                kripkeStructure.addCTLFormula ( currentStateId, ctlConjunction );

    }

    /**
     * Peels the first label off the sequence, evaluates the rest as a nested possibility, then
     * marks a state if one outgoing transition carries that label and reaches a state where the
     * rest holds; e.g. for labels [a, b] the remaining operand is the possibility of [b] over the
     * same operand. The sequence must be non-empty, because remove(0) throws on an empty list.
     */
    @Override
    public void handle( Possibility possibility ) throws FormulaIncompleteException {
        final List<Label> restSequence = new ArrayList<Label>();
        restSequence.addAll ( possibility.getLabelSequence() );
        final Label firstLabel = restSequence.remove ( 0 );
        ReducedCTLFormula remainingOperand = null;

        if ( restSequence.size() == 0 ) remainingOperand = ( ReducedCTLFormula ) possibility.getOperand();
        else remainingOperand = new Possibility ( possibility.getOperand(), restSequence );

        remainingOperand.accept ( this );
        TransitionRelationInstance currentTransitionRelationInstance;

        for ( final Integer currentStateId : kripkeStructure.getStates().keySet() )
            nextState:
            for ( final Iterator iterator = kripkeStructure.getOutgoingTransitions ( currentStateId ).iterator();
                  iterator.hasNext(); ) {
                currentTransitionRelationInstance = ( TransitionRelationInstance ) iterator.next();
                if ( currentTransitionRelationInstance.getLabel().equals ( firstLabel ) )
                    if ( kripkeStructure.isAnnotatedWith ( currentTransitionRelationInstance.getTarget(), remainingOperand ) ) {
                        kripkeStructure.addCTLFormula ( currentStateId, possibility );
                        // One matching transition is enough, so the scan moves on to the next
                        // state.
                        break nextState;
                    }

            }

    }

    /**
     * EG holds in a state of the subgraph where the operand holds if that state lies in a
     * non-trivial strongly connected component of it or can reach one inside it.
     */
    @Override
    public void handle( EG eg ) throws FormulaIncompleteException {
        (( ReducedCTLFormula ) eg.getOperand()).accept ( this );
        // The copy is pruned, so the annotated net keeps all of its states.
        final StateTransitionNetContents Kx = kripkeStructure.getContent().getCopy();

        for ( final Integer current : getComplementaryStateIdSet ( getStatesAnnotatedWith ( ( ReducedCTLFormula ) eg.getOperand() ) ) )
            Kx.remove ( current );

        final Set<Integer> T = SetUtils.union ( deleteTrivialComponents ( new Traverser ( Kx ).determineSCCs() ) );
        annotateAll ( T, eg );
        doEGAnnotationLoop ( eg, T, Kx );
    }

    /**
     * Works backwards from T: each predecessor that is still in the pruned copy and not yet marked
     * gets EG and joins the worklist. Since a state is added only when it is first marked, the
     * loop ends after at most one pass per state.
     */
    private void doEGAnnotationLoop( EG eg, Set<Integer> T, StateTransitionNetContents Kx ) throws FormulaIncompleteException {
        while ( T.size() > 0 ) {
            final Integer s = SetUtils.removeSomeElement ( T );

            for ( final Integer t : kripkeStructure.getContent().getPreviousStates ( s ) )
                if ( Kx.getStates().keySet().contains ( t ) && !kripkeStructure.isAnnotatedWith ( t, eg ) ) {
                    kripkeStructure.addCTLFormula ( t, eg );
                    T.add ( t );
                }
        }
    }

    @Override
    public void handle( EU eu ) throws FormulaIncompleteException {
        (( ReducedCTLFormula ) eu.getFirstArgument()).accept ( this );
        (( ReducedCTLFormula ) eu.getSecondArgument()).accept ( this );
        final Set<Integer> T = getStatesAnnotatedWith ( ( ReducedCTLFormula ) eu.getSecondArgument() );
        annotateAll ( T, eu );
        doEUAnnotationLoop ( eu, T );
    }

    /**
     * Same backward worklist as for EG: a predecessor gets EU when the first argument holds there
     * and it is not yet marked, so each state enters T at most once.
     */
    private void doEUAnnotationLoop( EU eu, Set<Integer> T ) throws FormulaIncompleteException {
        while ( T.size() > 0 ) {
            final Integer s = SetUtils.removeSomeElement ( T );

            for ( final Integer t : kripkeStructure.getContent().getPreviousStates ( s ) )
                if ( !kripkeStructure.isAnnotatedWith ( t, eu ) && kripkeStructure.isAnnotatedWith ( t, eu.getFirstArgument() ) ) {
                    kripkeStructure.addCTLFormula ( t, eu );
                    T.add ( t );
                }
        }
    }

    private void annotateAll( Set<Integer> stateIds, ReducedCTLFormula ctlFormula ) {
        for ( final Integer current : stateIds )
            kripkeStructure.addCTLFormula ( current, ctlFormula );

    }

    /**
     * Removes, in place, single-state components that have a successor but no self-loop. Adjacency
     * is read from the full net, not from the pruned copy.
     */
    private Set<Set<Integer>> deleteTrivialComponents( Set<Set<Integer>> components ) {
        for ( final Iterator<Set<Integer>> i = components.iterator(); i.hasNext(); ) {
            final Set<Integer> currentComponent = i.next();
            if ( currentComponent.size() != 1 ) continue;

            // trivial: a single state with successors but no loop to itself; a dead end stays
            for ( final Integer current : currentComponent ) {
                final Set<Integer> adjacents = kripkeStructure.getContent().getAdjacents ( current );
                if ( !adjacents.isEmpty() && !adjacents.contains ( current ) ) i.remove();
            }
        }

        return components;
    }

    /**
     * Marks every state with true and the terminated states with successful termination, then adds
     * the EP atoms.
     */
    private void annotateDefaults() {
        for ( final Integer currentStateId : kripkeStructure.getStates().keySet() ) {
            kripkeStructure.addCTLFormula ( currentStateId, CTLTrue.theInstance() ); // Gültigkeit
            if ( kripkeStructure.getStates().get ( currentStateId ).successfullyTerminated() )
                kripkeStructure.addCTLFormula ( currentStateId, SuccessfullyTerminated.theInstance() );

        }

        annotateEP();
    }

    /**
     * For each edge s to a, state a receives EP(s); e.g. an edge from state 3 to state 5 annotates
     * 5 with EP(3), so EP(s) holds in the direct successors of s.
     */
    private void annotateEP() {
        for ( final Integer currentStateId : kripkeStructure.getStates().keySet() )
            for ( final Integer currentAdjacent : kripkeStructure.getContent().getAdjacents ( currentStateId ) )
                kripkeStructure.addCTLFormula ( currentAdjacent, new EP ( currentStateId ) );

    }

    /**
     * Collects the states whose annotations contain the given formula, so the formula must already
     * have been evaluated.
     */
    private Set<Integer> getStatesAnnotatedWith( ReducedCTLFormula ctlFormula ) throws FormulaIncompleteException {
        final Set<Integer> result = new HashSet<Integer>();

        for ( final Integer currentStateId : kripkeStructure.getStates().keySet() )
            if ( kripkeStructure.isAnnotatedWith ( currentStateId, ctlFormula ) ) result.add ( currentStateId );

        return result;
    }

    /**
     * Complement relative to all states of the net; ids not in the net are ignored.
     */
    private Set<Integer> getComplementaryStateIdSet( Set<Integer> set ) {
        final Set<Integer> result = new HashSet<Integer>();

        for ( final Integer current : kripkeStructure.getStates().keySet() )
            if ( !set.contains ( current ) ) result.add ( current );

        return result;
    }

    /**
     * Stops at the first formula that is not annotated; an empty list yields true.
     */
    private boolean isAnnotatedWithAll( Integer stateId, List<CTLFormula> ctlFormulas ) throws FormulaIncompleteException {

        for ( final Iterator iterator = ctlFormulas.iterator(); iterator.hasNext(); ) {
            final CTLFormula currentFormula = ( CTLFormula ) iterator.next();
            if ( !kripkeStructure.isAnnotatedWith ( stateId, currentFormula ) ) return false;
        }

        return true;
    }

}
