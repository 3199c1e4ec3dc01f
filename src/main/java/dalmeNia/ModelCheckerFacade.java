package dalmeNia;

import java.util.Set;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.FormulaIncompleteException;

import processes.ProcessTermWithRestrictedNames;

import stateSpace.StateTransitionInterface;
import stateSpace.StateTransitionNet;

/**
 * Facade-Klasse, die den Zugriff auf die Funktionalität des Modelcheckers steuert
 */
public class ModelCheckerFacade {

    /**
     * Überprüft starke Bisimulation zwischen den gegebenen Prozessen
     * @param p
     * @param q
     * @param sti die Zustandsübergangsschnittstelle für die Prüfung
     */
    public boolean equivalent( ProcessTermWithRestrictedNames p, ProcessTermWithRestrictedNames q,
                               StateTransitionInterface sti ) {
        return new BisimulationChecker().equivalent ( p, q, sti );
    }

    /**
     * Überprüft schwache Bisimulation zwischen den gegebenen Prozessen
     * @param p
     * @param q
     * @param sti die Zustandsübergangsschnittstelle für die Prüfung
     */
    public boolean weaklyEquivalent( ProcessTermWithRestrictedNames p, ProcessTermWithRestrictedNames q,
                                     StateTransitionInterface sti ) {
        return new BisimulationChecker().weaklyEquivalent ( p, q, sti );
    }

    /**
     * Überprüft, welche Zustände des Kripke-Struktur-Modells der Formel ctlFormula
     * genügen.
     * @param ctlFormula
     * @param kripkeStructure
     * @return die Menge der ids von den Zuständen des Strukturmodells, die der Formel genügen
     * @throws FormulaIncompleteException Wenn während der Bearbeitung der Formel
     * eine Teilformel nicht ausgewertet werden kann.
     */
    public Set<Integer> checkCTLFormula( CTLFormula ctlFormula, StateTransitionNet kripkeStructure ) throws FormulaIncompleteException {
        return new CTLModelChecker ( kripkeStructure ).checkCTLFormula ( ctlFormula );
    }

}
