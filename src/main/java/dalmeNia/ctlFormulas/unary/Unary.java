package dalmeNia.ctlFormulas.unary;

import java.util.List;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.CTLFormulaState;
import dalmeNia.ctlFormulas.CTLFormulaStateIncomplete;
import dalmeNia.ctlFormulas.CTLFormulaStructureVisitor;
import dalmeNia.ctlFormulas.FormulaIncompleteException;

public abstract class Unary implements CTLFormula
{	
    private CTLFormulaState state;
    
    public Unary()
    {
        state = new CTLFormulaStateIncomplete(this);
    }
    
    public Unary(CTLFormula operand)
    {
        this();
        setOperand(operand);
    }
    
    @Override
    public boolean equals(Object o)
    {
        if (getClass() != o.getClass())
        {
            return false;
        }
        
        Unary other = (Unary) o;
        return state.equals(other.state);
    }
    
    public CTLFormula getOperand() throws FormulaIncompleteException
    {
        return state.getOperand(0);
    }
    
    private void setOperand(CTLFormula operand)
    {
        if (!state.isIncomplete())
        {
            // Replace old operand
            state.removeOperand(0);
        }
        state.addOperand(operand);
    }

    /**
     * Lets the given CTLFormulaStructureVisitor visit this CTLFormula.
     * @param visitor The CTLFormulaStructureVisitor to visit
     */
    @Override
    public void accept(CTLFormulaStructureVisitor visitor) throws FormulaIncompleteException
    {
        visitor.handle(this);
    }
    
    /**
     * Sets the state of this Formula to the given one.
     * @param state The new state of this Formula
     */
    @Override
    public void setState(CTLFormulaState state)
    {
        this.state = state;
    }

    /**
     * {@inheritDoc}
     * 
     * Formed with the help of {@link #operatorToString}
     */
    @Override
    public String toString()
    {
        return operatorToString() + state.toString();
    }

    @Override
    public void setArguments(List<CTLFormula> arguments)
    {
        if (arguments.size() > 0)
        {
            setOperand(arguments.get(0));
        }
    }
}
