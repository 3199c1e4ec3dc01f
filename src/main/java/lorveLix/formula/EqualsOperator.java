/*
 * Equality operator; Term treats its two operands as interchangeable in comparisons.
 */
package lorveLix.formula;

import basis.Container;

public class EqualsOperator extends Operator {
	
	public String toString() {
		return Container.equalsSymbol;
	}

}
