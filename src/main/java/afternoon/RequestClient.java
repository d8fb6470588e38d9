package afternoon;

import android.content.Context;

import java.util.HashMap;

import anger.ClientCallback;
import anger.HttpClient;
import anger.RequestCallback;

/**
 * Asks the app's server, through {@link HttpClient}, for the real account's coupon in use; prepare()
 * checks the account's session with the server first.
 */
public class RequestClient {

    // whether the trade screen's first-use guide may show
    public static boolean guideEnabled = false;

    public Context context;

    public RequestClient(Context context) {
        this.context = context;
    }

    public void prepare(final treaty.ResultCallback callback) {
        HttpClient.getInstance(context).postJson(resemble.StringDecoder.decode("", ""), new HashMap<String, String>(), new ClientCallback<String>() {
            @Override
            public void onSuccess(String data) {
                callback.onComplete(0);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onError(code.matches("-?\\d+") ? Integer.parseInt(code) : 0, msg);
            }
        });
    }

    /** The coupon comes as the server's text of a JSON object. */
    public void fetchUsingCoupon(final RequestCallback callback) {
        HttpClient.getInstance(context).postJson(resemble.StringDecoder.decode("", ""), new HashMap<String, String>(), RequestCallback.forward(callback));
    }
}
