/*
 * Less-than operator; Term compares its operands only in their written order.
 */
package lorveLix.formula;

import basis.Container;

public class SmallerOperator extends Operator {
	
	public String toString() {
		return Container.smaller;
	}

}
