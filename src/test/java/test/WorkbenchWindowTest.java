package test;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import junit.framework.TestCase;

import view.StateSpaceTableModel;
import view.ViewProcessWorkbenchAdapter;

/**
 * Starts the real workbench window (needs a display, e.g. xvfb-run),
 * checks the syntax of a typed model and counts its states.
 */
public class WorkbenchWindowTest extends TestCase {

	private ViewProcessWorkbenchAdapter window;

	protected void setUp() throws Exception {
		// Swing components are built, changed and disposed only on the event dispatch thread, so
		// each step waits there.
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				window = new ViewProcessWorkbenchAdapter();
			}
		});
	}

	protected void tearDown() throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				window.dispose();
			}
		});
	}

	public void testCheckSyntaxAndStateSpace() throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				window.getJTextAreaProcessExpression().setText("a.b");
				((JButton) find(window, JButton.class, "Check Syntax")).doClick();
			}
		});
		// doClick runs its listeners before returning, so the result field exists once
		// invokeAndWait returns.
		assertNotNull(find(window, JTextField.class, "Syntax OK"));
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				window.getJTabbedPane().setSelectedIndex(2);
			}
		});
		JTable table = (JTable) find(window, JTable.class, null);
		// The model "a.b" is expected to give three rows, one per state.
		assertEquals(3, table.getRowCount());
	}

	/**
	 * Finds a component of the given type, with the given text (buttons and
	 * text fields) or showing a state space (tables, text null).
	 */
	private static Component find(Container parent, Class<?> type, String text) {
		for (Component c : parent.getComponents()) {
			if (type.isInstance(c)) {
				// Tables match on their model alone, so their text is passed as null.
				if (c instanceof JButton && ((JButton) c).getText().equals(text)
						|| c instanceof JTextField && ((JTextField) c).getText().equals(text)
						|| c instanceof JTable && ((JTable) c).getModel() instanceof StateSpaceTableModel) {
					return c;
				}
			}
			// The search is depth-first and returns the first match.
			if (c instanceof Container) {
				Component result = find((Container) c, type, text);
				if (result != null) {
					return result;
				}
			}
		}
		return null;
	}
}
