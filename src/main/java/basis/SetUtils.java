package basis;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Some general methods for sets.
 */
public class SetUtils {
	
	/**
	 * Equals relation on set without regarding the order of objects within the collections.
	 * Works regardless what type of collection is given as argument.
	 * @param set1
	 * @param set2
	 * @return Do the two entities contain the same elements? 
	 */
	public static boolean equalsRegardingSize(Collection<? extends Object> set1, Collection<? extends Object> set2) {
		// Equal sizes alone do not pin down multiplicities: [a, a, b] and [a, b, b] still compare
		// equal.
		if (set1.size() != set2.size())
			return false;
		return pairwiseContainsEqual(set1, set2);
	}

	/**
	 * As <code>equalsRegardingSize</code>, but mutual containment is checked
	 * regardless of size of the collections.
	 */
	public static boolean equalsDisRegardingSize(Collection<? extends Object> set1, Collection<? extends Object> set2) {
		// Duplicates are ignored, so [a, a, b] and [a, b] are equal here.
		return pairwiseContainsEqual(set1, set2);
	}
	
	/* Used internally to check for mutual containment */
	private static boolean pairwiseContainsEqual(Collection<? extends Object> set1, Collection<? extends Object> set2) {
		// Is every element of set 1 contained within set2?
		for(Object o : set1) {
			if(!containsEqual(o, set2)) 
				return false;
		}
		// Now check vice versa. If yes, then they are equal
		for(Object o1 : set2) { 
			if(!containsEqual(o1, set1))
				return false;
		}
		return true;
	}
	
	/**
	 * Containment, which checks by equals.
	 */
	public static boolean containsEqual(Object o, Collection<? extends Object> set) {
		for(Object object : set) {
			// The object o must not be null, since equals is called on it.
			if(o.equals(object)) { 
				return true;
			}				
		}
		return false;
	}
	
	/**
	 * Does the collection contain an element not equal to the given object?
	 */
	public static boolean containsOther(Object o, Collection<? extends Object> set) {
		for(Object o1 : set) {
			if(!o1.equals(o)) {
				return true;
			}				
		}
		// An empty collection yields false.
		return false;
	}

	/**
	 * Do the two sets intersect?
	 */
	public static boolean intersect(Collection<? extends Object> s1, Collection<? extends Object> s2) {
		for(Object o : s1) {
			if(SetUtils.containsEqual(o, s2)) {
				return true;
			}				
		}
		for(Object o : s2) {
			if(SetUtils.containsEqual(o, s1)) {
				return true;
			}				
		}
		return false;	
	}
	
	/**
	 * Add something to a set but only if there is no containment in the underlying set before hand.
	 */
	public static <T> void addRegardingEquals(Set<T> theSet, T theObject) {
		if(!SetUtils.containsEqual(theObject, theSet)) {
			theSet.add(theObject);
		}
	}
	
	/**
	 * Change string of objects from [ ..., ... ] to ... , ...
	 */
	public static String toStringWithoutBrackets(Collection<? extends Object> collection) {
		// This relies on toString wrapping the elements in brackets, so "[a, b]" becomes "a, b"
		// and "[]" becomes "".
		return collection.toString().substring(1, collection.toString().length() - 1);
	}
	
	
	/*
	 * Creates a set with one element within.
	 */
	public static <T> Set<T> createSingletonSet(T single) {
		Set<T> singletonSet = new HashSet<T>();
		singletonSet.add(single);
		return singletonSet;
	}
	
	
	/**
	 * Union of sets, using recursion. Empties the given set of sets.
	 */
	public static <T> Set<T> union(Set<Set<T>> sets) {
		if(sets.size() == 0) {
			return new HashSet<T>();
		}
		Set<T> someSet = removeSomeElement(sets); 
		// The input set is emptied as the recursion descends, so recursion depth equals the number
		// of inner sets; an empty input yields a new empty set.
		return union(someSet, union(sets));
	}
	
	/**
	 * Take out the first element delivered by the set's iterator.
	 */
	public static <T> T removeSomeElement(Set<T> set) {
		T result = null; 
		Iterator<T> iterator = set.iterator();
		if(iterator.hasNext()) {
			result = iterator.next();
		}
		// On an empty set the result stays null, and removing null leaves the set unchanged.
		set.remove(result);
		return result;
	}
	
	/* Union of two sets */
	private static <T> Set<T> union(Set<T> set1, Set<T> set2) {
		Set<T> result = new HashSet<T>();
		result.addAll(set1); result.addAll(set2);
		return result;
	}
}
