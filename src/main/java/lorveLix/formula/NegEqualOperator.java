package lorveLix.formula;

public class NegEqualOperator extends Operator {
	
	public String toString() {
		return "=-";
	}

}
