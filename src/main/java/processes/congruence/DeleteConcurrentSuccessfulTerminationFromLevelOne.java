package processes.congruence;

import java.util.ArrayList;
import java.util.List;

import processes.Concurrency;
import processes.ProcessTerm;
import processes.ProcessTermWithRestrictedNames;

/**
 * This class represents the structural congruence rule for deleting
 * successfully terminated processes in the next concurrency level:
 * every top-level concurrent component is reduced at partial successful
 * termination, and the reduced components are composed concurrently again.
 */
public class DeleteConcurrentSuccessfulTerminationFromLevelOne implements 
	CongruenceRule {

	@Override
	public ProcessTermWithRestrictedNames apply(ProcessTermWithRestrictedNames pt) {
		List<ProcessTerm> concurrentComponents = pt.getTerm().getConcurrentlyRunningComponents();
		if (concurrentComponents.size() == 0) {
			// No concurrency
			return pt;
		}
		return new ProcessTermWithRestrictedNames(pt.getRestrictedNames(),
				reduceAndConstructNewTerm(concurrentComponents));
	}
	
	private ProcessTerm reduceAndConstructNewTerm(List<ProcessTerm> concurrentComponents) {
		if (concurrentComponents.size() == 1) {
			return concurrentComponents.get(0).reduceAtPartialSuccessfulTermination();
		}
		List<ProcessTerm> restList = new ArrayList<>();
		for (int i = 1; i < concurrentComponents.size(); i++) {
			restList.add(concurrentComponents.get(i));
		}
		return new Concurrency(
				concurrentComponents.get(0).reduceAtPartialSuccessfulTermination(),
				reduceAndConstructNewTerm(restList));
	}

}
