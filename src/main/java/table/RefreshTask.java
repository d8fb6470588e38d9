/*
 * Pool-thread job queued after the check passes: it flushes the logger, then packs and uploads
 * through the callback's uploader.
 */
package table;

public class RefreshTask implements Runnable{
    public final ResultCallback callback;

    public RefreshTask(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        anger.Logger.get().flush();
        LogUploader.pack(callback.outer);
        LogUploader.startUpload(callback.outer,callback.token,callback.listener);
    }
}
