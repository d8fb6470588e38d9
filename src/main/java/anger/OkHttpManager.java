/*
 * Each send path ends in sendDirect, which builds one OkHttp request from this instance's method
 * and body kind, enqueues it on the shared client, and hands its outcome to answer. answer moves
 * to the main looper and chooses success or failure by whether a code is given, so a bad build, a
 * network error and a non-2xx status all end in onFailure, the first two with an empty code.
 */
package anger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the requests of {@link announce.AccountBase} through the app's OkHttp client ({@link HttpClient}): the given
 * method, the parameters as a query (GET) or as the body, JSON or a form. The answer's text, or the failure, comes
 * back on the main thread.
 */
public class OkHttpManager {
    public final String method;
    public final boolean isJson;

    /**
     * The method and body kind are fixed per instance, so one manager serves one kind of request;
     * the method is compared without case only to spot GET.
     */
    public OkHttpManager(String method, boolean isJson) {
        this.method = method;
        this.isJson = isJson;
    }

    public void send(Context context, String url, String params, String baseUrl, HttpCallback callback) {
        // The path is appended to baseUrl as is, with no slash added: a base ending in "/api" and
        // url "/login" give "/api/login".
        sendDirect(context, baseUrl + url, null, params, callback);
    }

    public void sendWithHeaders(Context context, String url, String params, HashMap<String, String> headers,
            String baseUrl, HttpCallback callback) {
        sendDirect(context, baseUrl + url, headers, params, callback);
    }

    public void sendDirect(Context context, String url, HashMap<String, String> headers, String params,
            final HttpCallback callback) {
        Request.Builder builder = new Request.Builder();
        try {
            if ("GET".equalsIgnoreCase(method)) {
                // GET adds params after a "?" only when they are non-empty, and joins them without
                // encoding them.
                builder.url(params == null || params.isEmpty() ? url : url + "?" + params).get();
            } else {
                MediaType type = MediaType.parse(isJson ? "application/json; charset=utf-8"
                        : "application/x-www-form-urlencoded");
                // Any method other than GET gets a body, and null params become an empty body.
                builder.url(url).method(method, RequestBody.create(params == null ? "" : params, type));
            }
        } catch (IllegalArgumentException e) {
            // A malformed url or a method OkHttp refuses throws IllegalArgumentException, which is
            // reported as a failure with an empty code instead of being thrown to the caller.
            answer(callback, null, "", e.getMessage());
            return;
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces an earlier value of the same name; it does not add a second
                // one.
                builder.header(header.getKey(), header.getValue());
            }
        }
        HttpClient.getInstance(context).client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(callback, null, "", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on OkHttp's thread, before the hop to the main thread.
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    answer(callback, body, null, null);
                } else {
                    // A non-2xx answer is a failure whose code is the HTTP status (404 gives
                    // "404"), and its body text is dropped.
                    answer(callback, null, String.valueOf(response.code()), response.message());
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public final void answer(final HttpCallback callback, final String body, final String code, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A null code marks success, so every failure path passes a non-null code, an
                // empty string when there is no status.
                if (code == null) {
                    callback.onSuccess(body);
                } else {
                    callback.onFailure(code, msg);
                }
            }
        });
    }
}
