/*
 * Message fragments that Executer prefixes or joins around method, service, parameter and type
 * names when building DirectoryException messages.
 */
package lorveLix.directory;

public class TextContainer {
	
	/**
	 * Used as a pair: text1 + operation + text2 + class name.
	 */
	public static final String text1 = "Operation ";
	public static final String text2 = " not found in Service ";
	public static final String text3 = "SecurityException-";
	public static final String text4 = "NoStringConstructor-";
	public static final String text5 = "ServiceNotFound-";
	public static final String text6 = "InstantiationException-";
	public static final String text7 = "IllegalAccessException-";
	public static final String text8 = "Parameter ";
	public static final String text9 = " can not be cast to ";
	
}
