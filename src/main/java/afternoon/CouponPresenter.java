/*
 * Both requests build one field from the coupon id and go through post, which hands HttpClient's
 * answer text to the caller's ResultCallback with no thread switch of its own. exchangeCoupon
 * wraps the caller's callback, so the caller hears the result first and the screen listener
 * second. The screen listener is skipped when it was never set or was set to null.
 */
package afternoon;

import android.content.Context;

import java.util.HashMap;

import anger.ClientCallback;
import anger.HttpClient;
import anger.ResultCallback;

/**
 * The coupon screen's requests to the app's server through {@link HttpClient}: a coupon's details and its exchange.
 * After an exchange the screen's {@link treaty.ResultCallback} hears it, so that the details are read again.
 */
public class CouponPresenter {

    public Context context;
    /**
     * Null until setCallback is called. exchangeCoupon checks it when each answer arrives, not
     * when the request is sent.
     */
    public treaty.ResultCallback callback;

    public CouponPresenter(Context context) {
        this.context = context;
    }

    public void setCallback(treaty.ResultCallback callback) {
        this.callback = callback;
    }

    public void loadCouponDetails(int couponId, ResultCallback result) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), String.valueOf(couponId));
        post(params, result);
    }

    public void exchangeCoupon(final int couponId, final ResultCallback result) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), String.valueOf(couponId));
        post(params, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                result.onSuccess(data);
                // The caller's result is delivered before the listener. The listener gets the
                // coupon id rather than the server's answer; for example, exchanging coupon 42
                // reports 42.
                if (callback != null) {
                    callback.onSuccess(couponId);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                result.onFailure(code, msg);
                if (callback != null) {
                    // The listener gets the id and only the message; the failure code reaches the
                    // caller's result alone.
                    callback.onError(couponId, msg);
                }
            }
        });
    }

    public final void post(HashMap<String, String> params, final ResultCallback result) {
        // No runOnUiThread here, unlike the other request helpers, so both callbacks run wherever
        // HttpClient delivers them.
        HttpClient.getInstance(context).postJson(resemble.StringDecoder.decode("", ""), params, new ClientCallback<String>() {
            @Override
            public void onSuccess(String data) {
                result.onSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                result.onFailure(code, msg);
            }
        });
    }
}
