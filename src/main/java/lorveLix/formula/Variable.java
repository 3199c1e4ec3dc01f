package lorveLix.formula;

/**
 * A variable of a capability; variables are equal when their names are equal.
 */
public abstract class Variable {

	private String name;

	public Variable(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	abstract boolean isSystemVariable();

	abstract Variable mutate(Integer position);

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Variable && name.equals(((Variable) obj).getName());
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
