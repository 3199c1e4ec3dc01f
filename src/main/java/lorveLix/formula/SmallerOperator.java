package lorveLix.formula;

public class SmallerOperator extends Operator {
	
	public String toString() {
		return "<";
	}

}
