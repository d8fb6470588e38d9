package art;

import android.content.Context;

import java.util.HashMap;

import anger.AppConfig;
import anger.ClientCallback;
import anger.RemoteConfig;

/**
 * One update of the app's configuration: asks the server for it, keeps a valid answer in the file that
 * {@link RemoteConfig} reads first, and reloads it. The callback hears 1 when the new configuration is in use,
 * 2 when the server's answer was no configuration; a failed request passes the server's code on.
 */
public class ConfigTask {
    public treaty.ConfigCallback callback;
    public final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());

    public ConfigTask(treaty.ConfigCallback callback) {
        this.callback = callback;
    }

    public void setCallback(treaty.ConfigCallback callback) {
        this.callback = callback;
    }

    public void start(Context context, boolean force) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("force", String.valueOf(force));
        new anger.HostFailover("").postJson(context, "app/config", fields, new ClientCallback() {
            @Override
            public void onSuccess(Object data) {
                String json = data == null ? "" : data.toString().trim();
                boolean valid = recording.JsonHelper.isJson(json);
                if (valid) {
                    RemoteConfig remoteConfig = RemoteConfig.getInstance();
                    foot.FileStore.write(remoteConfig.resolveMode() + AppConfig.getThreshold(), json);
                    remoteConfig.load();
                }
                main.post(() -> {
                    if (callback != null) {
                        if (valid) {
                            callback.onSuccess(1);
                        } else {
                            callback.onFailure(2, json);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String code, String msg) {
                main.post(() -> {
                    if (callback != null) {
                        int number;
                        try {
                            number = Integer.parseInt(code);
                        } catch (NumberFormatException e) {
                            number = -1;
                        }
                        callback.onFailure(number, msg);
                    }
                });
            }
        });
    }
}
