/*
 * Memoizes tokens by their text: createToken returns the token stored for a known string, and
 * otherwise asks the subclass's instantiate to build one and stores it. Subclasses decide what
 * kind of token a string becomes. refresh and remove drop mappings, so a later request for that
 * text builds a new token.
 */
package tokens.factory;

import basis.Container;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import scanner.exception.ScannerException;

import tokens.Token;

abstract class TokenCache {
	
	private Map<String,Token> cachedTokens;
	
	TokenCache(){
		this.cachedTokens = new HashMap<String,Token>();
	}
	
	Token createToken(String identifier) throws ScannerException{
		
		// Empty text is rejected before the lookup, so no empty key is ever cached.
		if(identifier.equals("")){
			throw new ScannerException(Container.noCreationOfEmptyToken);
		}
		
		if( this.cachedTokens.containsKey(identifier)){
			return this.cachedTokens.get(identifier);
		}else{
			// If instantiate throws, nothing is stored and the same text is tried again on the
			// next request.
			Token newToken = instantiate(identifier);
			this.cachedTokens.put(identifier, newToken);
			return newToken; 
		}
	}

	public Set<String> getCachedTokenAsStrings( ){
		Set<String> result = new HashSet<String>();
		for(Token current: this.cachedTokens.values()){
			result.add(current.toString());
		}
		return result;
	}

	Map<String, Token> getCachedTokens() {
		return cachedTokens;
	}
	
	void refresh(){
		this.cachedTokens.clear();
	}
	
	void remove(String toRemove){
		cachedTokens.remove(toRemove);
	}
	
	abstract Token instantiate(String identifier) throws  ScannerException;
}
