package great;

/** An action that takes and gives no value. */
public interface JetSelf {
    void run() throws Exception;
}
