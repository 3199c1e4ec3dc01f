/*
 * Token that refers to an identifier definition. It prints the definition's name, and two calls
 * are equal when their definitions have the same name, whatever their parameters or bodies.
 */
package tokens;

public class IdentifierCall implements Token {
	private IdentifierDefinition of;
	
	public IdentifierCall(IdentifierDefinition definition) {
		of = definition;
	}
	
	public IdentifierDefinition getIdentifierDefinition() {
		return of;
	}
	
	public String toString() {
		return of.getName();
	}
	
	public boolean equals(Object o) {
		if (o instanceof IdentifierCall && ((IdentifierCall) o).of.getName().equals(of.getName())) {
			return true;			
		} else {
			return false;
		}
	}

	public void accept(TokenVisitor visitor) {
		visitor.handle(this);		
	}
}
