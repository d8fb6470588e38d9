package treaty;

/** A presenter's start: the app's configuration, which its requests go by, is loaded (its code) or failed. */
public interface InitListener extends ConfigCallback {
}
