/*
 * Test fixture that creates a fresh Scanner, ProcessParser and ProcessExpression before each test
 * and refreshes the TokenMaintenance singleton. Its print helper writes to standard output unless
 * suppressOutput is set.
 */
package test;

import junit.framework.TestCase;

import parser.ProcessParser;

import processes.IdentifierCall;
import processes.ProcessTerm;

import scanner.Scanner;

import lorlaLia.ProcessExpression;
import lorlaLia.ProcessExpressionInterface;

import tokens.factory.TokenMaintenance;

public class TestOfPrivateMethods extends TestCase {
    private Scanner theScanner;
    private ProcessParser theParser;
    private ProcessExpressionInterface input;
    private ProcessTerm expectedOutput;
    private boolean suppressOutput = false;
    private IdentifierCall expected;

    @Override
    public void setUp() {
        theScanner = new Scanner();
        theParser = new ProcessParser();
        input = new ProcessExpression();
        TokenMaintenance.theInstance().refresh();
    }

    private void print(String s) {
        if (suppressOutput) return;
        System.out.println(s);
    }
}
