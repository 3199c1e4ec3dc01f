package stateSpace.traversing;

/**
 * Objects of this class contain information about what time some
 * state of some transition instance was visited in a DFS run.
 * 
 *
 */
public class FinishingTimestamp implements Comparable<FinishingTimestamp>{
	/**
	 * A reference to this instance's associated state.
	 */
	private Integer stateId;
	/**
	 * A reference to this instance's finishing time of a DFS visit.
	 */
	private Integer covariantRunFinishingTime;
	
	/**
	 * Default constructor.
	 * 
	 * @param stateId
	 * @param covariantRunFinishingTime
	 */
	public FinishingTimestamp(Integer stateId, Integer covariantRunFinishingTime){
		this.stateId = stateId;
		this.covariantRunFinishingTime = covariantRunFinishingTime;
	}
	
	/**
	 * @return the stateId
	 */
	public Integer getStateId(){
		return stateId;
	}

	/**
	 * @return the covariantRunFinishingTime
	 */
	public Integer getCovariantRunFinishingTime(){
		return covariantRunFinishingTime;
	}
	
	@Override
	public String toString(){
		return new StringBuilder("State ").append(stateId).append(" has finishing time ").
				append(covariantRunFinishingTime).
				toString();
	}

	/**
	 * Is liberated to use the imposed ordering determined by the covariantRunFinishingTime.
	 * Returns +1 if this has lower finishing time than other, -1 if this has higher finishing time
	 * than other and 0 if their finishing times are equal.
	 * @param other
	 * @return -1 if this has higher fin time than other, 1 if lower, 0 else.
	 */
	@Override
	public int compareTo(FinishingTimestamp other){
		if (this.covariantRunFinishingTime < other.covariantRunFinishingTime)
			return 1;
		if (this.covariantRunFinishingTime > other.covariantRunFinishingTime)
			return -1;
		return 0;
	}
}
