package tokens;

public class InvocationDecoration implements Token {	
	private static InvocationDecoration instance = new InvocationDecoration();

	private InvocationDecoration() {}
	
	public static InvocationDecoration theInstance() {
		return instance;
	}
	
	public String toString() {
		return String.valueOf('!');
	}
	
	public void accept(TokenVisitor visitor) {
		visitor.handle(this);
	}
}
