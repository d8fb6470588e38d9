package anger;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * One request to an address through the app's HTTP client {@link HttpClient}: GET or POST, its parameters
 * given as a JSON object, and the user's token; the answer (or the failure) goes to the callback.
 */
public class HttpCall {
    public final String url;

    public HttpCall(String url) {
        this.url = url;
    }

    public void execute(Context context, String method, String paramsJson, String token, final HttpCallback<Object> callback) {
        HashMap<String, String> params = new Gson().fromJson(paramsJson, new TypeToken<HashMap<String, String>>() {
        }.getType());
        ClientCallback<Object> answer = new ClientCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, url);
            }
        };
        HttpClient client = HttpClient.getInstance(context);
        if ("GET".equalsIgnoreCase(method)) {
            client.getWithParams(url, params, token, answer);
        } else {
            client.postJsonWithToken(token, url, params, answer);
        }
    }
}
