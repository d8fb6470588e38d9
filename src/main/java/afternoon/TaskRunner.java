package afternoon;

import android.app.Activity;

import java.util.HashMap;

import anger.ClientCallback;
import anger.HttpClient;
import anger.ResultCallback;

/** Reports a finished task (by its level) to the app's server, through {@link HttpClient}; the answer's text goes to the caller. */
public class TaskRunner {
    public Activity activity;

    public TaskRunner(Activity activity) {
        this.activity = activity;
    }

    public void start(int level, ResultCallback callback) {
        send(resemble.StringDecoder.decode("", ""), level, callback);
    }

    // A task done once per account, not once a day
    public void startAlternate(int level, ResultCallback callback) {
        send(resemble.StringDecoder.decode("", ""), level, callback);
    }

    public void startSpecial(ResultCallback callback) {
        send(resemble.StringDecoder.decode("", ""), 0, callback);
    }

    public final void send(String path, int level, final ResultCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put(resemble.StringDecoder.decode("", ""), "" + level);
        HttpClient.getInstance(activity).postJson(path, fields, new ClientCallback<String>() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
