/*
 * Renders a process term tree as styled text by visiting it and appending every piece to the end
 * of a StyledDocument, so output order follows traversal order. Each handler writes its own tokens
 * and recurses into child terms: concurrency puts " | " in a larger font between its sides, sums
 * put " + " between terms, brackets wrap their contents, and prefixes are red for invocations and
 * gray otherwise. The styles are built once in the constructor, partly from the option settings.
 * Most handlers store an insert failure instead of throwing it, so callers check getBle after a
 * visit.
 */
package view;

import java.awt.Color;

import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import options.OptionSet;

import processes.BracketedTerm;
import processes.Concurrency;
import processes.IdentifierCall;
import processes.NonEmptySum;
import processes.Null;
import processes.PrefixedTerm;
import processes.ProcessTermVisitor;
import processes.SuccessfulTermination;

public class TextColoringProcessTermVisitor implements ProcessTermVisitor {

	private StyledDocument doc;

	private SimpleAttributeSet black;

	private SimpleAttributeSet bigBlack;

	private SimpleAttributeSet blue;

	private SimpleAttributeSet red;

	private SimpleAttributeSet green;

	private SimpleAttributeSet gray;

	/**
	 * Holds the last insert failure recorded by a handler; a later failure replaces an earlier
	 * one, and null means none was recorded.
	 */
	private BadLocationException ble;

	public TextColoringProcessTermVisitor(StyledDocument doc) {
		super();
		this.doc = doc;
		black = new SimpleAttributeSet();
		bigBlack = new SimpleAttributeSet();
		blue = new SimpleAttributeSet();
		red = new SimpleAttributeSet();
		green = new SimpleAttributeSet();
		gray = new SimpleAttributeSet();
		// The attribute sets must exist before initLayouts fills them in.
		initLayouts();
	}

	/**
	 * @return Returns the doc.
	 */
	public StyledDocument getDoc() {
		return doc;
	}
	
	/**
	 * @return Returns the ble.
	 */
	public BadLocationException getBle() {
		return ble;
	}
	
	// Visitor
	
	/* 
	 * @see processes.ProcessTermVisitor#handle(Concurrency)
	 */
	public void handle(Concurrency c) {
		c.getFirst().acceptProcessTermVisitor(this);
		try {
			// Written between the two sides, after the first side is fully rendered, in the larger
			// font.
			doc.insertString(doc.getLength(), "  |  ", bigBlack);
		} catch (BadLocationException e) {
			ble = e;
		}
		c.getSecond().acceptProcessTermVisitor(this);
	}

	/*
	 * @see processes.ProcessTermVisitor#handle(BracketedTerm)
	 */
	public void handle(BracketedTerm bt) {
		try {
			doc.insertString(doc.getLength(), "(", black);
			// Because the recursion is inside the try, a failure on "(" skips both the contents
			// and ")".
			bt.getContents().acceptProcessTermVisitor(this);
			doc.insertString(doc.getLength(), ")", black);
		} catch (BadLocationException e) {
			ble = e;
		}
	}

	/*
	 * @see processes.ProcessTermVisitor#handle(IdentifierCall)
	 */
	public void handle(IdentifierCall ic) {
		try {
			doc.insertString(doc.getLength(), ic.toString(), blue);
		} catch (BadLocationException e) {
			ble = e;
		}
	}

	/*
	 * @see processes.ProcessTermVisitor#handle(Null)
	 */
	public void handle(Null n) {
		try {
			doc.insertString(doc.getLength(), n.toString(), black);
		} catch (BadLocationException e) {
			ble = e;
		}
	}

	/*
	 * @see processes.ProcessTermVisitor#handle(PrefixedTerm)
	 */
	public void handle(PrefixedTerm pt) {
		try {
			// Red marks an invocation prefix; gray is used for any other prefix.
			doc.insertString(doc.getLength(), pt.getPrefix().toString(), pt.getPrefix().isInvocation() ? red : gray);
			// A prefix followed by successful termination is written alone: no dot, and the
			// termination itself is never visited, so its text does not appear.
			if (pt.getPrefixee() instanceof SuccessfulTermination) {
				return;
			}
			doc.insertString(doc.getLength(), ".", black);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		pt.getPrefixee().acceptProcessTermVisitor(this);
	}

	/*
	 * @see processes.ProcessTermVisitor#handle(SuccessfulTermination)
	 */
	public void handle(SuccessfulTermination st) {
		try {
			doc.insertString(doc.getLength(), st.toString(), green);
		} catch (BadLocationException e) {
			ble = e;
		}
	}

	/*
	 * @see processes.ProcessTermVisitor#handle(NonEmptySum)
	 */
	public void handle(NonEmptySum nes) {
		nes.getFirst().acceptProcessTermVisitor(this);
		// A Null next term ends the sum without " + " and is not rendered, so a one-term sum
		// prints just that term.
		if (nes.getNext() instanceof Null) {
			return;
		}
		try {
			doc.insertString(doc.getLength(), " + ", black);
		} catch (BadLocationException e) {
			ble = e;
		}
		nes.getNext().acceptProcessTermVisitor(this);
	}

	private void initLayouts() {
		initBlackLayout();
		initBlueLayout();
		initRedLayout();
		initGreenLayout();
		initGrayLayout();
		initBigBlackLayout();
	}

	private void initBlackLayout() {
		initFontFor(black);
	}

	private void initBigBlackLayout() {
		initFontFor(bigBlack);
		// The size is fixed at construction, so later changes to the option do not affect this
		// visitor.
		if (OptionSet.theInstance().getLargeText()) {
			StyleConstants.setFontSize(bigBlack, 22);
		} else {
			StyleConstants.setFontSize(bigBlack, 17);			
		}
	}

	private void initBlueLayout() {
		initFontFor(blue);
		initColorFor(blue, Color.BLUE);
	}

	private void initRedLayout() {
		initFontFor(red);
		initColorFor(red, Color.RED);
	}

	private void initGreenLayout() {
		initFontFor(green);
		initColorFor(green, Color.GREEN);
	}

	private void initGrayLayout() {
		initFontFor(gray);
		initColorFor(gray, Color.GRAY);
	}

	/**
	 * Every style shares this family and bold weight; they differ only in color or size.
	 */
	private void initFontFor(SimpleAttributeSet sas) {
		StyleConstants.setFontFamily(sas, "Times New Roman");		

		StyleConstants.setBold(sas, true);
	}

	private void initColorFor(SimpleAttributeSet sas, Color color) {
		StyleConstants.setForeground(sas, color);
	}

}
