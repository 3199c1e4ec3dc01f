package dalmeNia;

import dalmeNia.behavioralEquivalence.Bisimilarity;
import dalmeNia.behavioralEquivalence.WeakBisimilarity;

import processes.ProcessTermWithRestrictedNames;

import stateSpace.StateTransitionInterface;

/**
 * Ein Modelchecker, der Bisimilarität zweier Prozesse
 * im starken bzw. schwachen Sinn überprüft
 */
class BisimulationChecker {

    /**
     * Überprüft starke Bisimulation zwischen den gegebenen Prozessen
     * @param p
     * @param q
     * @param sti die Zustandsübergangsschnittstelle für die Prüfung
     */
    public boolean equivalent( ProcessTermWithRestrictedNames p, ProcessTermWithRestrictedNames q,
                               StateTransitionInterface sti ) {

        return new Bisimilarity().perform ( p, q, sti );
    }

    /**
     * Überprüft schwache Bisimulation zwischen den gegebenen Prozessen
     * @param p
     * @param q
     * @param sti die Zustandsübergangsschnittstelle für die Prüfung
     */
    public boolean weaklyEquivalent( ProcessTermWithRestrictedNames p, ProcessTermWithRestrictedNames q,
                                     StateTransitionInterface sti ) {

        return new WeakBisimilarity().perform ( p, q, sti );
    }

}
