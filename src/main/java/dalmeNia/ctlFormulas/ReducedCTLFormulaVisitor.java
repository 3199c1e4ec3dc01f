/*
 * Visitor over a reduced set of operators, with six handlers in all: negation, conjunction,
 * possibility, EG, EU and atoms. Every handler except the atom one may throw
 * FormulaIncompleteException.
 */
package dalmeNia.ctlFormulas;

import dalmeNia.ctlFormulas.atoms.Atom;
import dalmeNia.ctlFormulas.multiple.CTLConjunction;
import dalmeNia.ctlFormulas.multiple.EU;
import dalmeNia.ctlFormulas.unary.CTLNegation;
import dalmeNia.ctlFormulas.unary.EG;
import dalmeNia.ctlFormulas.unary.Possibility;

public interface ReducedCTLFormulaVisitor
{
		public void handle(CTLNegation negation) throws FormulaIncompleteException;
		
		public void handle(CTLConjunction conjunction) throws FormulaIncompleteException;
		
		public void handle(Possibility possibility) throws FormulaIncompleteException;
		
		public void handle(EG eg) throws FormulaIncompleteException;
		
		public void handle(EU eu) throws FormulaIncompleteException;
		
		public void handle(Atom atom);
}
