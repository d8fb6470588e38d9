package afternoon;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

/** The withdraw entry screen's requests: the withdraw methods the account may use, and the screen's click events. */
public class WithdrawPresenter {
    public Activity activity;

    public WithdrawPresenter(Activity activity) {
        this.activity = activity;
    }

    // reports which entry of the screen was clicked
    public void recordEvent(int eventId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), "" + eventId);
        anger.HttpClient.getInstance(activity).postJson(anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", ""),
                params, new anger.ClientCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
    }

    /** The methods come to the callback as the JSON array of the server's answer. */
    public void loadWithdrawTypes(Context context, final anger.ResultCallback callback) {
        anger.HttpClient.getInstance(context).postJson(anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", ""),
                new HashMap<String, String>(), new anger.ClientCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            Object types = new JSONObject(data).getJSONArray(resemble.StringDecoder.decode("", ""));
                            activity.runOnUiThread(() -> callback.onSuccess(types));
                        } catch (Exception e) {
                            onFailure("", e.toString());
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        activity.runOnUiThread(() -> callback.onFailure(code, msg));
                    }
                });
    }

    /** Sends the withdraw request of that amount to the account the form chose; the server's answer goes to the callback. */
    public void submitDraw(Activity activity, String amount, String account, final anger.RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), amount);
        params.put(resemble.StringDecoder.decode("", ""), account);
        anger.HttpClient.getInstance(activity).postJson(anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", ""),
                params, new anger.ClientCallback<String>() {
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
