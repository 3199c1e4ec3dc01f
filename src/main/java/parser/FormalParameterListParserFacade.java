package parser;

import java.util.List;

import parser.exception.SyntaxErrorException;

import tokens.EndSymbol;
import tokens.Name;
import tokens.Token;

/**
 * Parses the formal parameter list "(x,y)" of an identifier; what follows
 * the closing bracket is ignored.
 */
public class FormalParameterListParserFacade {

	public List<Name> parse(List<Token> tokens) throws SyntaxErrorException {
		tokens.add(new EndSymbol());
		ActionParameterListParser parser = new ActionParameterListParser(true);
		parser.parse(tokens);
		return parser.getParameterList();
	}
}
