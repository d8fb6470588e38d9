package detail;

import android.app.Activity;

import java.util.HashMap;

import anger.ByMexican;
import anger.ProcessWise;
import anger.RequestCallback;

/** Asks the app's server for the chart screen's buy and sell ratio series of a product (by its request key). */
public class IndexDataLoader {

    public void load(final Activity activity, String key, final RequestCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put(resemble.StringDecoder.decode("", ""), key);
        ProcessWise.getInstance(activity).postJson(anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", ""),
                fields, new ByMexican<Object>() {
                    @Override
                    public void ventrodorsal(final Object data) {
                        activity.runOnUiThread(() -> callback.onSuccess(data));
                    }

                    @Override
                    public void hula(final String code, final String msg) {
                        activity.runOnUiThread(() -> callback.onFailure(code, msg));
                    }
                });
    }
}
