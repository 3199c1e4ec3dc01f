package dalmeNia.ctlFormulas;

/**
 * Diese Exception wird geworfen, wenn eine Methode, die nicht erst herausfinden kann, dass die Formel nicht vollständig
 * ist versucht wird, auf einer aufgerufen wird.
 */
public class FormulaIncompleteException extends Exception
{
	/**
	 * Fixed serialization version, since Throwable implements Serializable.
	 */
	private static final long serialVersionUID = 1L;

	public FormulaIncompleteException(String msg)
		{
			super(msg);
		}
}
