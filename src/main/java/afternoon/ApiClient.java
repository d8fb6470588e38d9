package afternoon;

import android.app.Activity;

import java.util.HashMap;

import anger.ByMexican;
import anger.ProcessWise;
import anger.RequestCallback;

/** Asks the app's server, through {@link ProcessWise}, for the payment's status; the answer goes to the caller as the server sent it. */
public class ApiClient {
    public Activity activity;

    public ApiClient(Activity activity) {
        this.activity = activity;
    }

    public void requestStatus(int type, final RequestCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put(resemble.StringDecoder.decode("", ""), "" + type);
        ProcessWise.getInstance(activity).postJson(resemble.StringDecoder.decode("", ""), fields, new ByMexican<String>() {
            @Override
            public void ventrodorsal(String data) {
                callback.onSuccess(data);
            }

            @Override
            public void hula(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
