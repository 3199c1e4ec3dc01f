package tokens;

/**
 * A name of the pi calculus: a channel or a variable.
 * Names are equal when their texts are equal.
 */
public abstract class Name implements Token {

	private String name;

	public Name(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Name && name.equals(((Name) obj).getName());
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
