/*
 * Passes the given directory and reasoner unchanged to the DirectoryAgentAdapter constructor,
 * adding nothing else.
 */
package lorveLix.agent;

import lorveLix.directory.Directory;
import lorveLix.reasoner.Reasoner;

public class DirectoryAgentCapability extends DirectoryAgentAdapter {
	
	public DirectoryAgentCapability(Directory directory, Reasoner reasoner) {
		super(directory, reasoner);
	}
	
	

}
