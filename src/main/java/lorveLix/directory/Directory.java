/*
 * Holds service operations in public static nested classes (Maths, Strings, Bools) whose
 * parameters are Strings or boxed types, so Executer can build each argument through a String
 * constructor; some methods carry CapabilityAnnotation conditions.
 */
package lorveLix.directory;

public class Directory {
	
	/**
	 * Uses the runtime class, so on a subclass it lists that subclass's public member classes.
	 */
	public Class[] getClasses() {
		return getClass().getClasses();
	}
	
	public static class Maths {
		/**
		 * In the conditions, par0 stands for the first argument and result for the returned value.
		 */
		@CapabilityAnnotation(precondition = "true", postcondition = "par0<0 & result=-par0 | !par0<0 & result=par0")
		public Integer abs (Integer x) {
			return x<0? -x : x;
		}
		
		@CapabilityAnnotation(precondition = "true", postcondition = "result=par0")
		public Integer id (Integer x) {
			return x;
		}
		
		public Integer plus (Integer x, Integer y) {
			return x+y;
		}
		
		public Integer plus (Integer x, Integer y, Integer z) {
			return x+y+z;
		}
		
		
		public Integer mal (Integer x, Integer y) {
			return x*y;
		}
		
		public Integer factorial (Integer x) {
			// Any value below 1 gives 1; int arithmetic wraps once the product passes
			// Integer.MAX_VALUE, from 13 upward.
			if (x<1) return 1;
			return x * factorial(x-1);
		}
	}
	
	public static class Strings {
		public String out () {
			return "dummy";
		}
		
		public String substring (String in, Integer from, Integer to) throws Exception {
			if (to<=in.length() && from >=0 && to >= from) {
				return in.substring(from, to);	
			}
			else {
				throw new DirectoryException("Substring Indices Out Of Bounds");
			}
		}
		
		public String plus (String x, String y) {
			return x+y;
		}
		
		public String wareVersenden(String x) {
			return "OK";
		}
		
		public String rechnungStellen(String x) {
			return "OK";
		}
		
		public String reverse(String x) {
			try {
				Thread.sleep(200);
			}catch (InterruptedException e) {
				
			}
			// Each level sleeps 200 ms and moves the first character to the end, so "abc" returns
			// "cba" after four calls.
			if (x.equals("")) {
				return x;
			}
			else {
				return reverse(x.substring(1))+x.charAt(0);
			}
		}
		
		public String isEven(String number) {
			try {
				final int n = Integer.parseInt(number);
				if (n % 2 != 0) {
					return "false";
				}
				return "true";
			} catch (NumberFormatException nfe) {
				return "false";
			}
		}
		
		public Boolean sindGleich(String x, String y) {
			return x.equals(y);
		}
		
		public Boolean hasSubstring(String complete, String part) {
			return complete.contains(part);
		}
		
		
		public String auftragFuerBestellung(String bestellung) {
			return "AuftragFuer"+bestellung;
		}
		
		public String updatePlan (String x) {
			return "OK";
		}
		
	}
	
	public static class Bools {
		public Boolean and (Boolean x, Boolean y) {
			return x & y;
		}
	}

}
