/*
 * Sends requests through one HTTP client and relays each outcome to a RequestCallback: get passes
 * query parameters to getWithParams, post passes a body to postSigned, and both pass the given
 * token.
 */
package anger;

import android.content.Context;

import java.util.HashMap;

/** Requests through the app's HTTP client {@link HttpClient}, answering a {@link RequestCallback}. */
public class HttpRequester {
    public final HttpClient client;

    public HttpRequester(HttpClient client) {
        this.client = client;
    }

    public static HttpRequester with(Context context) {
        return new HttpRequester(HttpClient.getInstance(context));
    }

    public void get(String url, HashMap<String, String> params, String token, RequestCallback callback) {
        client.getWithParams(url, params, token, answer(callback));
    }

    public void post(String url, String body, String token, RequestCallback callback) {
        client.postSigned(url, body, token, answer(callback));
    }

    /**
     * Adapts the callback: success data and failure code and message pass through unchanged, and a
     * null callback fails only once a result arrives.
     */
    static ClientCallback<Object> answer(final RequestCallback callback) {
        return new ClientCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        };
    }
}
