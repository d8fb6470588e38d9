package afternoon;

import android.app.Activity;

import java.util.HashMap;

import anger.RequestCallback;

/** {@link ApiClient} as the coupon dialog names it, with the coupon code's exchange for the logged-in account. */
public class RequestModel extends ApiClient {

    public RequestModel(Activity activity) {
        super(activity);
    }

    // Takes the logged-in account's token for the requests that send it; ready only when there is one
    public void prepare(treaty.PrepareCallback callback) {
        token = anger.UserManager.getInstance().token;
        if (token == null || token.isEmpty()) {
            callback.onFailed(0, "");
        } else {
            callback.onReady(0);
        }
    }

    // Exchanges a coupon's code for the logged-in account; the server's text answers
    public void exchangeCode(int code, RequestCallback callback) {
        HashMap<String, String> params = tokenParams();
        params.put(resemble.StringDecoder.decode("", ""), "" + code);
        post(activity, params, false, callback);
    }
}
