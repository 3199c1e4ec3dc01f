package stateSpace;

/**
 * Contains a transition relation instance, which is a triple of the form 
 * (start-state-id, transition-label, end-state-id).
 *
 */
public class TransitionRelationInstance{
	/**
	 * A reference to the label of this TransitionRelationInstance instance. 
	 */
	private Label label;
	
	/**
	 * A reference to the source state id of this TransitionRelationInstance instance.
	 */
	private Integer source;
	
	/**
	 * A reference to the target state id of this TransitionRelationInstance instance.
	 */
	private Integer target;
	
	
	/**
	 * Constructs a Transition instance, i.e. a (source-state, label, target-state) triple
	 * 
	 * @param source a state id indicating the source
	 * @param label the transition label for this edge
	 * @param target a state id indicating the target
	 */
	public TransitionRelationInstance(Integer source, Label label, Integer target){
		// No copies or null checks are made here. equals and hashCode dereference source and
		// target, and toString dereferences the label, so those fields need to be non-null by
		// then.
		this.label = label;
		this.source = source;
		this.target = target;
	}
	
	/**
	 * @return the label associated with this state transition
	 */
	public Label getLabel(){
		return label;
	}
		
	/**
	 * @return the id of the source state
	 */
	public Integer getSource() {
		return source;
	}

	/**
	 * @return the id of the target state
	 */
	public Integer getTarget() {
		return target;
	}
	
	@Override
	public String toString(){
		return new StringBuilder("(").
				append(source).append(',').append(label.toString()).append(',').append(target).
				append(')').toString();
	}
	
	@Override
	public boolean equals(Object o){
		if (!(o instanceof TransitionRelationInstance))
			return false;
		
		TransitionRelationInstance other = (TransitionRelationInstance) o;
		
		// The label takes part in equality, so two transitions between the same pair of states
		// with different labels are distinct. The Integer ids are compared by value, not by
		// identity.
		if (other.source.equals(source) && other.label.equals(label) && other.target.equals(target))
			return true;
		
		return false;
	}

	/**
	 * Leaving the label out keeps this consistent with equals. Equal instances share source and
	 * target and so share a hash. For example, (1,a,2) and (1,b,2) both hash to 31*1+2 = 33 and
	 * merely collide.
	 */
	@Override
	public int hashCode(){
		return 31 * source.hashCode() + target.hashCode(); // from the state ids, which never change
	}
	
	/**
	 * Returns the reverse transitionRelationInstance to this instance
	 * @return a new instance with source and target swapped
	 */
	public TransitionRelationInstance reverse() {
		// The label object is shared with this instance, not copied.
		return new TransitionRelationInstance(target, label, source);
	}
}
