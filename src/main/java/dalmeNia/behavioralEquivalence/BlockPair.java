/*
 * Holds the two-way result of splitting one block: the constructor creates two empty blocks, index
 * 0 for states that match the representative and index 1 for all others.
 */
package dalmeNia.behavioralEquivalence;

import java.util.HashSet;
import java.util.Set;

public class BlockPair extends StatePartition
{
	public BlockPair()
		{
			super();
			
			this.addBlock(new HashSet<Integer>());
			this.addBlock(new HashSet<Integer>());
		}
	
	public void addElementToFirstBlock(Integer i)
		{
			this.getPartition().get(0).add(i);
		}
	
	public void addElementToSecondBlock(Integer i)
		{
			this.getPartition().get(1).add(i);
		}
	
	public Set<Integer> getFirstBlock()
		{
			return this.getPartition().get(0);
		}
	
	public Set<Integer> getSecondBlock()
		{
			return this.getPartition().get(1);
		}
}
