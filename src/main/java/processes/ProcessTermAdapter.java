/*
 * Base for process terms: replace drops every substitution pair whose target name is not free in
 * the term, then passes the filtered copies to doReplace.
 */
package processes;

import basis.NameListUtility;

import java.util.ArrayList;
import java.util.List;

import tokens.Name;

public abstract class ProcessTermAdapter implements ProcessTerm {

	protected static List<ProcessTerm> getAsListWithLengthOne(ProcessTerm pt) {
		List<ProcessTerm> result = new ArrayList<ProcessTerm>();
		result.add(pt);
		return result;
	}

	public void replace(List<Name> by, List<Name> names) {
		List<Name> copyOfBy = NameListUtility.copy(by);
		List<Name> copyOfNames = NameListUtility.copy(names);
		List<Name> freeNames = getFreeNames();
		List<Integer> indicesDescending = new ArrayList<Integer>();
		// Indices are gathered from the end so removal never shifts pending positions; e.g. names
		// [a,b,c] with a and c bound removes index 2, then 0, leaving [b].
		for (int i=copyOfNames.size()-1; i>-1; i--) {
			if (!freeNames.contains(copyOfNames.get(i))) {
				indicesDescending.add(Integer.valueOf(i));
			}
		}
		for (Integer currentIndex : indicesDescending) {
			copyOfNames.remove(currentIndex.intValue());
			// A shorter by list loses nothing at indices it lacks.
			if (copyOfBy.size()>currentIndex.intValue()) copyOfBy.remove(currentIndex.intValue());
		}
		doReplace(copyOfBy, copyOfNames);
	}
	
	public abstract void doReplace(List<Name> by, List<Name> names);

}
