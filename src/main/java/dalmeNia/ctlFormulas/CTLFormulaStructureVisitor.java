/*
 * Visitor over a formula's structural shape, with one handler each for atoms and for unary, binary
 * and multiple operators; every handler except the atom one may throw FormulaIncompleteException.
 */
package dalmeNia.ctlFormulas;

import dalmeNia.ctlFormulas.atoms.Atom;
import dalmeNia.ctlFormulas.multiple.Binary;
import dalmeNia.ctlFormulas.multiple.Multiple;
import dalmeNia.ctlFormulas.unary.Unary;

public interface CTLFormulaStructureVisitor
{
	public void handle(Atom atom);
	
	public void handle(Unary unary) throws FormulaIncompleteException;
	
	public void handle(Binary binary) throws FormulaIncompleteException;
	
	public void handle(Multiple multiple) throws FormulaIncompleteException;
}
