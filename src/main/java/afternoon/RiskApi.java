package afternoon;

import android.app.Activity;

import java.util.HashMap;

import anger.ClientCallback;
import anger.ResultCallback;

/** The risk assessment's request to the app's server; the answer goes to the caller's callback as the server sent it. */
public class RiskApi {
    public Activity activity;

    public RiskApi(Activity activity) {
        this.activity = activity;
    }

    public void check(int type, ResultCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("type", "" + type);
        new anger.HostFailover("").postJson(activity, "risk/check", fields, new ClientCallback() {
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
}
