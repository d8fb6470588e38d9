package afternoon;

import android.content.Context;

import java.util.HashMap;

import anger.ClientCallback;
import anger.RequestCallback;

/**
 * The devices signed in to the user's account, asked of the app's server; the answer goes to the caller's
 * callback on the main thread as the server sent it.
 */
public class DeviceModel {
    public Context context;
    public final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());

    public DeviceModel(Context context) {
        this.context = context;
    }

    public void requestDeviceList(RequestCallback callback) {
        new anger.HostFailover("").postJson(context, "user/devices", new HashMap<>(), new ClientCallback() {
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
