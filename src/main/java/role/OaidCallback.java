package role;

/** Told of the advertising id once a provider has it, or of why it has none. */
public interface OaidCallback {
    void onOaidReceived(String oaid);

    void onOaidError(Exception error);
}
