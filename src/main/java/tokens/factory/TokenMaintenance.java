package tokens.factory;

import basis.Container;

import java.util.HashMap;
import java.util.Map;

import processes.actors.HumanActor;

import scanner.exception.ScannerException;

import tokens.Action;
import tokens.Ad;
import tokens.BracketClose;
import tokens.BracketOpen;
import tokens.Comma;
import tokens.IdentifierDefinition;
import tokens.InvocationBracketClose;
import tokens.InvocationBracketOpen;
import tokens.ModelAction;
import tokens.Name;
import tokens.Null;
import tokens.Parallel;
import tokens.Plus;
import tokens.PrefixSeparator;
import tokens.RestrNameListPrefix;
import tokens.SuccessfulTermination;
import tokens.SystemAction;
import tokens.Token;

public class TokenMaintenance {
	
	private Map<Character, Token> singleTokens;
	private IdentifierDefinitionCache identifierDefinitionCache;
	private NameCache nameCache;
	
	private static TokenMaintenance theInstance = new TokenMaintenance();
	
	private TokenMaintenance(){
		this.singleTokens = new HashMap<Character, Token>();
		createSingleTokens();
		identifierDefinitionCache = new IdentifierDefinitionCache();
		nameCache = NameCache.getTheInstance();
	}
	
	public static TokenMaintenance theInstance(){
		return theInstance;
	}
	
	public Token createSingleToken(char decorator){
		return singleTokens.get(decorator);
	}
	
	public boolean containsName( String nameAsString ){
		return nameCache.getCachedTokens().containsKey(nameAsString);
	}

	public void removeName( String nameAsString ){
		nameCache.remove(nameAsString);
	}
	
	/**
	 * removes all mappings between String-representations and Token-instances
	 */
	public void refresh(){
		identifierDefinitionCache.refresh();
		// nameCache is the shared NameCache instance, so this also clears names for any other code
		// that uses NameCache.getTheInstance().
		nameCache.refresh();
	}
	
	/**
	 * @throws ScannerException if illegal creation
	 * @param completeText of the requested token object
	 * @return	token representation of the completeText
	 */
	public Action createAction(String completeText) throws ScannerException{
		if(!isValidActionIdentifier(completeText)){
			// (if token is empty)
			throw new ScannerException(Container.noCreationOfEmptyToken);
		}
		
		// The decoration is removed before the name lookup, so decorated and undecorated spellings
		// share one cached Name. Text with no decoration becomes an invocation.
		if(completeText.charAt(completeText.length()-1)==Container.invocationDecoration){
			return new ModelAction((Name)nameCache.createToken(completeText.substring(0, completeText.length()-1)), true);
		} else if(completeText.charAt(completeText.length()-1)==Container.receiveDecoration){
			return new ModelAction((Name)nameCache.createToken(completeText.substring(0, completeText.length()-1)), false);
		} else{
			return new ModelAction((Name)nameCache.createToken(completeText), true);
		}
	}
	
	/**
	 * @param s complete text of the requested token object
	 * @return	token representation of s
	 * @throws ScannerException if illegal creation
	 */
	public Name createName(String s) throws ScannerException {
		return (Name)nameCache.createToken(s);	
	}
	
	/**
	 * @throws ScannerException if the called   {@link parser.FormalParameterListParserFacade} fails
	 * @param  name identifier, optionally followed by its formal parameter list
	 * @param  actorName name of the human actor, or empty for the system actor
	 * @return the matching IdentifierDefinition
	 */
	public IdentifierDefinition createIdentifierDefinition( String name, String actorName ) throws ScannerException {
		// The cache hands back the same instance for the same text, so setActor changes the actor
		// seen by every earlier holder of this definition.
		IdentifierDefinition result = (IdentifierDefinition) identifierDefinitionCache.createToken(name);
		if( !actorName.equals("")){
			result.setActor(new HumanActor(actorName));
		}else{ // the system actor is a singleton
			result.setActor(processes.actors.System.getTheInstance());
		}
		return result;
	}
	
	/**
	 * The receiving component is explicit encoded in action:	in f we have
	 * ...respond@i.fetch<temp> . ...
	 * assuming Container.returnPrefix='*'  we finally have
	 * ...*respond.*respond<temp> + *respond@i.fetch<temp> . ...
	 * as in the operation call the parameter replaced by its pattern.
	 * 
	 * @param action to be received
	 * @return	token representation of the receive action.
	 */
	public SystemAction createReceiverFor( Action action ){
		SystemAction result = null;
		
		try {
			result = new SystemAction(theInstance().createName( Container.returnPrefix + action.getName().getName() ), false );
		} catch (ScannerException e) {
			// not thrown since the name is never empty
		}
		
		// An invocation passes on only its last parameter. Any other action hands its whole
		// parameter list to the receiver. With no parameters the receiver gets none.
		if( action.getParameters().size()>0 ){
			if( action.isInvocation() ){
				//only the last param is of interest
				result.addParameter(action.getParameters().get(action.getParameters().size()-1));
			
			} else{
				// just copy them
				result.setParameters(action.getParameters());
			}
		}
		return result;
	}
	
	/**
	 * checks for the token
	 * @param decorator the tokens name
	 * @return true if the decorator is whitespace or a single token
	 */
	public boolean isSingleToken(char decorator){
		// Whitespace counts as a single token but has no mapping, so createSingleToken returns
		// null for it, as it does for any unmapped character.
		if(Character.isWhitespace(decorator) || this.singleTokens.containsKey(decorator)){
			return true;
		}
		return false;
	}
	
	/**
	 * checks for the Operator without priorities:
	 * |
	 * .
	 * +
	 * @param operatorTokenChar char of the Token
	 * @return true if the Operator is known
	 */
	public boolean isOperatorToken( char operatorTokenChar ){
		if( !this.singleTokens.containsKey( operatorTokenChar ) ){
			return false;
		}
		
		if( operatorTokenChar == Container.parallel ){
			return true;
			
		} else if( operatorTokenChar == Container.point ){
			return true;
			
		} else if( operatorTokenChar == Container.plus ){
			return true;
		}
		
		return false;
	}
	/**
	 * @param toBeReceivedName
	 * @return on the basis of toBeReceivedName a new and not used unknown modelAction
	 * @throws ScannerException
	 */
	public Name createUnknown(Name toBeReceivedName) throws ScannerException{
		String name = null;
		
		if (!toBeReceivedName.getName().contains(Container.no)) {
			// Worked example: a name without the separator becomes name + Container.no +
			// Container.freshNameInitialSuffix. A name with it is split (String.split reads
			// Container.no as a regular expression), and the number after the first separator is
			// raised by one, so "x" + no + "3" becomes "x" + no + "4". Text after a second
			// separator is dropped.
			name = toBeReceivedName.getName()+Container.no+Container.freshNameInitialSuffix;
		} else {

			String[] parts = toBeReceivedName.getName().split(Container.no);

			String partAfterNo = "";
			if (parts.length == 1) {
				partAfterNo = Container.freshNameInitialSuffix;
			} else {
				partAfterNo = parts[1];
			}

			// A suffix that is not an integer counts as 1, so the next name ends in 2. A name
			// ending in the separator has only one part after split, so the initial suffix is
			// parsed instead.
			int partAfterNoAsInt = 1;
			
			try {
				partAfterNoAsInt = Integer.parseInt(partAfterNo);
			} catch (NumberFormatException e) {
				// keep the default 1
			}

			name = parts[0] + Container.no + (partAfterNoAsInt + 1);
		}
		
		// Each recursive step raises the suffix by one until an unused name is found. createName
		// caches the result, so the next call treats it as used.
		if( containsName( name ) ){
			return createUnknown(createName(name));
		} else {
			return createName(name);
		}
	}
	
	private void createSingleTokens(){
		this.singleTokens.put(Container.restrNameListPrefix, RestrNameListPrefix.theInstance());
		this.singleTokens.put(Container.parallel, Parallel.theInstance());
		this.singleTokens.put(Container.plus, Plus.theInstance());
		this.singleTokens.put(Container.point, PrefixSeparator.theInstance());
		this.singleTokens.put(Container.nil, Null.theInstance());
		this.singleTokens.put(Container.successfulTermination, SuccessfulTermination.theInstance());
		this.singleTokens.put(Container.invocationBracketOpen, InvocationBracketOpen.theInstance());
		this.singleTokens.put(Container.invocationBracketClose, InvocationBracketClose.theInstance());
		this.singleTokens.put(Container.bracketOpen, BracketOpen.theInstance());
		this.singleTokens.put(Container.bracketClose, BracketClose.theInstance());
		this.singleTokens.put(Container.comma, Comma.theInstance());
		this.singleTokens.put(Container.ad, Ad.theInstance());
	}
	
	private boolean isValidActionIdentifier( String identifier){
		
		// We have to make a difference between invocation and receive (!=?)
		if(		(identifier.length()>1 && isReceiveOrInvokeDecorated(identifier)) ||
				(identifier.length()>0 && !isReceiveOrInvokeDecorated(identifier)) ){
			return true;
		
		} else{
			// (the action is a ? or ! or an empty string)
			return false;
		}
	}
	
	private boolean isReceiveOrInvokeDecorated(String completeText){
		
		if( completeText.endsWith(String.valueOf(Container.receiveDecoration))
				|| completeText.endsWith(String.valueOf(Container.invocationDecoration))){
			return true;
		}
		
		return false;
	}
}
