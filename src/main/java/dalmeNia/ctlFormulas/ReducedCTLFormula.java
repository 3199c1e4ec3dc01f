package dalmeNia.ctlFormulas;

/**
 * Nur das nötigste
 *
 * Akzeptiert die Operatoren: negation, conjunction, EG, EU, possibility, atoms
 */
public interface ReducedCTLFormula extends CTLFormula
{
	ReducedCTLFormula deleteDoubleNegation() throws FormulaIncompleteException;
	
	void accept(ReducedCTLFormulaVisitor visitor) throws FormulaIncompleteException;
}
