package tokens.factory;

import basis.Container;

import java.util.ArrayList;
import java.util.List;

import parser.FormalParameterListParserFacade;
import parser.exception.SyntaxErrorException;

import scanner.Scanner;
import scanner.exception.ScannerException;

import lorlaLia.ProcessExpression;
import lorlaLia.ProcessExpressionInterface;

import tokens.IdentifierDefinition;
import tokens.Name;
import tokens.Token;

class IdentifierDefinitionCache extends TokenCache {
	
	/**
	 * @throws ScannerException if the  {@link parser.FormalParameterListParserFacade} fails
	 */
	@Override
	Token instantiate(String identifier) throws ScannerException {

			List<Name> obligatoryNames = new ArrayList<Name>();

			// Identifiers without patterns are fine and we do not have to parse the parameter list
			if( !identifier.contains( String.valueOf( Container.bracketOpen ) ) ){
				return  new IdentifierDefinition(identifier, obligatoryNames );
			}
			
			// Trimming happens only on this path, so identifiers without a bracket are kept
			// untrimmed. The cache key stays the untrimmed text either way.
			identifier = identifier.trim();	// ignore surrounding whitespace
			
			int indexOfBracketOpen = identifier.indexOf(Container.bracketOpen);
			// The parser sees only the text from the bracket on. The name is the text before it,
			// so "f (x)" gives the name "f ".
			String argument = identifier.substring(indexOfBracketOpen);
			
			// the input is stored as a kind of ProcessExpression. Basically, the identifier
			// and all possible variations of the pattern are provided as one String object.
			ProcessExpressionInterface input;
			input = new ProcessExpression();
			input.setExpression( argument );
			
			// scans the string in order to find the parameter list,
			// then parses the token array and returns the obligatories
			try {
				FormalParameterListParserFacade parser = new FormalParameterListParserFacade();
				obligatoryNames = parser.parse(new Scanner().scanProcessExpression(input).getMainExpression());
			} catch (SyntaxErrorException e) {
				// Only the message is kept, so callers handle a single exception type.
				throw new ScannerException( e.getMessage() );
			}
			
			return new IdentifierDefinition(identifier.substring(0, indexOfBracketOpen), obligatoryNames );
	}
}
