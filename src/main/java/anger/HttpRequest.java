package anger;

import android.app.Activity;

/** A signed request of a part of the app (its tag): a JSON text sent to a path, answered with the server's text. */
public class HttpRequest {
    public String tag;

    public HttpRequest(String tag) {
        this.tag = tag;
    }

    public void post(Activity activity, String path, String json, String token, RequestCallback callback) {
        HttpClient.getInstance(activity).postSigned(HostConfig.getInstance().baseUrl + path, json, token, RequestCallback.forward(callback));
    }
}
