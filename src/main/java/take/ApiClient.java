package take;

import android.app.Activity;

import java.util.HashMap;

import anger.RequestCallback;

/** The pop-ups' requests to the app's server: a scene's pop-up list (the server's text), and the report that one was shown or opened. */
public class ApiClient {

    public void fetchConfig(Activity activity, String scene, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), scene);
        anger.ProcessWise.getInstance(activity).postJson(anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", ""),
                params, RequestCallback.forward(callback));
    }

    public void report(Activity activity, int popupId, String action) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), "" + popupId);
        params.put(resemble.StringDecoder.decode("", ""), action);
        anger.ProcessWise.getInstance(activity).postJson(anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", ""),
                params, new anger.ByMexican<String>() {
                    @Override
                    public void ventrodorsal(String data) {
                    }

                    @Override
                    public void hula(String code, String msg) {
                    }
                });
    }
}
