package detail;

import android.app.Activity;

import java.util.HashMap;

import anger.HttpClient;
import anger.RequestCallback;

/** Asks the app's server for the chart screen's buy and sell ratio series of a product (by its request key); the server client answers on the UI thread. */
public class IndexDataLoader {

    public void load(Activity activity, String key, RequestCallback<Object> callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put(resemble.StringDecoder.decode("", ""), key);
        HttpClient.getInstance(activity).postJson(anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", ""),
                fields, RequestCallback.forward(callback));
    }
}
