/*
 * Models a comparison of a first variable with a second one, or with the constant zero when the
 * second is null. Equality and hashing treat the operands of equals and not-equals as unordered
 * but keep the order for less-than. exchangeVariables rewrites the variables in place to fit a
 * call's parameter list.
 */
package lorveLix.formula;

import basis.Container;

import java.util.List;

import tokens.Name;

public class Term {
	
	private Operator operator;
	private Variable variable1;
	private Variable variable2;
	
	public Term(Variable variable1, Operator operator, Variable variable2) {
		this.variable1 = variable1;
		this.operator = operator;
		this.variable2 = variable2;
	}
	
	public Term(Variable variable1, Operator operator) {
		this(variable1, operator, null);
	}
	
	public String toString() {
		String add = "";
		// A null second variable prints as Container.zero, which the parser turns back into a null
		// second variable.
		if (this.variable2 == null) {
			add = Container.zero;
		}
		else {
			add = (this.variable2).toString();
		}
		
		return this.variable1.toString() + this.operator.toString() + add;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((operator == null) ? 0 : operator.hashCode());
		// the variables are added without order, as equals lets (in)equalities swap them
		result = prime * result
				+ ((variable1 == null) ? 0 : variable1.hashCode())
				+ ((variable2 == null) ? 0 : variable2.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Terms match only with the same operator; for equals and not-equals the swapped order is
		// tried as well, so a=b equals b=a while a<b does not equal b<a.
		if (getClass() != obj.getClass()) {
			return false;	
		}
		
		Term other = (Term) obj;
		if (!other.operator.equals(this.operator)) {
			return false;
		}
		
		if ( !(this.operator instanceof EqualsOperator || this.operator instanceof NegEqualOperator)) {
			return equalVariables(other, this.variable1, this.variable2);
		}
		else {
			if (equalVariables(other, this.variable1, this.variable2) || equalVariables(other, this.variable2, this.variable1)) {
				return true;
			}
			else {
				return false;
			}
		}
	}
	
	/**
	 * called internally by equals(Object obj)
	 */
	boolean equalVariables(Term other, Variable variable1, Variable variable2) {
		
		// Both second variables must be null, or both must be present; when both are null, only
		// the first variables are compared.
		if ( (other.variable2 == null && variable2 != null) || (other.variable2 != null && variable2 == null) ) {
			return false;
		}
		else {
			if (other.variable1.equals(variable1) && ( (other.variable2 == null && variable2 == null) || other.variable2.equals(variable2) ) ) {
				return true;
			}
			else {
				return false;
			}
		}
	}

	boolean containsOnlySystemVariables() {
		// a missing second variable stands for the constant 0
		if (this.variable1.isSystemVariable() && (this.variable2 == null || this.variable2.isSystemVariable())) {
			return true;
		}
		else {
			return false;
		}
	}

	public void exchangeVariables(List<Name> actualParameters) {
		// Without this return, the lookup of the last element below would use index -1 and throw.
		if (actualParameters.size() == 0) {
			return;
		}
		// Every parameter except the last maps by position: with parameters [x, y, r], a variable
		// named y is replaced by its mutate(1) result, and one named r becomes the result
		// variable.
		for(int i= 0; i < (actualParameters.size() - 1); i++) {
			if (actualParameters.get(i).getName().equals( (this.variable1).getName()) ) {
				this.variable1 = this.variable1.mutate(i);
			}
			if (this.variable2 != null && actualParameters.get(i).getName().equals( (this.variable2).getName()) ) {
				this.variable2 = this.variable2.mutate(i);
			}
		}
		// last parameter is the result
		if (actualParameters.get(actualParameters.size() - 1).getName().equals( (this.variable1).getName()) ) {
			// we assume that no parameter is called "result"
			this.variable1 = new VariableSystemDefined(Container.result);
		}
		if (this.variable2 != null && actualParameters.get(actualParameters.size() - 1).getName().equals( (this.variable2).getName()) ) {
			this.variable2 = new VariableSystemDefined(Container.result);
		}
	}

}
