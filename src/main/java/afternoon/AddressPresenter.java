/*
 * Packs each request's fields into a parameter map and hands it to one post method, which sends it
 * with the shared HttpClient and relays success or failure on the UI thread of the activity given
 * at construction.
 */
package afternoon;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import anger.ClientCallback;
import anger.HttpClient;
import anger.RequestCallback;

/**
 * The withdrawal-address screen's requests to the app's server through {@link HttpClient}: checking a changed
 * address and saving an address with its remark and default flag. Answers come back on the screen's thread.
 */
public class AddressPresenter {

    public Activity activity;

    public AddressPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Both the current and the new address go in one request.
     */
    public void verifyAddress(Context context, String address, String newAddress, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), address);
        params.put(resemble.StringDecoder.decode("", ""), newAddress);
        post(context, params, callback);
    }

    public void updateAddress(Context context, int id, String address, boolean isDefault, String chain, String label,
                              String remark, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The address id goes as decimal text and the default flag as "1" or "0"; chain, label and
        // remark go as given.
        params.put(resemble.StringDecoder.decode("", ""), String.valueOf(id));
        params.put(resemble.StringDecoder.decode("", ""), address);
        params.put(resemble.StringDecoder.decode("", ""), isDefault ? "1" : "0");
        params.put(resemble.StringDecoder.decode("", ""), chain);
        params.put(resemble.StringDecoder.decode("", ""), label);
        params.put(resemble.StringDecoder.decode("", ""), remark);
        post(context, params, callback);
    }

    public final void post(Context context, HashMap<String, String> params, final RequestCallback callback) {
        // The client comes from the passed context, but replies are posted through the activity
        // field, so the presenter must be built with a live screen before any request.
        HttpClient.getInstance(context).postJson(resemble.StringDecoder.decode("", ""), params, new ClientCallback<String>() {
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
