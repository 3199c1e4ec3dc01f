/*
 * Turns scanner output into a process term with restricted names, parsing the main expression and
 * then each identifier definition body. parseProcess keeps a fixed order: register every
 * definition by name, parse the main expression, allocate actors on it, parse the definition
 * bodies into the registered objects, then check actors and adjust parameter handling for the
 * definitions the main term uses. The map registeredIdentifierDefinitions is the state shared by
 * registration, handle(IdentifierCall) and the later steps. doParse calls parse recursively for
 * the right operand of a parallel operator.
 */
package parser;

import basis.Container;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import parser.exception.SyntaxErrorException;

import processes.Concurrency;
import processes.IdentifierDefinition;
import processes.ProcessTerm;
import processes.ProcessTermWithRestrictedNames;
import processes.visitors.ActorAllocationVisitor;

import scanner.ScannerResult;

import tokens.Action;
import tokens.BracketOpen;
import tokens.EndSymbol;
import tokens.IdentifierCall;
import tokens.InvocationBracketOpen;
import tokens.Null;
import tokens.Parallel;
import tokens.SuccessfulTermination;
import tokens.Token;

public class ProcessParser extends AbstractParser {
	
	/**
	 * Keyed by identifier name; step 1 fills it with definitions built with a null second
	 * constructor argument, and step 2 sets their definee, so calls parsed in between already
	 * point at the objects that receive the bodies later.
	 */
	private Map<String, IdentifierDefinition> registeredIdentifierDefinitions =
			new HashMap<String, IdentifierDefinition>();

	public ProcessParser() { }
	
	public ProcessTermWithRestrictedNames parseProcess(ScannerResult scannerResult)
	throws SyntaxErrorException {
		List<Token> tokenList = scannerResult.getMainExpression();
		ProcessTermWithRestrictedNames result = null;
		// The EndSymbol marks the end of the main expression so parseMainExpression can check that
		// nothing follows the parsed term.
		tokenList.add(new EndSymbol());
		// Registration has to come before parsing, because handle(IdentifierCall) looks
		// definitions up by name and a HashMap lookup of an unregistered name gives null.
		identifierDefinitionsStep1(scannerResult);
		specialBracketHandling(tokenList);
		result = parseMainExpression(tokenList);
//		first actor allocation
		result.getTerm().acceptProcessTermVisitor(new ActorAllocationVisitor(
				processes.actors.System.getTheInstance(), result.getRestrictedNames()));
		// Bodies are parsed only after the main term, and step 3 then visits only the definitions
		// reachable from it through getUsedIdentifierDefinitions.
		identifierDefinitionsStep2(scannerResult);
		identifierDefinitionsStep3(result);
		identifierDefinitionsStep4(result);
		return result;
	}

	@Override
	void doParse() {
//		Main actor may be explicitly bracketed -> special entry for this
		if (currentTokenList.get(0) instanceof BracketOpen) {
			// A leading bracket is parsed as a guarded term here, while specialBracketHandling and
			// parseIdentifierDefinition reject one as the very first token of a whole expression.
			delegateTo(new GuardedTermParser(this));
			return;
		}
//		Our first concern is about action sums
		dispatch("Action or Identifier ");
		if (exception != null) { return; }
		ProcessTerm firstTerm = intermediateResult;
		// A Parallel token makes the rest of the list parse recursively, so "a | b | c" nests to
		// the right as Concurrency(a, Concurrency(b, c)).
		if (currentTokenList.get(0) instanceof Parallel) {
			currentTokenList.remove(0);
			try {
				parse(currentTokenList);
			} catch (SyntaxErrorException see) {
				exception = see;
				return;
			}
			// firstTerm was saved before the recursive parse because that parse overwrites
			// intermediateResult.
			intermediateResult = new Concurrency(firstTerm, intermediateResult);
		}
	}
	
	@Override
	public void handle(IdentifierCall idCall) {
//		Identifiers are added in own identifier handling
		try {
			intermediateResult = delegateToIdentifierHandling(currentTokenList, idCall);
		} catch (SyntaxErrorException see) {
			exception = see;
			return;
		}
	}
	
	@Override
	public void handle(Action action) {
		// A sum begins with an action or a null token, and SumParser consumes the whole sum.
		delegateTo(new SumParser(this));
	}
	
	@Override
	public void handle(Null nil) {
		delegateTo(new SumParser(this));
	}
	
	@Override
	public void handle(SuccessfulTermination st) {
//		'stop' is a process token itself
		currentTokenList.remove(0);
		intermediateResult = new processes.SuccessfulTermination();
	}
	
	private void specialBracketHandling(List<Token> tokenList) throws SyntaxErrorException {
//		A bracket at first entry must be unnecessary
		if (tokenList.get(0) instanceof BracketOpen) {
			throw new SyntaxErrorException(
					Container.errorIntro1 + Container.error26);
		}
	}
	
	private ProcessTermWithRestrictedNames parseMainExpression(List<Token> tokenList)
	throws SyntaxErrorException {
		ParameterListParser restrNamesParser =
				new RestrictedParameterListParser();
		// The restricted-name parser runs on the same list before the term parse, so the term
		// starts after whatever it consumes.
		restrNamesParser.parse(tokenList);
		ProcessTermWithRestrictedNames result = null;
		try {
			result = new ProcessTermWithRestrictedNames(restrNamesParser.getParameterList(), parse(tokenList));
		} catch (SyntaxErrorException see) {
			// Nested syntax errors are rethrown with errorIntro1 in front of their message.
			throw new SyntaxErrorException(Container.errorIntro1 + see.getMessage());
		}
		// After a complete parse only the EndSymbol may be left at the front; anything else raises
		// error10.
		if (!(tokenList.get(0) instanceof EndSymbol)) {
//			Something after non-overbracketed term -> error
			throw new SyntaxErrorException(
					Container.errorIntro1 + Container.error10,
					currentTokenList);
		}
		return result;
	}
	
	private void identifierDefinitionsStep1(ScannerResult scannerResult) {
//		1. Create an IdentifierDefinition for all of them
		for (tokens.IdentifierDefinition
				idDefinition : scannerResult.getIdentifierDefinitions()) {
			// Two definitions with the same name leave only the later one in the map, since put
			// replaces the earlier entry.
			registeredIdentifierDefinitions.put(idDefinition.getName(),
					new IdentifierDefinition(idDefinition.getName(), null,
							idDefinition.getObligatoryFormalParameters(),
							idDefinition.getActor()));
		}
	}
	
	private void identifierDefinitionsStep2(ScannerResult scannerResult)
	throws SyntaxErrorException {
//		2. Now parse all definees
		for (tokens.IdentifierDefinition
				idDefinition : scannerResult.getIdentifierDefinitions()) {
//			Terminate
			idDefinition.getDefiningExpression().add(new EndSymbol());
			// Each body is parsed into its registered definition; any syntax error gets the
			// definition's name in front through errorIntroFor.
			try {
				registeredIdentifierDefinitions.get(idDefinition.getName()).
				setDefinee(parseIdentifierDefinition(idDefinition.getDefiningExpression()));
			} catch (SyntaxErrorException see) {
				throw new SyntaxErrorException(
						errorIntroFor(idDefinition.getName()) + see.getMessage());
			}
			if (!(idDefinition.getDefiningExpression().get(0) instanceof EndSymbol)) {
//				Something after non-overbracketed term -> error
				throw new SyntaxErrorException(
						errorIntroFor(idDefinition.getName()) +
						Container.error10,
						currentTokenList);
			}
		}
	}
	
	private void identifierDefinitionsStep3(ProcessTermWithRestrictedNames currentResult)
	throws SyntaxErrorException {
//		3. Allocate actors
//		obtain identifier definitions
		Set<IdentifierDefinition> usedIdentifierDefinitions =
				currentResult.getTerm().getUsedIdentifierDefinitions();
		// For each used definition, actors are first allocated at its actions and then checked for
		// consistency; a failed check names the definition in its message.
		for (IdentifierDefinition currentIdDefinition : usedIdentifierDefinitions) {
//			first actor allocation at actions
			currentIdDefinition.actorAllocationAtActions();
			try {
//				then identifier assignments
				currentIdDefinition.actorAllocationConsistencyCheck();
			} catch (SyntaxErrorException see) {
				throw new SyntaxErrorException(
						errorIntroFor(currentIdDefinition.getName()) + see.getMessage());
			}
		}
	}
	
	private String errorIntroFor(String idDefName) {
		return Container.errorIntro2 + idDefName + Container.colonAndSpace; 
	}
	
	private void identifierDefinitionsStep4(ProcessTermWithRestrictedNames currentResult)
	throws SyntaxErrorException {
//		4. Introduce utility where necessary
		FormalParametersUtility.getInstance()
				.updateParameterHandlingForIdentifiersIn(currentResult);
	}
	
	/**
	 * Removes the identifier token, looks up the registered definition by name and parses an
	 * optional invocation parameter list; when called from handle, tokenList and currentTokenList
	 * are the same list.
	 */
	processes.IdentifierCall delegateToIdentifierHandling(List<Token> tokenList,
			IdentifierCall idCall) throws SyntaxErrorException {
		tokenList.remove(0);
		processes.IdentifierCall identifierCall = new processes.IdentifierCall(registeredIdentifierDefinitions.get(
				idCall.getIdentifierDefinition().getName()));
		ActionParameterListParser listParser =
				new ActionParameterListParser(false);
		if (currentTokenList.get(0) instanceof InvocationBracketOpen) {
			listParser.parse(currentTokenList);
		}
//		currentTokens continue after parameter list
		identifierCall.setUserProvidedActualParameters(listParser.getParameterList());
		return identifierCall;
	}
	
	private ProcessTermWithRestrictedNames parseIdentifierDefinition(List<Token> definingExpression)
	throws SyntaxErrorException {
		// Unlike the main expression, no errorIntro1 is added here; step 2 prefixes the
		// definition's name instead.
		if (definingExpression.get(0) instanceof BracketOpen) {
			throw new SyntaxErrorException(
					Container.error26);
		}
		ParameterListParser restrNamesParser =
				new RestrictedParameterListParser();
		restrNamesParser.parse(definingExpression);
		ProcessTerm term = parse(definingExpression);
		// Terms that fail isValidIdentifierDefinee are rejected with error12 and the term's text;
		// a Concurrency body, for example, always fails.
		if (!(term.isValidIdentifierDefinee())) {
			throw new SyntaxErrorException(
					Container.error12 +
							term.toString());
		}
		return new ProcessTermWithRestrictedNames(
				restrNamesParser.getParameterList(), term);
	}
	
}
