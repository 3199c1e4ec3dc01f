/*
 * Decides whether two processes are equivalent by partition refinement over a state space. perform
 * first calls the subclass's preliminaries, which must set sti, p and q. It then starts with one
 * block holding every state id and keeps splitting blocks until no label separates the states
 * within any block. Subclasses decide what counts as terminated, and every split compares that
 * flag. The answer is whether the states of p and q end up in the same block.
 */
package dalmeNia.behavioralEquivalence;

import basis.SetUtils;

import java.util.HashSet;
import java.util.Set;

import processes.ProcessTermWithRestrictedNames;

import stateSpace.Label;
import stateSpace.StateTransitionInterface;
import stateSpace.TransitionRelationInstance;

public abstract class EquivalenceTestingStrategy
{
	protected StateTransitionInterface sti;
	protected ProcessTermWithRestrictedNames p;
	protected ProcessTermWithRestrictedNames q;
	
	public EquivalenceTestingStrategy()
		{
		}
	
	public abstract void preliminaries(ProcessTermWithRestrictedNames p,
																			ProcessTermWithRestrictedNames q,
																			StateTransitionInterface sti);
	
	public abstract boolean successfullyTerminated(Integer stateId);
	
	public boolean perform(ProcessTermWithRestrictedNames p,
														 ProcessTermWithRestrictedNames q,
														 StateTransitionInterface sti)
		{
			// Must run first, because equivalent and all of its helpers read the fields this call
			// sets.
			this.preliminaries(p, q, sti);
			
			return this.equivalent();
		}
	
	private boolean equivalent()
		{
			StatePartition startPartition = new StatePartition();
			startPartition.addBlock(sti.getStates().keySet());
			
			StatePartition result = this.partitioning(startPartition);
			
			return this.areInOneBlock(p, q, result);
		}

	private StatePartition partitioning(StatePartition currentPartition)
		{
			// A split restarts the scan from block 0 through recursion, so a partition is returned
			// only once no block splits under any label, null included.
			for (int i = 0; i < currentPartition.getPartition().size(); i++)
				{
					BlockPair result = null;
					
					Set<Label> allLabels = sti.getAllUsedLabels();
					// With the extra null entry, split groups states by their termination flag
					// alone.
					allLabels.add(null);
					
					for (Label alpha : allLabels)
						{
							result = this.split(currentPartition.getPartition().get(i), alpha, currentPartition);
							
							if (result.getSecondBlock().size() > 0)
								{
									currentPartition.removeBlock(i);
									
									currentPartition.addBlock(result.getFirstBlock());
									currentPartition.addBlock(result.getSecondBlock());
									
									return this.partitioning(currentPartition);
								}
						}
				}
			
			return currentPartition;
		}
	
	private BlockPair split(Set<Integer> B, Label alpha, StatePartition P)
		{
			// The first element is the representative, so B must be non-empty. The representative
			// always matches itself, which keeps the first block non-empty; a non-empty second
			// block therefore means a real split.
			Integer p = (B.toArray(new Integer[0]))[0];
			
			BlockPair result = new BlockPair();
			
			// Example: B = {1,2,3}, where 1 and 2 reach block X under alpha and 3 reaches nothing.
			// The affected blocks are [X], [X] and [], so the result is {1,2} and {3}.
			for (Integer pPrime : B)
				{
					if ((alpha == null && this.successfullyTerminated(p) == this.successfullyTerminated(pPrime)) ||
							(this.affectedBlocks(p, alpha, P).equals(this.affectedBlocks(pPrime, alpha, P)) &&
							this.successfullyTerminated(p) == this.successfullyTerminated(pPrime)))
						{
							result.addElementToFirstBlock(pPrime);
						}
					else
						{
							result.addElementToSecondBlock(pPrime);
						}
				}
			
			return result;
		}
	
	private BlockPair split(Set<Integer> B, StatePartition P)
		{
			return this.split(B, null, P);
		}
	
	private StatePartition affectedBlocks(Integer stateKey, Label alpha, StatePartition P)
		{
			// Collects each block of P that holds at least one alpha-successor of stateKey. These
			// results are compared with StatePartition.equals, so block order does not matter.
			StatePartition result = new StatePartition();
			
			for (Set<Integer> currentBlock : P.getPartition())
				{
					if (SetUtils.intersect(currentBlock, this.targets(stateKey, alpha)))
						{
							result.addBlock(currentBlock);
						}
				}
			
			return result;
		}
	
	private Set<Integer> targets(Integer stateKey, Label alpha)
		{
			Set<Integer> result = new HashSet<Integer>();
			
			for (TransitionRelationInstance current : sti.getOutgoingTransitions(stateKey))
				{
					if (current.getLabel().equals(alpha))
						{
							result.add(current.getTarget());
						}
				}
			
			return result;
		}
	
	//Returns true, if p and q belong to the same block in a statePartition
	private boolean areInOneBlock(ProcessTermWithRestrictedNames p, ProcessTermWithRestrictedNames q,
	        											StatePartition P)
		{
			// A value of -1 means not yet found; if either state lies in no block, the method
			// returns false.
			Integer blockIndexOfp = -1;
			Integer blockIndexOfq = -1;
			
			for (int i = 0; i < P.getPartition().size(); i++)
				{
					for (Integer currentKey : P.getPartition().get(i))
						{
							if (sti.getStates().get(currentKey).equals(p))
								{
									blockIndexOfp = i;
								}
							
							if (sti.getStates().get(currentKey).equals(q))
								{
									blockIndexOfq = i;
								}
							
							if (blockIndexOfp > -1 && blockIndexOfq > -1)
								{
									return blockIndexOfp.equals(blockIndexOfq);
								}
						}
				}
			
			return false;
		}
}
