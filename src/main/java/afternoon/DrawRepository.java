/*
 * Both requests go through send, which forwards to DepositApi.send, so answers arrive on the
 * stored activity's UI thread. send then turns the answer text into a JSONObject before the caller
 * sees it. The request always runs with the stored activity, whatever context is passed in.
 */
package afternoon;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

import anger.RequestCallback;

/** The withdraw page's requests: the account's withdraw details (balance, rate, bank cards) and the fee of an amount; each answer comes as a JSON object. */
public class DrawRepository {
    public Activity activity;

    public DrawRepository(Activity activity) {
        this.activity = activity;
    }

    public void loadDrawInfo(Context context, RequestCallback callback) {
        send("withdraw/info", new HashMap<>(), callback);
    }

    public void queryFee(Context context, String amount, String cardNumber, RequestCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("amount", amount);
        // The card number is sent even when empty; DrawPresenter passes "" for the USDT page.
        fields.put("cardNumber", cardNumber);
        send("withdraw/fee", fields, callback);
    }

    public void send(String path, HashMap<String, String> fields, final RequestCallback callback) {
        new DepositApi(activity).send(path, fields, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    // Text that does not parse as a JSON object becomes a failure with an empty
                    // code and the exception's text, so callers handle parse errors and server
                    // errors on one path.
                    callback.onSuccess(new JSONObject(data.toString()));
                } catch (Exception e) {
                    callback.onFailure("", e.toString());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
