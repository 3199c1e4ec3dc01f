/*
 * Singleton cache that maps each distinct name string to one shared Channel token, reused on later
 * requests.
 */
package tokens.factory;

import tokens.Channel;
import tokens.Token;

public class NameCache extends TokenCache {
	
	private static NameCache theInstance = new NameCache();
	
	private NameCache (){
		super();
	}

	@Override
	Token instantiate(String identifier) {
		
		return new Channel(identifier);
	}
	
	public static NameCache getTheInstance(){
		return theInstance;
	}
}
