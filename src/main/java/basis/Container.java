/*
 * Holds shared constants as public static fields: UI labels, status and error texts, scanner
 * symbols and characters, file-system names, and symbols for CTL and Hennessy-Milner formulas.
 * Every field except the transition-system time limit is final; that limit is a mutable static, so
 * any code may change it and every later reader sees the new value. Fields that are not plain
 * literals are computed once when the class is initialised, in declaration order, so a field that
 * uses another must stay below it; for example weaklySuccessfullyTerminated appends the
 * successfulTermination character to "Weakly " and would get a zero character if moved above it.
 */
package basis;

/**
 * Constants for all modules in one place.
 */
public class Container {
	/**
	 * Longest acceptable time for the creation of a transition system in milliseconds.
	 * When failing this number, computations are truncated.
	 */
	public static long maximalTransitionSystemComputationDurationInMillis = 3000;
	
	/* Common strings shared by all components */
	public static final String dot = ".";
	/**
	 * Same text as colonAndSpace; the two are separate fields, so changing one leaves the other as
	 * it is.
	 */
	public static final String dot2 = ": ";
	public static final String modeling = "Modeling";
	public static final String instances = "Simulation"; 
	public static final String saveAsText = "Save as ...";
	public static final String savedAsText = "Saved as ";
	public static final String saveText = "Save"; 
	public static final String saveBeforeLeaving = "Save Model?"; 
	public static final String dalmeNia = "Model Checking";
	public static final String workbenchViewHeader = "Pi Calculus Rapid Design for Business Processes"; 
	public static final String processExpression = "Process Expression";
	public static final String identifiers = "Identifiers";
	public static final String comment = "/* ----------- Identifiers ------------- */";
	public static final String run = "Run";
	public static final String stop = "Stop";
	public static final String defIsNull = "Definition is NULL!";
	public static final String or = "or ";
	public static final String implies = " => ";
	/**
	 * Lowercase like the text that String.valueOf gives for a boolean, so the two can be compared
	 * with equals.
	 */
	public static final String truue = "true";
	public static final String falze = "false";
	
	/* Some Components of html */
	public static final String action = "Action ";
	public static final String actor = "Actor ";
	public static final String name = "Parameter ";
	public static final String identifier = "Identifier ";
	public static final String stateId = "Identification";
	public static final String state = "State";
	public static final String system = "System";
	public static final String metaUser = "Meta User";
	/**
	 * Holds three space characters, not a number.
	 */
	public static final String identLength = "   ";
	public static final String definingEquation = "Defining Equation";
	public static final String capability = "Capability ";
	
	/* Some strings for serious/not serious errors */
	public static final String with = "with ";
	public static final String noTextFound = "No text found ";
	public static final String scannerException = "Scanner Exception: ";
	public static final String noCreationOfEmptyToken = "Cannot create token with empty name. ";
	public static final String deadlocked = "No system initiated transition possible";
	
	/* Some little strings */
	public static final String nameOfArtificialLabel = "_ _";
	public static final String reason1 = "Transition not possible: Tried transition with restricted prefix: ";
	public static final String reason2 = "No transition possible. ";
	public static final String reason3 = "not possible for ";
	public static final String reason4 = "Successfully terminated!";
	public static final String reason5 = "Transition was not possible: ";
	/**
	 * Appended to reason5 it reads "Transition was not possible: Actual parameters clash with
	 * restricted names."
	 */
	public static final String reason5_1 = "Actual parameters clash with restricted names.";
	public static final String reason6 = "Alive";
	public static final String reason7 = "Models are equivalent";
	public static final String reason8 = "Models are not equivalent";
	public static final String reason9 = "Models are weakly equivalent";
	public static final String reason10 = "Models are not weakly equivalent";
	public static final String endOfInput = "end of input ";
	/**
	 * The CCS and SOA fields below come in pairs that word the same kind of event differently:
	 * output, requested input and received input.
	 */
	public static final String outputAtCCS = "Output at ";
	public static final String outputAtSOA = "Service call along channel ";
	public static final String inputAtCCS = "Requested input at ";
	public static final String automaticInputAtCCS = "Received input at ";
	public static final String inputAtSOA = "Request for data at channel ";
	public static final String automaticInputAtSOA = "Received data at channel ";
	public static final String inputData = "Returned";
	public static final String outputData = "Output";
	public static final String identifierNameIntro = "in Definition of Identifier ";
	public static final String found = "Found ";
	public static final String result = "result";
	public static final String syntaxOK = "Syntax OK";
	public static final String expected = "expected ";
	public static final String toparse = "before parsing ";
	public static final String selectRow = "No row selected";
	public static final String numberOfPars = "with number of inputs";
	public static final String intCom = "Via channel ";
	
	/* Prefixes for error messages */
	public static final String errorIntro1 = "Main Model: ";
	public static final String errorIntro2 = "Identifier ";
	
	/* Common Errors */
	public static final String error2 = "Expecting name, but found identifier call: ";
	public static final String error9 = "Identifier definition names must not coincide: ";
	public static final String error10 = "Something extra behind valid expression: ";
	public static final String error8 = "An obligatory parameter is not free in the definition of ";
	public static final String error11 = "Not enough or too many parameters provided in call ";
	public static final String error12 = "Defining equation must be a sum: ";
	public static final String error13 = "Invocation not possible on receive action. ";
	public static final String error14 = "Receive not possible on invocation action. ";
	public static final String error15 = "Identifier call admits no tau-transition: ";
	public static final String error16 = "Sum admits no tau-transition: ";
	public static final String error17 = "Null admits no tau-transition.";
	public static final String error26 = "Unnecessary '(' as first symbol";
	public static final String error20 = "Deadlocked";
	public static final String error21 = "In a successful terminated process, tau-transitions are impossible.";
	public static final String error18 = "Sequence admits no tau-transition: ";
	public static final String error23 = "Identifier Call admits no tau-transition (since it is defined by a sum) ";
	public static final String error19 = "The concurrent terms admit no tau-transition.";
	public static final String error22 = "Replacement affects restricted names";
	public static final String error24 = "Parameter binding conflicts with bound names of Identifier ";
	public static final String error25 = "Not yet implemented";
	public static final String error27 = "No receiver found for ";
	public static final String error30 = "Workspace could not be located";
	public static final String error31 = "Error when trying to find dependent objects";
	public static final String error32 = "Options could not be read. Setting initial values.";
	public static final String error33 = "Redundant formal parameter: ";
	public static final String error34 = "Nothing to undo";
	/**
	 * Reads as one sentence with a number between this and error40_2; with the default limit of
	 * 3000 ms, a value of 3 gives "State space may be infinite. Computation aborted after 3
	 * seconds."
	 */
	public static final String error40_1 = "State space may be infinite. Computation aborted after ";
	public static final String error40_2 = " seconds.";
	public static final String error41 = "Computation aborted: State space is infinite due to occurrence of receive event with data: ";
	public static final String error42 = "Cannot instantiate a receive action where number of input parameter does not match number of formal parameters";
	public static final String error43 = "Loaded model contains syntax error";
	public static final String error44 = "I cannot compare models that share identifier names";
	public static final String error45 = "No second model available";
	public static final String error46 = "Return of service was empty: No replacement carried out.";
	/**
	 * error47a1 and error47a2 are pieces of one message, each ending in a space so that a
	 * transition name and then a channel name can follow.
	 */
	public static final String error47a1 = "Tried transition ";
	public static final String error47a2 = "along channel ";
	public static final String error47b = "But discovered no service ";
	public static final String error48 = "Return parameter required."; 
	public static final String error49 = "No Service Directory Agent available!";
	public static final String error50 = "Unknown Character used for coding: ";
	public static final String error51 = "Actor is reserved for internal use: System";
	/**
	 * Ends in a space and pairs with error52b, which has a space on both sides, so two names can
	 * be set between and after them.
	 */
	public static final String error52a = "Actors must coincide: Usage of ";
	public static final String error52b = " in ";
	public static final String error53 = "No Person found for ";
	public static final String error54 = "Malformed logical expression: ";
	public static final String error55 = "Uninterpretable goal due to multiple use of actual parameter";
	/**
	 * Starts with a period, so any text placed directly before it ends up as its own sentence.
	 */
	public static final String error56 = ". operand missing.";
	public static final String error57 = "No operands present.";
	public static final String error58 = "No observable chosen";
	public static final String error59 = "Simulation interrupted";
	public static final String error60 = "Interruption during user chioce: ";	
	public static final String error61 = "No finite system available";	
	public static final String error98 = "An internal error occured during state space comparison. Consult developer!";
	public static final String error99 = "System Look and Feel Failure";
	
	/* Scanner Special Symbols */
	public static final String equalsSymbol = "=";
	public static final String separatorPrePost = "/";
	public static final String logicalOr = "|";
	public static final String logicalAnd = "&";
	/**
	 * Two characters long, and its first character is the same as equalsSymbol.
	 */
	public static final String negEqual = "=-";
	/**
	 * Same character as invocationBracketOpen and hmlPossibilityStart, but stored as a String
	 * rather than a char.
	 */
	public static final String smaller = "<";
	public static final String negated = "!";
	public static final String zero = "0";
	public static final String parPrefix = "par"; // To provide a fresh name for parameters of new instances of identifiers 
	public static final String no = "#";
	public static final String space = " ";
	/**
	 * A right arrow with a space on each side, so two values can be joined without extra spacing.
	 */
	public static final String to = " ---> ";
	public static final String emptyString = "";
	public static final String colonAndSpace = ": ";
	/**
	 * Leading spaces indent the line that follows.
	 */
	public static final String transitionIntro = "          --- ";
	/**
	 * Same text as separatorPrePost.
	 */
	public static final String scannerResultSeparator = "/";
	/**
	 * A String, not a number, so joining it to a name gives text such as "x" + "1" = "x1".
	 */
	public static final String freshNameInitialSuffix = "1";
	/**
	 * Six characters: two spaces, two vertical bars, two spaces.
	 */
	public static final String concurrencySplitter = "  ||  ";
	
	/* File System Stuff */
	public static final String fileSep = System.getProperty("file.separator"); 
	/**
	 * Built from fileSep, so on a Unix-like system it is "/Workspace/Models". Moved above fileSep
	 * it would read null there and become "nullWorkspacenullModels".
	 */
	public static final String modelDirectory = Container.fileSep + "Workspace" + Container.fileSep + "Models";
	public static final String optionsFileName = "options.xml";
	public static final String orgStructureFileName = "org.xml";
	public static final String extensionDescription = "Process Model";
	/**
	 * Stored without the leading dot, as is xmlExtension.
	 */
	public static final String modelExtension = "prm";
	public static final String xmlExtension = "xml";
	public static final String rootCode = "..";
	/**
	 * Always a single line feed, unlike fileSep it does not depend on the platform.
	 */
	public static final String newLine = "\n";
	/**
	 * Unlike fileSep, this is a dot and does not depend on the platform.
	 */
	public static final String fileSeparator = ".";
	
	/* Scanner Special Characters */
	public static final char comma = ',';
	public static final char atomicPropositionListSeparator = ',';
	public static final char ad = '@';
	public static final char point = '.';
	public static final char plus = '+';
	public static final char parallel = '|';
	/**
	 * Character.toChars returns the UTF-16 chars of a code point; for code points below 65536, as
	 * with all those in this class, the array has one element, so [0] is the whole character.
	 */
	public static final char nil = Character.toChars(948)[0];
	public static final char successfulTermination = Character.toChars(949)[0]; 
	public static final char pi = Character.toChars(960)[0]; 
	/**
	 * A char plus a String is String concatenation, so this is a two-character String: the
	 * character for code point 961 followed by an underscore.
	 */
	public static final String returnPrefix = Character.toChars(961)[0]+ "_";
	public static final char tau = Character.toChars(964)[0]; 
	/**
	 * invocationDecoration is the same character as negated, which is stored as a String.
	 */
	public static final char invocationDecoration = '!';
	public static final char receiveDecoration = '?';
	public static final char invocationBracketOpen = '<';
	public static final char invocationBracketClose = '>';
	public static final char bracketOpen = '(';
	public static final char bracketClose = ')';
	public static final char curlyBracketOpen = '{';
	public static final char curlyBracketClose = '}';
	/**
	 * Same character as the second character of negEqual.
	 */
	public static final char restrNameListPrefix = '-';

	/* Constants for recognition of CTL Model Checker formula */
	public static final String ctlNegation = ""  + Character.toChars(172)[0];
	public static final String ctlConjunction = "" + Character.toChars(8743)[0];
	public static final String ctlDisjunction = "" + Character.toChars(8744)[0];
	/**
	 * Copies implies, so the text is " => " with a space on each side.
	 */
	public static final String ctlImplication = Container.implies;
	public static final String ctlExistenceQuantification = "" + Character.toChars(8707)[0];
	public static final String ctlAllQuantification = "" + Character.toChars(8704)[0];
	/**
	 * The temporal operators are single uppercase letters stored as chars, unlike the connectives
	 * above, which are Strings.
	 */
	public static final char ctlFinally = 'F';
	public static final char ctlGlobally = 'G';
	public static final char ctlNext = 'X';
	public static final char ctlPrevious = 'P';
	public static final char ctlUntil = 'U'; 
		
	/* Constants for recognition of Hennesy-Milner logic */
	public static final char hmlPossibilityStart = '<'; 
	public static final char hmlPossibilityEnd = '>';
	public static final char hmlNecessityStart = '[';
	public static final char hmlNecessityEnd = ']';
	
	/* More errors */
	public static final String error3 = ") expected ";
	public static final String error4 = "+ expected ";
	public static final String error5 = ". expected ";
	public static final String error6 = "| expected ";
	public static final String error7 = "| or + expected ";
	
	/* Another constant */
	public static final String weaklySuccessfullyTerminated = "Weakly " + Container.successfulTermination;
}
