package dalmeNia.ctlFormulas;

import java.util.List;

public interface CTLFormula
{
	/**
	* Die Methode reduce() erzeugt zu der, auf der sie aufgerufen wird, eine äquivalente CTL-Formel,
	* die in Backus-Naur Form vorliegt.
	* 
	* @return CTL-Formel in Backus-Naur Form.
	* @throws FormulaIncompleteException
	*/
	public ReducedCTLFormula reduce() throws FormulaIncompleteException;
	
	public void setState(CTLFormulaState state);
	
	public void accept(CTLFormulaStructureVisitor visitor) throws FormulaIncompleteException;
	
	/**
	 * Diese Methode gibt den verwendeten Operator-Bezeichner dieser Formel zurück.
	 * @return	Der Operator, der von dem auf dem sie aufgerufen wird, repräsentiert wird.
	 */
	public String operatorToString();
	
	/**
	 * Diese Methode setzt die Argumente für diese Formel.
	 * @param arguments	Eine list von Argumenten
	 */
	public void setArguments(List<CTLFormula> arguments);
	
	public CTLFormula getIncompleteCopy();
}
