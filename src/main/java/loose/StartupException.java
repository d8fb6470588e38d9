/*
 * Unchecked exception that wraps failures during startup discovery or initialization.
 */
package loose;

public final class StartupException extends RuntimeException {
    public StartupException(String message) {
        super(message);
    }

    public StartupException(Throwable throwable) {
        super(throwable);
    }
}
