package tokens;

public class InvocationBracketOpen implements Token {	
	private static InvocationBracketOpen instance = new InvocationBracketOpen();

	private InvocationBracketOpen() {}
	
	public static InvocationBracketOpen theInstance() {
		return instance;
	}
	
	public String toString() {
		return String.valueOf('<');
	}
	
	public void accept(TokenVisitor visitor) {
		visitor.handle(this);
	}
}
