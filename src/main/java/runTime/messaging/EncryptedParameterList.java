package runTime.messaging;

import java.util.List;

/**
 * This class represents an entire encrypted parameter list.
 * 
 */
public class EncryptedParameterList {

    private List<EncryptedNameValuePair> parameters;

    public EncryptedParameterList(List<EncryptedNameValuePair> parameters) {
        this.parameters = parameters;
    }

    /**
     * @return Returns the parameters.
     */
    public List<EncryptedNameValuePair> getParameters() {
        return parameters;
    }

    /**
     * Return the number of parameters in this list.
     * 
     * @return number of encrypted name value pairs
     */
    public int size() {
        return parameters.size();
    }
}
