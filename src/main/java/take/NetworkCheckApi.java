package take;

import android.content.Context;

import org.json.JSONArray;

import java.util.HashMap;

import anger.ClientCallback;
import anger.RequestCallback;

/**
 * The network check's requests to the app's server: what the server sees of this device's network, and the
 * upload of the check's results with their overall status. Each answer goes to the caller's callback on the main thread.
 */
public class NetworkCheckApi {
    public final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());

    public void queryNetworkInfo(Context context, RequestCallback callback) {
        send(context, "network/info", new HashMap<>(), callback);
    }

    public void uploadResult(Context context, String status, JSONArray results, RequestCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("status", status);
        fields.put("results", results.toString());
        send(context, "network/report", fields, callback);
    }

    public final void send(Context context, String path, HashMap<String, String> fields, RequestCallback callback) {
        new anger.HostFailover("").postJson(context, path, fields, new ClientCallback() {
            @Override
            public void onSuccess(Object data) {
                main.post(() -> callback.onSuccess(data));
            }

            @Override
            public void onFailure(String code, String msg) {
                main.post(() -> callback.onFailure(code, msg));
            }
        });
    }
}
