package processes.congruence;

import processes.ProcessTermWithRestrictedNames;

/**
 * This class represents the congruence relation
 *                     P | success to P
 */
public class DeleteConcurrentSuccessfulTermination implements CongruenceRule {

	@Override
	public ProcessTermWithRestrictedNames apply(ProcessTermWithRestrictedNames pt) {
		return new ProcessTermWithRestrictedNames(pt.getRestrictedNames(),
				pt.getTerm().reduceAtPartialSuccessfulTermination());
	}

}
