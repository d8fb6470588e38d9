package take;

import android.app.Activity;

import java.util.HashMap;

import anger.RequestCallback;

/** The pop-ups' requests to the app's server: a scene's pop-up list (the server's text), and the report that one was shown or opened. */
public class ApiClient {

    public void fetchConfig(Activity activity, String scene, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), scene);
        anger.HttpClient.getInstance(activity).postJson(anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", ""),
                params, RequestCallback.forward(callback));
    }

    public void report(Activity activity, int popupId, String action) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), "" + popupId);
        params.put(resemble.StringDecoder.decode("", ""), action);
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

    // the log upload's check: the upload's parameters, answered with whether the logs are to be sent
    public void request(android.content.Context context, String params, RequestCallback callback) {
        anger.HttpClient.getInstance(context).postSigned(anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", ""),
                params, "", RequestCallback.forward(callback));
    }

    // the log upload: the packed logs' file, under the upload's parameters
    public void uploadFile(android.content.Context context, String params, java.io.File file, RequestCallback callback) {
        anger.HttpClient.getInstance(context).upload(file.getPath(), anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", ""),
                params, RequestCallback.forward(callback));
    }
}
