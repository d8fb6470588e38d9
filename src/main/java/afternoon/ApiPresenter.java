package afternoon;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import anger.ClientCallback;
import anger.RequestCallback;

/** The deposit result screen's request: the state of a deposit order, answered with the server's JSON text. */
public class ApiPresenter {
    public Activity activity;

    public ApiPresenter(Activity activity) {
        this.activity = activity;
    }

    /** A dialog's presenter: the dialog's context is the activity that shows it. */
    public ApiPresenter(android.content.Context context) {
        this((Activity) context);
    }

    /** Brings the app's configuration up to date; the listener hears when the presenter's requests can go. */
    public void setInitListener(treaty.InitListener listener) {
        art.AppHelper.getInstance().updateConfig(activity, false, listener);
    }

    /** A request with no fields to the given path, answered with the server's JSON text (on the main thread, where the client delivers it). */
    public void request(String path, final RequestCallback callback) {
        anger.HttpClient.getInstance(activity).postJson(anger.HostConfig.getInstance().baseUrl + path,
                new HashMap<String, String>(), RequestCallback.forward(callback));
    }

    public void queryDepositStatus(String orderNo, String payType, String amount, final RequestCallback callback) throws UnsupportedEncodingException {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), URLEncoder.encode(orderNo, "UTF-8"));
        params.put(resemble.StringDecoder.decode("", ""), payType);
        params.put(resemble.StringDecoder.decode("", ""), amount);
        anger.HttpClient.getInstance(activity).postJson(anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", ""),
                params, new ClientCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        activity.runOnUiThread(() -> callback.onSuccess(data));
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        activity.runOnUiThread(() -> callback.onFailure(code, msg));
                    }
                });
    }

    // A question to the community: its source (a product or a topic, by id and tag) and its text
    public void submitQuestion(final Activity host, int sourceId, String sourceTag, String content, final RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), String.valueOf(sourceId));
        params.put(resemble.StringDecoder.decode("", ""), sourceTag == null ? "" : sourceTag);
        params.put(resemble.StringDecoder.decode("", ""), content);
        anger.HttpClient.getInstance(host).postJson(anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", ""),
                params, new ClientCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        host.runOnUiThread(() -> callback.onSuccess(data));
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        host.runOnUiThread(() -> callback.onFailure(code, msg));
                    }
                });
    }
}
