package runTime.messaging;

/**
 * This class represents the encrypted counterpart {@link NameValuePair}.
 */
public class EncryptedNameValuePair {

    private EncryptedString name;

    private EncryptedString value;

    public EncryptedNameValuePair(EncryptedString name, EncryptedString value) {
        this.name = name;
        this.value = value;
    }

    /**
     * @return Returns the name.
     */
    public EncryptedString getName() {
        return name;
    }

    /**
     * @return Returns the value.
     */
    public EncryptedString getValue() {
        return value;
    }
}
