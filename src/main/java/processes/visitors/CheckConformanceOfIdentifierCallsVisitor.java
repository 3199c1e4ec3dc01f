package processes.visitors;

import basis.Container;

import parser.exception.SyntaxErrorException;

import processes.IdentifierCall;

/**
 * Checks if for every identifier call the number of provided actual parameters
 * is equal to the count of declared formal parameters in the definition.
 *  
 *
 */
public class CheckConformanceOfIdentifierCallsVisitor extends IdentifierCallVisitor
{
	/**
	 * Null means every visited call conformed. A later mismatch replaces an earlier one.
	 */
	private Exception exception = null;
	
	public Exception getException()
	{
		return exception;
	}

	/**
	 * For the identifier call, it is checked if the number of provided actual parameters
	 * is equal to the number of declared formal parameters. If not, an exception will
	 * be set in the getException facility. 
	 */
	public void handle(IdentifierCall ic) 
	{
		// Only the counts are compared. For example, two actual parameters against three
		// obligatory formal parameters is an error.
		if (ic.getUserProvidedActualParameters().size() != ic.getDefinition().getObligatoryFormalParameters().size())
		{
			this.exception = new SyntaxErrorException(Container.error11 + ic);
		}
	}
}
