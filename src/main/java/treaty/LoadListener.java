package treaty;

/** Hears a load's progress and its result (status and code). */
public interface LoadListener {
    void onProgress(int progress);

    void onResult(int status, String code);
}
