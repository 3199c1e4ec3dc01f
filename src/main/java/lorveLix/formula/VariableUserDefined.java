/*
 * Named variable that reports itself as user-defined; mutate discards the name and returns a new
 * system-defined variable built from the position alone.
 */
package lorveLix.formula;

public class VariableUserDefined extends Variable {
	
	public VariableUserDefined(String name) {
		super(name);
	}

	@Override
	VariableSystemDefined mutate(Integer position) {
		return new VariableSystemDefined(position);
	}

	@Override
	boolean isSystemVariable() {
		return false;
	}

}
