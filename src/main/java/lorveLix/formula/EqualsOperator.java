package lorveLix.formula;

public class EqualsOperator extends Operator {
	
	public String toString() {
		return "=";
	}

}
