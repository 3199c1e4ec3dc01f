/*
 * Stores a partition of state ids as an ordered list of blocks, and the refinement loop removes
 * blocks by index. Equality ignores block order: each block on one side must match some block on
 * the other under SetUtils.equalsRegardingSize.
 */
package dalmeNia.behavioralEquivalence;

import basis.SetUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class StatePartition
{
	/**
	 * Blocks are kept by reference, so later changes to an added set also show up here.
	 */
	private List<Set<Integer>> partition;
	
	public StatePartition()
		{
			this.partition = new ArrayList<Set<Integer>>();
		}
	
	public void addBlock(Set<Integer> block)
		{
			this.partition.add(block);
		}
	
	public void removeBlock(int index)
		{
			this.partition.remove(index);
		}
	
	public List<Set<Integer>> getPartition()
		{
			return partition;
		}
	
	@Override
	public boolean equals(Object o)
		{
			if (!(o instanceof StatePartition))
				{
					return false;
				}
			
			StatePartition other = (StatePartition)o;
			
			for (Set<Integer> current : this.partition)
				{
					if (!(other.containsBlock(current)))
						{
							return false;
						}
				}
			
			for (Set<Integer> current : other.partition)
				{
					if (!(this.containsBlock(current)))
						{
							return false;
						}
				}
			
			return true;
		}
	
	@Override
	public String toString()
		{
			return this.partition.toString();
		}
	
	private boolean containsBlock(Set<Integer> s)
		{
			for (Set<Integer> current : partition)
				{
					if (SetUtils.equalsRegardingSize(s, current))
						{
							return true;
						}
				}
			
			return false;
		}
}
