package tokens;

public class Plus implements Token {	
	private static Plus instance = new Plus();

	private Plus() {}
	
	public static Plus theInstance() {
		return instance;
	}
	
	public String toString() {
		return String.valueOf('+');
	}
	
	public void accept(TokenVisitor visitor) {
		visitor.handle(this);
	}
}
