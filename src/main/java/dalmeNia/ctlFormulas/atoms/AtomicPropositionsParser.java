/*
 * Turns a separator-delimited list of proposition names into a set of AtomicProposition, ignoring
 * spaces.
 */
package dalmeNia.ctlFormulas.atoms;

import basis.Container;
import basis.SetUtils;

import java.util.HashSet;
import java.util.Set;

public class AtomicPropositionsParser {

	public Set<AtomicProposition> parse(String s) {
		Set<AtomicProposition> result=new HashSet<AtomicProposition>();
		// Spaces are removed before splitting; empty pieces, such as one between two adjacent
		// separators, are skipped.
		s=s.replace(" ", "");
		String[] aps=s.split(String.valueOf(Container.atomicPropositionListSeparator));
		for(int i=0;i<aps.length;i++){
			if(!aps[i].equals("")){
				SetUtils.addRegardingEquals(result, new AtomicProposition(aps[i]));
			}
		}
		return(result);
	}

}
