/*
 * Token wrapping a capability's raw text. toString and spaceFreeRepresentation drop every space,
 * but equals compares the raw text, so "a b" and "ab" print alike yet are unequal. parse hands
 * this token to a new CapabilityParser.
 */
package tokens;

import lorveLix.formula.StructuredCapability;
import lorveLix.reasoner.CapabilityParser;
import lorveLix.reasoner.CapabilityParserException;

public class Capability implements Token {

	private String text;
	
	public Capability(String text) {
		this.text = text;
	}
	
	public String spaceFreeRepresentation() {
		return text.replaceAll(" ", "");
	}
	
	public String toString() {
		return spaceFreeRepresentation();
	}	
	
	public boolean equals(Object o) {
		if (o instanceof Capability && ((Capability) o).text.equals(text)) {
			return true;			
		} else {
			return false;
		}		
	}

	public void accept(TokenVisitor visitor) {
		visitor.handle(this);	
	}
	
	public StructuredCapability parse() throws CapabilityParserException {
		return new CapabilityParser().parse(this);
	}
}
