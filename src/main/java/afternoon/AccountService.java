/*
 * Builds a parameter map for each request (the code request, or binding option A, B or C) and
 * sends it through one post method, which picks a client by the set timeout and hands the answer
 * back on the given activity's UI thread. Boolean choices travel as "1" or "0" and numbers as
 * decimal text. setTimeout affects only requests posted after it.
 */
package afternoon;

import android.app.Activity;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import anger.ClientCallback;
import anger.HttpClient;
import anger.RequestCallback;

/**
 * The withdrawal-address confirmation's requests to the app's server through {@link HttpClient}: the
 * verification code, and binding an address (A), a bank card (B) or a bank's address (C) with the
 * account's password and that code. Answers come back on the screen's thread.
 */
public class AccountService {
    public Activity activity;
    public int timeout = 0;

    public AccountService(Activity activity) {
        this.activity = activity;
    }

    // Gives the requests sent from now on this many seconds to answer
    public void setTimeout(int seconds) {
        // Zero, the default, or any negative value keeps the shared client; a positive value, say
        // 30, gives later posts a 30-second read timeout.
        timeout = seconds;
    }

    public void sendCode(Activity activity, String challenge, String type, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), challenge);
        params.put(resemble.StringDecoder.decode("", ""), type);
        post(activity, params, callback);
    }

    public void sendOptionA(Activity activity, String customerId, String customerName, boolean secondAddress,
                            String password, String code, String address, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), customerId);
        params.put(resemble.StringDecoder.decode("", ""), customerName);
        // Sent as "1" for a second address and "0" otherwise.
        params.put(resemble.StringDecoder.decode("", ""), secondAddress ? "1" : "0");
        params.put(resemble.StringDecoder.decode("", ""), password);
        params.put(resemble.StringDecoder.decode("", ""), code);
        params.put(resemble.StringDecoder.decode("", ""), address);
        post(activity, params, callback);
    }

    public void sendOptionB(Activity activity, int bankerId, String bankName, boolean useIban,
                            String password, String code, String cardCode, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The bank id goes as its decimal text, so 12 becomes "12".
        params.put(resemble.StringDecoder.decode("", ""), String.valueOf(bankerId));
        params.put(resemble.StringDecoder.decode("", ""), bankName);
        params.put(resemble.StringDecoder.decode("", ""), useIban ? "1" : "0");
        params.put(resemble.StringDecoder.decode("", ""), password);
        params.put(resemble.StringDecoder.decode("", ""), code);
        params.put(resemble.StringDecoder.decode("", ""), cardCode);
        post(activity, params, callback);
    }

    public void sendOptionC(Activity activity, String bankName, String shortcode, String address,
                            String password, String code, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), bankName);
        params.put(resemble.StringDecoder.decode("", ""), shortcode);
        params.put(resemble.StringDecoder.decode("", ""), address);
        params.put(resemble.StringDecoder.decode("", ""), password);
        params.put(resemble.StringDecoder.decode("", ""), code);
        post(activity, params, callback);
    }

    public final void post(Activity activity, HashMap<String, String> params, final RequestCallback callback) {
        // Without a timeout every request goes through the single shared client instance.
        HttpClient wise = HttpClient.getInstance(activity);
        if (timeout > 0) {
            // A fresh HttpClient is built so the read timeout changes only its own client field,
            // leaving the shared instance's client as it was.
            wise = new HttpClient(activity);
            wise.client = wise.client.newBuilder().readTimeout(timeout, TimeUnit.SECONDS).build();
        }
        wise.postJson(resemble.StringDecoder.decode("", ""), params, new ClientCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Callbacks run on the activity passed to post, not the one given to the
                // constructor, so the calling screen gets the answer on its UI thread.
                activity.runOnUiThread(() -> callback.onSuccess(data));
            }

            @Override
            public void onFailure(String code, String msg) {
                activity.runOnUiThread(() -> callback.onFailure(code, msg));
            }
        });
    }
}
