package basis;

import java.util.ArrayList;
import java.util.List;

import options.OptionSet;

import tokens.Name;

public class NameListUtility {
	
	/**
	 * Deliver printable string if name list was not empty, else the empty string.
	 */
	public static String printNameList(boolean invocation, List<Name> list) { 
		if(list.isEmpty() && (!OptionSet.theInstance().getSOAStyle() || invocation)) {
			return Container.emptyString;
		}
		String bracketOpen = Container.emptyString; 
		String bracketClose = Container.emptyString;
		if(invocation) { 
			bracketOpen = String.valueOf(Container.invocationBracketOpen);
		} else {
			bracketOpen = String.valueOf(Container.bracketOpen);
		}
		if(invocation) { 
			bracketClose = String.valueOf(Container.invocationBracketClose);
		} else {
			bracketClose = String.valueOf(Container.bracketClose);
		}
		return bracketOpen + NameListUtility.printNameList(list) + bracketClose; 
	}
	
	/* A rather simple helper method that deliver a printable name list */
	private static String printNameList(List<Name> list) {
		if(list.size() == 0) {
			return Container.emptyString;
		} 
		if(list.size() == 1) { 
			return list.get(0).toString(); // Return last element
		} 	
		// Recursively construct the list
		Name first = list.get(0);
		return first.toString() + Container.comma + printNameList(list.subList(1, list.size()));
	}
	
	/**
	 * Simply substitute names in a list for those of the other.
	 */
	public static List<Name> replace(List<Name> toChange, List<Name> by, List<Name> names) {
		if(toChange.isEmpty()) {
			return toChange;
		}
		Name first = toChange.get(0);
		if(names.contains(first) && by.size() > names.indexOf(first)) {
			first = by.get(names.indexOf(first));
		}
		List<Name> result = NameListUtility.replace(NameListUtility.computeSubList(toChange, 1, toChange.size()), by, names);
		result.add(0, first);
		return result;
	}
	
	/**
	 * Do the union of two lists of names.
	 */
	public static List<Name> union(List<Name> first, List<Name> second) {
		List<Name> result = new ArrayList<Name>();
		result.addAll(first);
		for(Name name : second) {
			if(!first.contains(name)) {
				result.add(name);
			}
		}
		return result;
	}
	
	/* Helper to create a sublist of the actual list of formal actual parameters to be stored 
	 * in the process constant instance */
	public static List<Name> computeSubList(List<Name> original, int from, int to) { 
		List<Name> result = new ArrayList<Name>(); 
		if(from == to) { 
			return result; 
		} 
		result.add(original.get(from)); 
		result.addAll(NameListUtility.computeSubList(original, from + 1, to));
		return result; 
	}
	
	/**
	 * Forced list copy.
	 */
	public static List<Name> copy(List<Name> original) { // A new list holding the same elements
		List<Name> copy = new ArrayList<Name>();
		for(Name name : original) {
			copy.add(name);
		}
		return copy;
	}
}
