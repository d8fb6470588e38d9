package garlic;

/** An error that reached a subscriber which has no error callback. */
public class SpinWell extends RuntimeException {
    public SpinWell(Throwable cause) {
        super(cause);
    }
}
