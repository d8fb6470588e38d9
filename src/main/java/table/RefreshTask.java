package table;

public class RefreshTask implements Runnable{
    public final ResultCallback callback;

    public RefreshTask(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        thus.LogWriter.getInstance().flush();
        LogUploader.pack(callback.outer);
        LogUploader.startUpload(callback.outer,callback.token,callback.listener);
    }
}
