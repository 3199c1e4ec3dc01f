package view;

import javax.swing.JPanel;

/**
 * Placeholder panel beside the main expression.
 */
public class PicardLogo extends JPanel {

	private static final long serialVersionUID = 1L;

	public PicardLogo() {
		super();
	}
}
