package role;

/** An id service that can't be reached or gives no id. */
public class OaidException extends Exception {
    public OaidException(String message) {
        super(message);
    }
}
