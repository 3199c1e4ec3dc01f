/*
 * Normalises a process term by passing it through a fixed chain of congruence rules, each rule
 * receiving the previous rule's output.
 */
package processes.congruence;

import java.util.ArrayList;
import java.util.List;

import processes.ProcessTermWithRestrictedNames;

/**
 * This class simply performs all relevant structural congruence relations.
 */
public class Simplifier {

	public static ProcessTermWithRestrictedNames perform(ProcessTermWithRestrictedNames toSimplify) {
		ProcessTermWithRestrictedNames returnObject = toSimplify;
		List<CongruenceRule> rules = new ArrayList<>();
		// Rules run in list order, so adding or reordering entries here changes every
		// simplification result.
		rules.add(new DeleteConcurrentSuccessfulTermination());
		rules.add(new DeleteRestrictedNames());
		for (CongruenceRule current: rules) {
			returnObject = current.apply(returnObject);
		}
		return returnObject;
	}
	
}
