package take;

import android.app.Activity;

import java.util.HashMap;

import anger.ClientCallback;
import anger.DataCallback;
import anger.HttpClient;

/** Asks the app's server for the chart screen's index series; the answer comes back on the UI thread, where HttpClient hands it. */
public class IndexLoader {

    public void load(Activity activity, final DataCallback callback) {
        HttpClient.getInstance(activity).postJson(anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", ""),
                new HashMap<String, String>(), new ClientCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onLoaded(data);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        callback.onError(code, msg);
                    }
                });
    }
}
