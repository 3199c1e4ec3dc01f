package processes.congruence;

import processes.ProcessTermWithRestrictedNames;

/**
 * An instance of this interface represents a congruence rule for applying
 * structural congruence relations.
 */
public interface CongruenceRule {
	public ProcessTermWithRestrictedNames apply(ProcessTermWithRestrictedNames pt);
}
