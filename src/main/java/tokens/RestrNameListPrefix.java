package tokens;

public class RestrNameListPrefix implements Token {	
	private static RestrNameListPrefix instance = new RestrNameListPrefix();

	private RestrNameListPrefix() {}
	
	public static RestrNameListPrefix theInstance() {
		return instance;
	}
	
	public String toString() {
		return String.valueOf('-');
	}
	
	public void accept(TokenVisitor visitor) {
		visitor.handle(this);
	}
}
