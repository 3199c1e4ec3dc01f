package tokens;

public class EndSymbol implements Token {
	

	public void accept(TokenVisitor visitor) {
		visitor.handle(this);
		
	}
	
	public String toString() {
		return "end of input ";
	}

}
