/*
 * Runs an operation named as "class.method" by reflection: the class is loaded and instantiated, a
 * declared method is chosen by name and argument count, each string argument is converted through
 * the parameter type's String constructor, and the result is returned as text. All reflection
 * failures become DirectoryExceptions with TextContainer messages.
 */
package lorveLix.agent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import runTime.messaging.NameValuePair;

import lorveLix.directory.DirectoryException;
import lorveLix.directory.TextContainer;

public class Executer {
	
	public String execute(List<NameValuePair> actualParameters, String operationName) throws DirectoryException {
		// Splits at the last dot: "lorveLix.directory.Directory$Maths.abs" gives class
		// "lorveLix.directory.Directory$Maths" and method "abs".
		int indexOfPoint = operationName.lastIndexOf('.');
		String service = operationName.substring(0, indexOfPoint);
		String operation = operationName.substring(indexOfPoint+1, operationName.length());
		return invoke(service, operation, actualParameters);
	}
	
	//Können auf Konstruktoren verweigert werden
	private String invoke(String service, String operation,
			List<NameValuePair> actualParameters) throws DirectoryException {
		Class<?> clazz = null;
		Object object = null;
		try {
			clazz = Class
					.forName(service);
			// Requires an accessible no-argument constructor; each call builds a new instance.
			object = clazz.newInstance();
			Method method = getMethod(clazz,
					operation, actualParameters.size());
			return method.invoke(object,
					prepareParameterList(method, actualParameters)).toString();
		} catch (InvocationTargetException ite) {
			handleExc(ite);
		} catch (ClassNotFoundException cnfe) {
			handleExc(cnfe);
		} catch (IllegalAccessException iae) {
			handleExc(iae);
		} catch (InstantiationException ia) {
			handleExc(ia);
		}
		// Never reached, since handleExc always throws.
		return "";
	}

	private void handleExc(Exception e) throws DirectoryException {
		// For an InvocationTargetException the cause is the invoked method's own exception, so its
		// message is passed on.
		Throwable cause = e.getCause() != null ? e.getCause() : e;
		throw new DirectoryException(cause.getMessage());
	}

	private Object[] prepareParameterList(Method m,
			List<NameValuePair> actualParameters) throws DirectoryException {
		Object[] result = new Object[actualParameters.size()];
		int i = 0;
		Constructor<?> constructor = null;
		for (NameValuePair current : actualParameters) {
			try {
				//Ein String als Wert wird benötigt
				constructor = m.getParameterTypes()[i]
						.getConstructor(Class.forName("java.lang.String"));
				// Values match parameters by position, not name: "5" for an Integer parameter
				// becomes Integer 5.
				result[i] = constructor.newInstance(current.getValue());
				i++;
			} catch (SecurityException e) {
				throw new DirectoryException(TextContainer.text3+m.getName());
			} catch (NoSuchMethodException e) {
				throw new DirectoryException(TextContainer.text4+m.getName());
			} catch (ClassNotFoundException e) {
				throw new DirectoryException(TextContainer.text5+m.getName());
			} catch (IllegalArgumentException e) {
				throw new DirectoryException(TextContainer.text4+m.getName());
			} catch (InstantiationException e) {
				throw new DirectoryException(TextContainer.text6+m.getName());
			} catch (IllegalAccessException e) {
				throw new DirectoryException(TextContainer.text7+m.getName());
			} catch (InvocationTargetException e) {
				// Reached when the String constructor rejects the value, e.g. "abc" for an Integer
				// parameter.
				throw new DirectoryException(TextContainer.text8+current.getName()+TextContainer.text9+m.getParameterTypes()[i].getName());
			}
		}
		return result;
	}

	private Method getMethod(Class<?> clazz, String name,
			int numberOfParameters) throws DirectoryException {
		// Only methods declared in the class itself count, and the first one with matching name
		// and arity is returned.
		Method[] methods = clazz.getDeclaredMethods();
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().equals(name)
					&& methods[i].getParameterTypes().length == numberOfParameters)
				return methods[i];
		}
		throw new DirectoryException(TextContainer.text1+name+TextContainer.text2
				+clazz.getName());
	}

}
