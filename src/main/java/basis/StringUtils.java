package basis;

/**
 * Some string utilities.
 */
public class StringUtils {
	
	/**
	 * Deletes white spaces from the string.
	 * @param s A string of white spaces and non-white spaces.
	 * @return s without any white spaces.
	 */
	public static String deleteWhiteSpace(String s) {
		if(s.equals(Container.emptyString)) {
			return s;
		}
		if(Character.isWhitespace(s.charAt(0))) {
			return deleteWhiteSpace(s.substring(1));
		}
		return s.charAt(0) + deleteWhiteSpace(s.substring(1));
	}

}
