/*
 * Posts the transfer page's requests to the base URL plus a path and turns each text answer into a
 * JSONObject. Results reach the ResultCallback through a main-looper Handler, so callers get
 * onSuccess or onError on the UI thread. A null callback means the answer is dropped.
 */
package afternoon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import org.json.JSONObject;

import anger.ClientCallback;
import anger.ResultCallback;

/** The transfer page's requests: the wallets' balances and rates, a transfer between them, and the page's steps. */
public class Presenter {
    public Context context;
    /**
     * Built on the main looper so that results posted from the client's callback run on the UI
     * thread.
     */
    public Handler main = new Handler(Looper.getMainLooper());

    public Presenter(Context context) {
        this.context = context;
    }

    // reports the step of the transfer the user has reached
    public void setStep(int step) {
        HashMap<String, String> params = new HashMap<>();
        // The step is sent as text, so 3 goes as "3". The null callback makes this request
        // fire-and-forget.
        params.put(resemble.StringDecoder.decode("", ""), "" + step);
        post(resemble.StringDecoder.decode("", ""), params, null);
    }

    /** The balances come as the server's JSON object. */
    public void fetchBalance(Context context, ResultCallback callback) {
        post(resemble.StringDecoder.decode("", ""), new HashMap<>(), callback);
    }

    public void submit(Context context, int transType, String currency, String amount, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), "" + transType);
        params.put(resemble.StringDecoder.decode("", ""), currency);
        params.put(resemble.StringDecoder.decode("", ""), amount);
        post(resemble.StringDecoder.decode("", ""), params, callback);
    }

    public void post(String path, HashMap<String, String> params, final ResultCallback callback) {
        anger.HttpClient.getInstance(context).postJson(anger.HostConfig.getInstance().baseUrl + path, params, new ClientCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (callback == null) {
                    return;
                }
                try {
                    // Parsing runs on the client's callback thread, and only the finished object
                    // is posted to the main thread.
                    JSONObject answer = new JSONObject(data);
                    main.post(() -> callback.onSuccess(answer));
                } catch (Exception e) {
                    // This calls the anonymous callback's own onFailure, so a body that is not a
                    // JSON object reaches the caller as onError with an empty code and the
                    // exception's text.
                    onFailure("", e.toString());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (callback != null) {
                    main.post(() -> callback.onError(code, msg));
                }
            }
        });
    }
}
