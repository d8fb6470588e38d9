package treaty;

/** Told how a version check ended: a result code with a message, or the new settings taken (onUpdated). */
public interface UpgradeListener {
    void onResult(int code, String message);

    void onUpdated(int code);
}
