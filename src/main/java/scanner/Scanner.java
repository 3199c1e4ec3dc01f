package scanner;

import basis.Container;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import scanner.exception.ScannerException;

import lorlaLia.ProcessExpression;
import lorlaLia.ProcessExpressionInterface;

import tokens.IdentifierDefinition;
import tokens.Token;
import tokens.factory.TokenMaintenance;

/**
 * Uses the scanner state design pattern to parse the textual representation of a process expression: reads
 * text and transforms it to tokens.
 */

public class Scanner {

    /**
     * Each ScannerState descendant is either an InitialState that knows the following SingleState, or a SingleState
     * that knows the following InitialState.
     * 
     * Control goes to state initially and then is transferred through calls of setState.
     */
    private ScannerState state = new ScannerStateInitialActions(this);

    private Set<IdentifierDefinition> identifierDefinitions = new HashSet<IdentifierDefinition>();

    private String expression = "";

    /**
     * Set while the expressions of the identifiers are scanned, which keep the identifiers registered.
     */
    private boolean scanningIdentifierExpressions = false;

    /**
     * @param processExpression
     *            textual representation of a Petri Net Process Expression.
     * @return tokenized version of text
     * @throws ScannerException
     */
    public ScannerResult scanProcessExpression(ProcessExpressionInterface processExpression) throws ScannerException {
        // The state is reset on every call, including the nested calls made for identifier
        // expressions, so each text is scanned from the initial actions state.
        state = new ScannerStateInitialActions(this);
        // Only a top-level call clears the definitions. Nested calls keep them, so names inside
        // identifier expressions are still checked against the registered identifiers.
        if (!scanningIdentifierExpressions) {
            identifierDefinitions = new HashSet<IdentifierDefinition>();
        }
        // register the expression's identifiers:
        for (int i = 0; i < processExpression.getNumberOfIdentifiers(); i++) {
            // Two identifiers with the same name in one expression are rejected with error9
            // followed by the name.
            if (isRegisteredIdentifierName(processExpression.getIdentifierName(i))) {
                throw new ScannerException(Container.error9
                        + processExpression.getIdentifierName(i));
            }
            identifierDefinitions.add(TokenMaintenance.theInstance().createIdentifierDefinition(
                    processExpression.getIdentifierName(i), processExpression.getIdentifierActor(i)));
        }
        // work through main expression:
        expression = processExpression.getExpression() + " ";
        List<Token> mainExpression = new ArrayList<Token>();
        // Initial states never call skip, so this loop ends only because the states that follow
        // them consume characters through skip.
        while (expression.length() > 0) {
            state.scanOneCharacter(expression.charAt(0), mainExpression);
        }
        // Errors are reported only after the whole text has been consumed, and the failing state
        // supplies the message through toString.
        if (state.isErrorState()) {
            throw new ScannerException(state.toString());
        }
        // work through identifier expressions:
        for (int i = 0; i < processExpression.getNumberOfIdentifiers(); i++) {
            ProcessExpressionInterface currentEquation = new ProcessExpression();
            currentEquation.setExpression(processExpression.getIdentifierExpression(i));
            List<Token> currentProcessExpression;
            // The nested call overwrites state and expression. That is harmless only because the
            // main expression has already been fully consumed here.
            scanningIdentifierExpressions = true;
            try {
                currentProcessExpression = scanProcessExpression(currentEquation).getMainExpression();
            } finally {
                scanningIdentifierExpressions = false;
            }
            IdentifierDefinition current = TokenMaintenance.theInstance().createIdentifierDefinition(
                    processExpression.getIdentifierName(i), processExpression.getIdentifierActor(i));
            current.setDefiningExpression(currentProcessExpression);
        }
        // The result shares this set instance. A later top-level call assigns a new set instead of
        // clearing this one, so earlier results stay intact.
        return new ScannerResult(mainExpression, identifierDefinitions);
    }

    /**
     * Called by the current state when it is done with the character to transfer control.
     * 
     * @param someState
     */
    void setState(ScannerState someState) {
        this.state = someState;
    }

    /**
     * Cuts the first character of what's already parsed from the expression String and therefore skip the first
     * character of the expression.
     */
    void skip() {
        // On an empty expression this does nothing.
        if (expression.length() > 0) {
            expression = expression.substring(1);
        }
    }

    /**
     * Checks whether given name is a currently registered identifier name. Avoid double names!
     * 
     * @param x
     *            name of an identifier
     * @return whether x already names an identifier
     */
    boolean isRegisteredIdentifierName(String x) {
        // Matching is by name only, so a definition with the same name but a different actor still
        // counts as registered.
        for (IdentifierDefinition current : identifierDefinitions) {
            if (current.getName().equals(x)) {
                return true;
            }
        }
        return false;
    }
}
