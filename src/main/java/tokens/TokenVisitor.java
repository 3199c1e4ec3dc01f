package tokens;

/**
 * for the Visitor design pattern
 *
 */
public interface TokenVisitor {
	/**
	 * handles  - and the term <i>restriction name list prefixes</i>
	 * @param token
	 */
	void handle(RestrNameListPrefix token);

	void handle(Channel token);
	/**
	 * handles  the term <i>Variables</i> or not know names or unknown process constants
	 * @param token
	 */
	void handle(Variable token);
	/**
	 * handles the term <i>Name</i> or -actions
	 * @param token
	 */
	void handle(Action token);
	/**
	 * handles the term <i>Capability</i> or received actions
	 * @param token
	 */
	void handle(Capability token);
	/**
	 * handles the term <i>recursion call</i> or process constants
	 * @param token
	 */
	void handle(IdentifierCall token);
	/**
	 * handles the term <i>parallel operator</i>
	 * @param token
	 */
	void handle(Parallel token);
	/**
	 * handles the term <i>non-deterministic choice</i>
	 * @param token
	 */
	void handle(Plus token);
	/**
	 * handles the term <i>dot(prefix separator)</i>
	 * @param token
	 */
	void handle(PrefixSeparator token);
	/**
	 * handles the term <i>null</i>
	 * @param token
	 */
	void handle(Null token);
	/**
	 * handles the term <i>successful termination</i>
	 * @param token
	 */
	void handle(SuccessfulTermination token);
	/**
	 * handles the opening angled bracket of an invocation list
	 * @param token
	 */
	void handle(InvocationBracketOpen token);

	void handle(InvocationBracketClose token);

	void handle(BracketOpen token);
	/**
	 * handles the term <i>pair of bracket</i>
	 * @param token
	 */
	void handle(BracketClose token);

	void handle(InvocationDecoration token);

	void handle(ReceiveDecoration token);
	/**
	 * handles the comma
	 * @param comma
	 */
	void handle(Comma comma);

	void handle(Ad token);

	void handle(EndSymbol token);
}
