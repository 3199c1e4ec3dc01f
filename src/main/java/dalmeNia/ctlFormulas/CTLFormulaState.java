package dalmeNia.ctlFormulas;

import java.util.List;

public interface CTLFormulaState
{
	/**
	* Operand an der angegebenen Position.
	*
	* @return Der Operand.
	 * @throws FormulaIncompleteException 
	*/
	public CTLFormula getOperand(Integer index) throws FormulaIncompleteException;
	
	/**
	* Bei multiplen Operatoren:  Argumente in der korrekten Reihenfolge.
	* @return Die Operanden
	 * @throws FormulaIncompleteException 
	*/
	public List<CTLFormula> getOperands() throws FormulaIncompleteException;
	
	/**
	* Bei multiplen Operatoren: Hinzufügen eines Operanden
	*/
	public void addOperand(CTLFormula ctlFormula);
	
	/**
	* Bei multiplen Operatoren (z.B. CTLConjunction): Entfernen eines Operanden
	*/
	public void removeOperand(Integer index);
	
	boolean isIncomplete();
}
