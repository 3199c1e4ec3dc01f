package lorveLix.formula;

/**
 * "par" followed by the position is reserved for formal parameters
 * "result" is reserved for return value
 *
 */
public class VariableSystemDefined extends Variable {
	public VariableSystemDefined(Integer position) {
		super("par" + position);
	}
	
	public VariableSystemDefined(String reservedName) {
		super(reservedName);
	}

	@Override
	boolean isSystemVariable() {
		return true;
	}

	@Override
	VariableSystemDefined mutate(Integer index) {
		return this;
	} 

}
