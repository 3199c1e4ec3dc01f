package lorlaLia;

public interface ProcessExpressionInterface {
	/**
	 * Returns the current process expression.
	 * @return	The current process expression, represented as a string in the Pi Calculus language.	
	 */
	public String getExpression();
	
	/**
	 * Set the current process expression.
	 * @param 	expression	A new process expression in the Pi Calculus language.
	 */
	public void setExpression(String expression);
	
	/**
	 * Adds an Identifier.
	 * @param	identifier	An Identifier.
	 */
	public void addIdentifier(Identifier identifier);
	
	/**
	 * Removes an Identifier.  Successful removal only if identifier with identifierName exists.
	 * @param	identifierName	A unique name corresponding to an existing identifier.
	 */
	public void removeIdentifier(String identifierName);
	
	/**
	 * Removes an Identifier.  Successful removal only if the index is in the range of the list of identifiers.
	 * @param	index	A position in the list of identifiers.
	 */
	public void removeIdentifier(int index);
	
	/**
	 * Removes all the Identifiers.
	 */
	public void removeIdentifiers();
	
	/**
	 * Returns the name corresponding to the identifier at the given index.  Successful return only if the index is in (0..size).
	 * @param index	A position in the list of identifiers.
	 * @return	The name corresponding to the identifer positioned at index in the list of identifiers.
	 */
	public String getIdentifierName(int index);
	
	/**
	 * Returns the expression corresponding to the identifier at the given index.  Successful return only if the index is in (0..size).
	 * @param index	A position in the list of identifiers.
	 * @return	The expression corresponding to the identifer positioned at index in the list of identifiers.
	 */
	public String getIdentifierExpression(int index);
	
	/**
	 * Returns the actor corresponding to the identifier at the given index.
	 * @param index	A position in the list of identifiers.
	 * @return	The actor corresponding to the identifer positioned at index in the list of identifiers.
	 */
	public String getIdentifierActor(int index);
	
	/**
	 * Returns the number of identifiers.
	 * @return	The number of identifiers.
	 */
	public int getNumberOfIdentifiers();
	
	/**
	 * Sort the list of identifiers in ascending lexical order.
	 */
	public void sortIdentifiers();
	
	/**
	 * Returns a String representation of this object.
	 * @return String
	 */
	public String toString();
}
