/*
 * Every request goes through send, which posts the path and fields through a new HostFailover for
 * each call. It moves both success and failure back to the activity's UI thread with
 * runOnUiThread. Most methods pass the caller's RequestCallback straight through. queryDeposit
 * adapts it to a ResultCallback, and cancelDeposit parses the answer into a status and a message.
 * DrawRepository reuses send for its withdraw requests.
 */
package afternoon;

import android.app.Activity;

import java.util.HashMap;

import anger.ClientCallback;
import anger.RequestCallback;

/** The deposit screens' requests to the app's server; each answer goes to the caller's callback as the server sent it. */
public class DepositApi {
    /**
     * This is the context given to HostFailover, and also the activity whose UI thread runs every
     * callback.
     */
    public Activity activity;

    public DepositApi(Activity activity) {
        this.activity = activity;
    }

    public void getCryptoInfo(String amount, RequestCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("amount", amount);
        send("deposit/crypto/info", fields, callback);
    }

    public void getCoinTypes(RequestCallback callback) {
        // Sends an empty field map, not null.
        send("deposit/crypto/types", new HashMap<>(), callback);
    }

    public void getAddress(String coinName, String typeId, RequestCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("coinName", coinName);
        fields.put("typeId", typeId);
        send("deposit/crypto/address", fields, callback);
    }

    public void submitFeedback(conference.medication.enterprise.electionclimb.WalletInfo.WalletType type, String amount,
                               String content, int reason, String orderNo, RequestCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        // The wallet type goes as its enum constant's name, so renaming a constant changes what
        // the server receives.
        fields.put("walletType", type.name());
        fields.put("amount", amount);
        fields.put("content", content);
        // The reason goes as a decimal string; for example, 3 becomes "3".
        fields.put("reason", "" + reason);
        fields.put("orderNo", orderNo);
        send("deposit/feedback", fields, callback);
    }

    /** The deposit API needs no session of its own: the listener hears at once that it can be used. */
    public void connect(treaty.ConnectListener listener) {
        listener.onConnected(0);
    }

    public void queryDeposit(final anger.ResultCallback callback) {
        // Adapts send's RequestCallback to the caller's ResultCallback. Both calls already run on
        // the UI thread because send posts them there.
        send("deposit/offers", new HashMap<>(), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    public void send(String path, HashMap<String, String> fields, RequestCallback callback) {
        // A new HostFailover is built for every request. Both branches hand the answer to the UI
        // thread, so callers may touch views directly.
        new anger.HostFailover("").postJson(activity, path, fields, new ClientCallback() {
            @Override
            public void onSuccess(Object data) {
                activity.runOnUiThread(() -> callback.onSuccess(data));
            }

            @Override
            public void onFailure(String code, String msg) {
                activity.runOnUiThread(() -> callback.onFailure(code, msg));
            }
        });
    }

    // cancels an unpaid deposit order: the server's status and message, or the answer of a request that failed
    public void cancelDeposit(Activity activity, String orderId, final anger.ResultCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("orderId", orderId);
        send("deposit/cancel", fields, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    // The answer's text is parsed as a JSON object. optString gives an empty
                    // string for a missing key, so {"status":"ok"} yields status "ok" and message
                    // "".
                    org.json.JSONObject answer = new org.json.JSONObject(data.toString());
                    callback.onSuccess(answer.optString("status"), answer.optString("message"));
                } catch (org.json.JSONException e) {
                    // Text that is not a JSON object goes to the single-argument onFailure whole,
                    // as the raw answer.
                    callback.onFailure((Object) data.toString());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Only msg reaches the single-argument onFailure; the failure code is not passed
                // on.
                callback.onFailure((Object) msg);
            }
        });
    }
}
