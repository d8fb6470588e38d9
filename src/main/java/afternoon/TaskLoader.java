package afternoon;

import android.app.Activity;

import java.util.HashMap;

import anger.ClientCallback;
import anger.HttpClient;
import anger.RequestCallback;

/** Asks the app's server, through {@link HttpClient}, for the limited-time tasks that the side menu lists. */
public class TaskLoader {
    public Activity activity;

    public TaskLoader(Activity activity) {
        this.activity = activity;
    }

    /** Checks the real account's session with the server before its tasks are asked for. */
    public void checkAccount(final treaty.ResultCallback callback) {
        HttpClient.getInstance(activity).postJson(resemble.StringDecoder.decode("", ""), new HashMap<String, String>(), new ClientCallback<String>() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(0);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFail(code.matches("-?\\d+") ? Integer.parseInt(code) : 0, msg);
            }
        });
    }

    /** The tasks come as the server's text of a JSON array. */
    public void load(Activity activity, final RequestCallback callback) {
        HttpClient.getInstance(activity).postJson(resemble.StringDecoder.decode("", ""), new HashMap<String, String>(), RequestCallback.forward(callback));
    }

    /** The task page's data (points, check-ins, the week and its task lists), as the server's text. */
    public void requestIndex(RequestCallback callback) {
        post(resemble.StringDecoder.decode("", ""), callback);
    }

    /** The user's points, as the server's text. */
    public void requestUserInfo(RequestCallback callback) {
        post(resemble.StringDecoder.decode("", ""), callback);
    }

    public final void post(String path, final RequestCallback callback) {
        HttpClient.getInstance(activity).postJson(path, new HashMap<String, String>(), new ClientCallback<String>() {
            @Override
            public void onSuccess(String data) {
                activity.runOnUiThread(() -> callback.onSuccess(data));
            }

            @Override
            public void onFailure(String code, String msg) {
                activity.runOnUiThread(() -> callback.onFailure(code, msg));
            }
        });
    }

    /** A token for the real account, as the server's text. */
    public void requestToken(Activity activity, RequestCallback callback) {
        this.activity = activity;
        post(resemble.StringDecoder.decode("", ""), callback);
    }

    /** Claims a task's reward (the task's daily tag); the answer is the server's text. */
    public void claimReward(int dailyTag, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), "" + dailyTag);
        HttpClient.getInstance(activity).postJson(resemble.StringDecoder.decode("", ""), params, new ClientCallback<String>() {
            @Override
            public void onSuccess(String data) {
                activity.runOnUiThread(() -> callback.onSuccess(data));
            }

            @Override
            public void onFailure(String code, String msg) {
                activity.runOnUiThread(() -> callback.onFailure(code, msg));
            }
        });
    }
}
