package processes.congruence;

import java.util.ArrayList;
import java.util.List;

import processes.ProcessTermWithRestrictedNames;

import tokens.Name;

/**
 * This class represents the congruence relation of removing
 * restricted names from a process term if they do not occur
 * as free names of the term.
 */
public class DeleteRestrictedNames implements CongruenceRule {

	@Override
	public ProcessTermWithRestrictedNames apply(ProcessTermWithRestrictedNames pt) {
		List<Name> reducedRestrictedNames = new ArrayList<>();
		for (Name current: pt.getRestrictedNames()) {
			if (pt.getTerm().getFreeNames().contains(current)) {
				reducedRestrictedNames.add(current);
			}
		}
		return new ProcessTermWithRestrictedNames(reducedRestrictedNames, pt.getTerm());
	}

}
