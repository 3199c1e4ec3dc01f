package compilation;

import parser.ProcessParser;
import parser.exception.SyntaxErrorException;

import processes.ProcessTermWithRestrictedNames;

import scanner.Scanner;
import scanner.exception.ScannerException;

import lorlaLia.ProcessExpressionInterface;

/**
 * Ein Compiler fuer ProcessExpressionInterface-Objekte.
 */
public class Compiler {

    /**
     * Uebersetzt das ProcessExpressionInterface-Objekt in einen Prozessterm.
     * @param input der zu uebersetzende Prozessausdruck
     * @return der geparste Prozessterm
     * @throws SyntaxErrorException
     * @throws ScannerException
     */
    public static ProcessTermWithRestrictedNames compile ( ProcessExpressionInterface input ) throws SyntaxErrorException, ScannerException {
        return new ProcessParser().parseProcess ( new Scanner().scanProcessExpression ( input ) );
    }
}
