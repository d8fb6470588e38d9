package musical;

import android.app.Activity;

import com.google.gson.Gson;

import java.util.HashMap;

import anger.ClientCallback;

/**
 * Sends a screen's requests to the app's server and hands each answer back on the main thread as a
 * {@link Result}: whether it went through, and the answer, read into the type asked for when one is given.
 */
public class RequestHelper {
    public Activity activity;
    public final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());

    public static class Result {
        public boolean success;
        public Object data;
        public String code = "";
        public String message = "";
    }

    public interface Callback {
        void onResult(Result result);
    }

    public RequestHelper(Activity activity) {
        this.activity = activity;
    }

    public void send(String path, HashMap<String, String> fields, Class<?> type, Callback callback) {
        new anger.HostFailover("").postJson(activity, path, fields, new ClientCallback() {
            @Override
            public void onSuccess(Object data) {
                Result result = new Result();
                try {
                    result.data = type == null ? data : new Gson().fromJson(String.valueOf(data), type);
                    result.success = result.data != null;
                } catch (RuntimeException e) {
                    result.message = String.valueOf(e.getMessage());
                }
                main.post(() -> callback.onResult(result));
            }

            @Override
            public void onFailure(String code, String msg) {
                Result result = new Result();
                result.code = code;
                result.message = msg;
                main.post(() -> callback.onResult(result));
            }
        });
    }
}
