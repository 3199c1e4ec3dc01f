/*
 * Defines the CTL operator EF, "on some path, eventually". reduce() rewrites it as an until
 * formula whose left side is always true.
 */
package dalmeNia.ctlFormulas.unary;

import basis.Container;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.FormulaIncompleteException;
import dalmeNia.ctlFormulas.ReducedCTLFormula;
import dalmeNia.ctlFormulas.atoms.CTLTrue;
import dalmeNia.ctlFormulas.multiple.EU;

public class EF extends Unary
{
    public EF()
    {
        super();
    }
    
    public EF(CTLFormula operand)
    {
        super(operand);
    }
    
    public ReducedCTLFormula reduce() throws FormulaIncompleteException
    {
        // EF p becomes E[true U p]. The left side is the shared CTLTrue instance, and only the
        // operand is reduced.
        return new EU(CTLTrue.theInstance(), getOperand().reduce());
    }
    
    public String operatorToString()
    {
        return Container.ctlExistenceQuantification + Container.ctlFinally;
    }
    
    public CTLFormula getIncompleteCopy()
    {
        return new EF();
    }
}
