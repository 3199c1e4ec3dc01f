/*
 * Checked exception with a message; ActionInvokerInstanceRun.doExternalCall declares it.
 */
package runTime.mediation;

public class ServiceNotFoundException extends Exception {
	private static final long serialVersionUID = -5603605981308288712L;

	public ServiceNotFoundException(String msg) {
		super(msg);
	}
}
