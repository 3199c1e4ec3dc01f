/*
 * Inequality operator; Term also compares its two operands in either order.
 */
package lorveLix.formula;

import basis.Container;

public class NegEqualOperator extends Operator {
	
	public String toString() {
		return Container.negEqual;
	}

}
