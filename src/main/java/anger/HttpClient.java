/*
 * Sends the app's HTTP requests through one shared OkHttp client and hands the outcome of each
 * sent request back to a ClientCallback on the main thread. Each request method builds a body
 * (JSON, form text, multipart, or none for the two GET paths), starts from one of three header
 * builders, enqueues the call and returns it. OkHttp runs the enqueued callbacks off the main
 * thread; they read the response and route it through notifyResult or notifyFailure to postResult
 * or postFailure, which post onto a Handler bound to the main looper. Most methods catch a failure
 * while building, post it as a failure and return null. The two signed POSTs add headers carrying
 * a hash over the body, a millisecond timestamp and the client key.
 */
package anger;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Holds one OkHttpClient and one main-thread Handler; getInstance creates a shared instance
 * lazily, while calling the public constructor directly builds an independent client with its own
 * pools.
 */
public class HttpClient {
    /**
     * Tag passed as the first argument to the shoe.JetSelf calls in the request methods and their
     * catch blocks.
     */
    public static final String TAG = resemble.JetSelf.ventrodorsal("", "");
    /**
     * volatile so that a thread which sees a non-null instance in getInstance's unlocked check
     * also sees the fully built client and handler.
     */
    public static volatile HttpClient instance;
    /**
     * Content type of postForm's body.
     */
    public static final MediaType formType = MediaType.parse(resemble.JetSelf.ventrodorsal("", ""));
    public static final MediaType textType = MediaType.parse(resemble.JetSelf.ventrodorsal("", ""));
    /**
     * Content type of every JSON body: postSigned, postSignedWithHeaders, postJson, postJsonObject
     * and postJsonWithToken.
     */
    public static final MediaType jsonType = MediaType.parse(resemble.JetSelf.ventrodorsal("", ""));
    /**
     * One client for every request, so OkHttp's connection pool and dispatcher threads are reused
     * across calls.
     */
    public OkHttpClient client;
    /**
     * Bound to the main looper, so runnables from postResult and postFailure run on the main
     * thread in the order they were posted.
     */
    public Handler handler;
    /**
     * Used only as the last part of the text hashed in postSigned and postSignedWithHeaders.
     */
    public final String secret = resemble.JetSelf.ventrodorsal("", "");
    public static InputStream[] streams = null;

    /**
     * Returns the last path component only when the file exists, for example "dir/a.png" gives
     * "a.png"; a null, empty or missing path gives null, which upload treats as a reason to send
     * nothing.
     */
    public static String getFileName(String filePath) {
        if (filePath == null || "".equals(filePath))
            return null;

        File file = new File(filePath);
        if (file.exists()) {
            return file.getName();
        } else {
            return null;
        }
    }

    /**
     * Double-checked locking: the unlocked check skips the monitor once the instance exists, and
     * the second check inside it stops two threads that both saw null from building two clients.
     * The context argument is ignored after the first call.
     */
    public static HttpClient getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    // The application context lives as long as the process, so the singleton keeps
                    // no Activity alive.
                    instance = new HttpClient(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Connect timeout 10 s, read and write 20 s each; a call that exceeds one of them ends in the
     * enqueued callback's onFailure with an IOException.
     */
    public HttpClient(Context context) {
        client = new OkHttpClient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        // getMainLooper gives the main thread's looper from any context, so this holds whichever
        // thread creates the client.
        handler = new Handler(context.getMainLooper());
    }


    /**
     * Posts a raw JSON string with signature headers and the token, and returns the enqueued Call
     * so the caller can cancel it. If building the request throws, for example on a URL OkHttp
     * cannot parse or a null token, which addHeader rejects, a failure is posted and null is
     * returned.
     */
    public <T> Call postSigned(final String url, final String data, final String token, final ClientCallback<T> callback) {
        try {
            Call call;
            shoe.JetSelf.shammy(TAG, resemble.JetSelf.ventrodorsal("", "") + url + resemble.JetSelf.ventrodorsal("", "") + data);
            // The timestamp is read once and used both in the hash and in the header signedBuilder
            // adds, so the two always match; reading the clock twice could make them differ by a
            // millisecond.
            String nonce = resemble.JetSelf.ventrodorsal("", "") + System.currentTimeMillis();
            // signature over the payload, the timestamp and the client key
            String signature = hash(data + resemble.JetSelf.ventrodorsal("", "") + nonce + resemble.JetSelf.ventrodorsal("", "") + secret);
            shoe.JetSelf.shammy(TAG, resemble.JetSelf.ventrodorsal("", "") + signature);
            shoe.JetSelf.shammy(TAG, resemble.JetSelf.ventrodorsal("", "") + nonce);

            // RequestBody.create with a String encodes it as UTF-8 unless the media type names
            // another charset.
            RequestBody body = RequestBody.create(jsonType, data);
            // signedBuilder supplies the fixed headers plus signature and timestamp; the token
            // header is appended after them.
            Request request = signedBuilder(signature, nonce)
                    .addHeader(resemble.JetSelf.ventrodorsal("", ""), token)
                    .url(url).post(body).build();
            shoe.JetSelf.shammy(TAG, resemble.JetSelf.ventrodorsal("", "") + request.headers().toString());
            call = client.newCall(request);

            // enqueue returns at once and OkHttp calls this callback on its own dispatcher thread,
            // which is why every outcome is forwarded through the Handler instead of calling the
            // caller's callback here.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network errors, timeouts and cancellation arrive here; the caller gets fixed
                    // code and message strings, while the exception text only goes to
                    // shoe.JetSelf.imprudent.
                    HttpClient.notifyFailure(HttpClient.this, resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
                    shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                    shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + response);

                    // isSuccessful covers status codes 200 to 299; any other code, including a
                    // redirect OkHttp did not follow, goes to the else branch.
                    if (response.isSuccessful()) {
                        shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                        try {
                            // string() reads the whole body into memory and closes it; a read
                            // error midway lands in the catch below and becomes a failure.
                            String content = response.body().string();
                            shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + content);
                            HttpClient.notifyResult(HttpClient.this, content, callback);
                        } catch (IOException e) {
                            HttpClient.notifyFailure(HttpClient.this, resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
                            shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                        }
                    } else {
                        shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + response.code());
                        // The numeric status becomes the failure code as text, for example a 404
                        // reply reaches the callback as code "404".
                        HttpClient.notifyFailure(HttpClient.this, "" + response.code(), resemble.JetSelf.ventrodorsal("", ""), callback);
                    }
                }
            });
            // The Call is returned before its outcome is known; cancelling it makes OkHttp call
            // onFailure, which posts a failure.
            return call;
        } catch (Exception e) {
            shoe.JetSelf.imprudent(TAG, e.toString());
            shoe.JetSelf.imprudent(TAG, resemble.JetSelf.ventrodorsal("", ""));
            // Going through postFailure keeps the callback on the main thread here too, so it runs
            // only after this method has returned null.
            postFailure(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
        }
        return null;
    }

    /**
     * Turns the string map into a JSON object, so every value is sent as a JSON string, for
     * example {"id":"7"}, and posts it with the base headers and no token.
     */
    public <T> Call postJson(final String url, HashMap<String, String> params, final ClientCallback<T> callback) {
        try {
            JSONObject info = new JSONObject(params);
            RequestBody body = RequestBody.create(jsonType, info.toString());
            Request request = baseRequestBuilder().url(url).post(body).build();
            Call call = client.newCall(request);
            // This runs after newCall but before enqueue; a throw here leaves the Call unsent, and
            // the catch posts a failure and returns null.
            shoe.JetSelf.imprudent(TAG, url + resemble.JetSelf.ventrodorsal("", "") + params.toString());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    HttpClient.notifyFailure(HttpClient.this, resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
                    shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                    shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Same outcome handling as postSigned, except that the response object itself
                    // is not passed to shoe.JetSelf.imprudent first.
                    if (response.isSuccessful()) {
                        shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                        try {
                            String content = response.body().string();
                            shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + content);
                            HttpClient.notifyResult(HttpClient.this, content, callback);
                        } catch (IOException e) {
                            HttpClient.notifyFailure(HttpClient.this, resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
                            shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                        }
                    } else {
                        shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + response.code());
                        // The callback's failure code is the HTTP status as text, so callers can
                        // tell server replies from the fixed code used for network errors.
                        HttpClient.notifyFailure(HttpClient.this, "" + response.code(), resemble.JetSelf.ventrodorsal("", ""), callback);
                    }
                }
            });
            return call;
        } catch (Exception e) {
            shoe.JetSelf.imprudent(TAG, e.toString());
            shoe.JetSelf.imprudent(TAG, resemble.JetSelf.ventrodorsal("", ""));
            postFailure(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
        }
        return null;
    }

    /**
     * Like postJson, but the caller builds the JSONObject, so values keep their JSON types
     * (numbers, booleans, nested objects) instead of all becoming strings.
     */
    public <T> Call postJsonObject(final String url, JSONObject jsonObject, final ClientCallback<T> callback) {
        try {
            // A null jsonObject throws here and is reported through the catch as a failure with a
            // null Call.
            RequestBody body = RequestBody.create(jsonType, jsonObject.toString());
            Request request = baseRequestBuilder().url(url).post(body).build();
            Call call = client.newCall(request);
            shoe.JetSelf.imprudent(TAG, url + resemble.JetSelf.ventrodorsal("", "") + jsonObject.toString());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    HttpClient.notifyFailure(HttpClient.this, resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
                    shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                    shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A 2xx reply passes the raw body text to the callback; parsing it into T is
                    // left to the caller.
                    if (response.isSuccessful()) {
                        shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                        try {
                            String content = response.body().string();
                            shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + content);
                            HttpClient.notifyResult(HttpClient.this, content, callback);
                        } catch (IOException e) {
                            HttpClient.notifyFailure(HttpClient.this, resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
                            shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                        }
                    } else {
                        shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + response.code());
                        HttpClient.notifyFailure(HttpClient.this, "" + response.code(), resemble.JetSelf.ventrodorsal("", ""), callback);
                    }
                }
            });
            return call;
        } catch (Exception e) {
            shoe.JetSelf.imprudent(TAG, e.toString());
            shoe.JetSelf.imprudent(TAG, resemble.JetSelf.ventrodorsal("", ""));
            postFailure(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
        }
        return null;
    }

    /**
     * Like postJson, with the token taken first; one extra header carries the URL, a piece from
     * resemble.JetSelf.ventrodorsal and the token joined into one value. HttpCall uses this for
     * every request whose method is not GET.
     */
    public <T> Call postJsonWithToken(String token, final String url, HashMap<String, String> params, final ClientCallback<T> callback) {
        try {
            JSONObject info = new JSONObject(params);
            RequestBody body = RequestBody.create(jsonType, info.toString());
            // baseRequestBuilder's six headers come first, then this one; addHeader appends and
            // replaces nothing.
            Request request = baseRequestBuilder().addHeader(resemble.JetSelf.ventrodorsal("", ""), url + resemble.JetSelf.ventrodorsal("", "") + token)
                    .url(url)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            // request.headers() is read after build, so the text passed on includes the base
            // headers and the added token header.
            shoe.JetSelf.imprudent(TAG, request.headers().toString() + resemble.JetSelf.ventrodorsal("", "") + url + resemble.JetSelf.ventrodorsal("", "") + params.toString());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    HttpClient.notifyFailure(HttpClient.this, resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
                    shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                    shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                        try {
                            String content = response.body().string();
                            shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + content);
                            HttpClient.notifyResult(HttpClient.this, content, callback);
                        } catch (IOException e) {
                            HttpClient.notifyFailure(HttpClient.this, resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
                            shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                        }
                    } else {
                        shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + response.code());
                        // A non-2xx status becomes the failure code; the body of such a reply is
                        // not read.
                        HttpClient.notifyFailure(HttpClient.this, "" + response.code(), resemble.JetSelf.ventrodorsal("", ""), callback);
                    }
                }
            });
            return call;
        } catch (Exception e) {
            shoe.JetSelf.imprudent(TAG, e.toString());
            shoe.JetSelf.imprudent(TAG, resemble.JetSelf.ventrodorsal("", ""));
            postFailure(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
        }
        return null;
    }


    /**
     * Fetches url with the token header and streams the body into the file name inside directory
     * path. No body is set on the request, so Request.Builder sends it as GET. An empty path or
     * name returns null before any request, and no callback runs in that case.
     */
    public <T> Call download(String path, String name, final String url, String token, final ClientCallback<T> callback) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(name))
            return null;

        shoe.JetSelf.shammy(TAG, url + resemble.JetSelf.ventrodorsal("", "") + path);
        // Downloads and uploads share requestBuilder's header set rather than
        // baseRequestBuilder's.
        Request request = requestBuilder().addHeader(resemble.JetSelf.ventrodorsal("", ""), token).url(url).build();
        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpClient.notifyFailure(HttpClient.this, resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
                shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + response);

                // Only a 2xx reply writes anything to disk; other statuses leave any existing file
                // untouched.
                if (response.isSuccessful()) {
                    shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                    int len;
                    InputStream is = null;
                    FileOutputStream fos = null;
                    // 2048-byte buffer: the body is copied in chunks, so a large file is never
                    // held in memory whole.
                    byte[] buf = new byte[2048];
                    try {
                        is = response.body().byteStream();
                        // contentLength is -1 when the server sends no length, for example with
                        // chunked transfer, and 0 for an empty body; both are reported as success
                        // and no file is written.
                        if (response.body().contentLength() < 1) {
                            HttpClient.notifyResult(HttpClient.this, resemble.JetSelf.ventrodorsal("", ""), callback);
                        } else {
                            File file = new File(path);
                            if (!file.exists()) {
                                // mkdirs creates every missing parent directory; its result is not
                                // checked, so a directory that cannot be made shows up as an
                                // IOException from FileOutputStream below.
                                file.mkdirs();
                            }

                            File outFile = new File(path, name);
                            // FileOutputStream truncates an existing file of the same name, so a
                            // repeated download replaces it.
                            fos = new FileOutputStream(outFile);
                            // read returns -1 only at end of stream and may fill less than the
                            // whole buffer, so only len bytes are written each round.
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            fos.flush();
                            // Success is posted only after the last write and flush.
                            HttpClient.notifyResult(HttpClient.this, resemble.JetSelf.ventrodorsal("", ""), callback);
                        }
                    } catch (IOException e) {
                        // A read or write error midway reports a failure; the partly written file
                        // stays on disk.
                        HttpClient.notifyFailure(HttpClient.this, resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
                        shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                    } finally {
                        // Both streams are closed whatever the outcome; closing the body's stream
                        // also releases its connection.
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    }
                } else {
                    shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + response.code());
                    // Non-2xx replies report the status code as text, as in the other request
                    // methods.
                    HttpClient.notifyFailure(HttpClient.this, "" + response.code(), resemble.JetSelf.ventrodorsal("", ""), callback);
                }
            }
        });

        return call;
    }

    /**
     * Returns a fresh builder with the nine headers the signed POSTs need, device model, OS
     * release, signature and timestamp among them; a new builder per call keeps one request's
     * headers out of the next.
     */
    public final Request.Builder signedBuilder(String signature, String nonce) {
        return new Request.Builder()
                .addHeader(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""))
                .addHeader(resemble.JetSelf.ventrodorsal("", ""), Build.MODEL)
                .addHeader(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""))
                .addHeader(resemble.JetSelf.ventrodorsal("", ""), Build.VERSION.RELEASE)
                .addHeader(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""))
                .addHeader(resemble.JetSelf.ventrodorsal("", ""), signature)
                .addHeader(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""))
                .addHeader(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""))
                .addHeader(resemble.JetSelf.ventrodorsal("", ""), nonce);
    }

    /**
     * Seven headers for download and upload, device model and OS release among them, with no
     * signature or timestamp.
     */
    public final Request.Builder requestBuilder() {
        return new Request.Builder()
                .addHeader(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""))
                .addHeader(resemble.JetSelf.ventrodorsal("", ""), Build.MODEL)
                .addHeader(resemble.JetSelf.ventrodorsal("", ""), Build.VERSION.RELEASE)
                .addHeader(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""))
                .addHeader(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""))
                .addHeader(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""))
                .addHeader(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
    }

    /**
     * Six headers used by postJson, postJsonObject, postJsonWithToken, postForm, postMultipart and
     * getWithParams; each caller adds any token header itself.
     */
    public final Request.Builder baseRequestBuilder() {
        return new Request.Builder()
                .addHeader(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""))
                .addHeader(resemble.JetSelf.ventrodorsal("", ""), Build.MODEL)
                .addHeader(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""))
                .addHeader(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""))
                .addHeader(resemble.JetSelf.ventrodorsal("", ""), Build.VERSION.RELEASE)
                .addHeader(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
    }

    // Raw-typed bridges so the callbacks can deliver results of any type.
    public static void notifyFailure(HttpClient client, String code, String msg, ClientCallback callback) {
        // Static so the anonymous OkHttp callbacks pass HttpClient.this explicitly; forwards to
        // postFailure, which defers the call to the main thread.
        client.postFailure(code, msg, callback);
    }

    public static void notifyResult(HttpClient client, Object result, ClientCallback callback) {
        // The raw callback type lets a String body reach a ClientCallback of any T without a cast
        // at each call site; whether the value fits T shows only when the callback uses it.
        client.postResult(result, callback);
    }

    /**
     * Defers onSuccess to the main thread; a null callback is allowed, and the result is then
     * dropped.
     */
    public final <T> void postResult(final T result, final ClientCallback<T> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Same as postResult for failures; when called on the main thread from a catch block,
     * onFailure still runs later, after the current main-thread work ends.
     */
    public final <T> void postFailure(final String code, final String msg, final ClientCallback<T> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Writes each byte as hexadecimal, lowest index first. For a byte of -1, digital becomes 255
     * and gives "ff"; a byte of 10 stays 10, is below 16, so a piece from
     * resemble.JetSelf.ventrodorsal is appended before its single digit "a".
     */
    public static String toHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            // Java bytes are signed; adding 256 maps -128..-1 to 128..255, the unsigned value of
            // the same bits.
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append(resemble.JetSelf.ventrodorsal("", ""));
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }

    /**
     * Digests the UTF-8 bytes of signStr with the algorithm named by resemble.JetSelf.ventrodorsal
     * and returns the digest in hex; if that algorithm is not available it returns an empty string
     * instead of throwing.
     */
    public static String hash(String signStr) {
        String secret = "";
        try {
            MessageDigest digest = MessageDigest.getInstance(resemble.JetSelf.ventrodorsal("", ""));
            // UTF-8 is fixed so the same text gives the same hash on every device, whatever the
            // platform's default charset.
            digest.update(signStr.getBytes(StandardCharsets.UTF_8));
            secret = toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            //do nothing
        }
        return secret;
    }

    /**
     * Builds a form body by hand from the map: each key and value go through a format pattern from
     * resemble.JetSelf.ventrodorsal, and each piece after the first is preceded by another such
     * piece. Entries follow HashMap iteration order, which need not match insertion order.
     */
    public <T> Call postForm(final String url, HashMap<String, String> params, final ClientCallback<T> callback) {
        try {
            StringBuilder builder = new StringBuilder();
            // Counts pieces written so far, only to skip the joining piece before the first; {a=1,
            // b=2} yields piece(a,1), join, piece(b,2), and an empty map yields an empty body.
            int position = 0;
            Iterator<String> iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (position > 0) {
                    builder.append(resemble.JetSelf.ventrodorsal("", ""));
                }
                // String.format fills the pattern with the key first, then its value.
                builder.append(String.format(resemble.JetSelf.ventrodorsal("", ""), key, params.get(key)));
                position++;
            }
            String info = builder.toString();
            shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + url + resemble.JetSelf.ventrodorsal("", "") + info);

            // The text is sent as given with formType as its content type.
            RequestBody body = RequestBody.create(formType, info);
            Request request = baseRequestBuilder().url(url).post(body).build();
            Call call = client.newCall(request);
            shoe.JetSelf.imprudent(TAG, resemble.JetSelf.ventrodorsal("", "") + url);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    HttpClient.notifyFailure(HttpClient.this, resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
                    shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                    shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                        try {
                            String content = response.body().string();
                            shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + content);
                            HttpClient.notifyResult(HttpClient.this, content, callback);
                        } catch (IOException e) {
                            HttpClient.notifyFailure(HttpClient.this, resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
                            shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                        }
                    } else {
                        shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + response.code());
                        // A non-2xx status reports its code as text, the same rule as the JSON
                        // helpers.
                        HttpClient.notifyFailure(HttpClient.this, "" + response.code(), resemble.JetSelf.ventrodorsal("", ""), callback);
                    }
                }
            });
            return call;
        } catch (Exception e) {
            shoe.JetSelf.imprudent(TAG, e.toString());
            shoe.JetSelf.imprudent(TAG, resemble.JetSelf.ventrodorsal("", ""));
            postFailure(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
        }
        return null;
    }

    /**
     * Sends a multipart form: an optional file part first, then one text part per map entry;
     * either the file or the map may be null.
     */
    public <T> Call postMultipart(final String url, HashMap<String, String> params, File file, final ClientCallback<T> callback) {
        try {
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (file != null) {
                // The file is read when OkHttp writes the request, not here, so a file removed in
                // between ends in onFailure.
                RequestBody fileBody = RequestBody.create(MediaType.parse(resemble.JetSelf.ventrodorsal("", "")), file);
                bodyBuilder.addFormDataPart(resemble.JetSelf.ventrodorsal("", ""), file.getName(), fileBody);
            }
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + entry.getKey() + entry.getValue());
                    // String.valueOf turns a null key or value into the text "null", so such
                    // entries are sent rather than rejected.
                    bodyBuilder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
            shoe.JetSelf.imprudent(TAG, resemble.JetSelf.ventrodorsal("", "") + url);
            // MultipartBody.Builder.build throws when no part was added, for example with a null
            // file and null or empty params; the catch then posts a failure and returns null.
            Request request = baseRequestBuilder().url(url).post(bodyBuilder.build()).build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    HttpClient.notifyFailure(HttpClient.this, resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
                    shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                    shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                        try {
                            String content = response.body().string();
                            shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + content);
                            HttpClient.notifyResult(HttpClient.this, content, callback);
                        } catch (IOException e) {
                            HttpClient.notifyFailure(HttpClient.this, resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
                            shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                        }
                    } else {
                        shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + response.code());
                        // Same status handling as the other POSTs: the HTTP code as text, the body
                        // unread.
                        HttpClient.notifyFailure(HttpClient.this, "" + response.code(), resemble.JetSelf.ventrodorsal("", ""), callback);
                    }
                }
            });
            return call;
        } catch (Exception e) {
            shoe.JetSelf.imprudent(TAG, e.toString());
            shoe.JetSelf.imprudent(TAG, resemble.JetSelf.ventrodorsal("", ""));
            postFailure(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
        }
        return null;
    }

    /**
     * Same signing as postSigned, then the token header, then every entry of header in HashMap
     * iteration order. addHeader appends, so a name signedBuilder already set is sent twice rather
     * than replaced.
     */
    public <T> Call postSignedWithHeaders(final String url, final String data, HashMap<String, String> header, final String token, final ClientCallback<T> callback) {
        try {
            shoe.JetSelf.shammy(TAG, resemble.JetSelf.ventrodorsal("", "") + url + resemble.JetSelf.ventrodorsal("", "") + data);
            Call call;
            // One timestamp feeds both the hash and the header, as in postSigned.
            String nonce = resemble.JetSelf.ventrodorsal("", "") + System.currentTimeMillis();
            String signature = hash(data + resemble.JetSelf.ventrodorsal("", "") + nonce + resemble.JetSelf.ventrodorsal("", "") + secret);
            shoe.JetSelf.shammy(TAG, resemble.JetSelf.ventrodorsal("", "") + signature);
            shoe.JetSelf.shammy(TAG, resemble.JetSelf.ventrodorsal("", "") + nonce);

            RequestBody body = RequestBody.create(jsonType, data);
            Request.Builder builder = signedBuilder(signature, nonce);
            builder.addHeader(resemble.JetSelf.ventrodorsal("", ""), token);
            // A null header map, or a null name or value in it, throws; the catch reports a
            // failure and returns null without sending.
            for (String key : header.keySet()) {
                builder.addHeader(key, header.get(key));
            }
            Request request = builder.url(url).post(body).build();
            shoe.JetSelf.shammy(TAG, resemble.JetSelf.ventrodorsal("", "") + request.headers().toString());
            call = client.newCall(request);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    HttpClient.notifyFailure(HttpClient.this, resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
                    shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                    shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + response);

                    // From here the outcome handling matches postSigned exactly.
                    if (response.isSuccessful()) {
                        shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                        try {
                            String content = response.body().string();
                            shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + content);
                            HttpClient.notifyResult(HttpClient.this, content, callback);
                        } catch (IOException e) {
                            HttpClient.notifyFailure(HttpClient.this, resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
                            shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                        }
                    } else {
                        shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + response.code());
                        HttpClient.notifyFailure(HttpClient.this, "" + response.code(), resemble.JetSelf.ventrodorsal("", ""), callback);
                    }
                }
            });
            return call;
        } catch (Exception e) {
            shoe.JetSelf.imprudent(TAG, e.toString());
            shoe.JetSelf.imprudent(TAG, resemble.JetSelf.ventrodorsal("", ""));
            postFailure(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
        }
        return null;
    }

    /**
     * Sends the file at path as a single multipart part with the token header and returns the
     * Call. A null or empty path, or one naming no existing file, returns null before any request
     * and no callback runs.
     */
    public <T> Call upload(String path, String url, String token, final ClientCallback<T> callback) {
        if (TextUtils.isEmpty(getFileName(path)))
            return null;

        File file = new File(path);
        if (!file.exists())
            return null;

        shoe.JetSelf.shammy(TAG, url + resemble.JetSelf.ventrodorsal("", "") + path);
        // The body streams from the file while the request is written, so the file is never loaded
        // into memory whole.
        RequestBody fileBody = RequestBody.create(MediaType.parse(resemble.JetSelf.ventrodorsal("", "")), file);
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(resemble.JetSelf.ventrodorsal("", ""), file.getName(), fileBody)
                .build();
        // This method has no try block, so a URL OkHttp rejects or a null token throws to the
        // caller instead of reaching the callback.
        Request request = requestBuilder().addHeader(resemble.JetSelf.ventrodorsal("", ""), token).url(url).post(requestBody).build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpClient.notifyFailure(HttpClient.this, resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
                shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + response);

                // A 2xx reply hands the server's body text to the callback as the upload result.
                if (response.isSuccessful()) {
                    shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                    try {
                        String content = response.body().string();
                        shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + content);
                        HttpClient.notifyResult(HttpClient.this, content, callback);
                    } catch (IOException e) {
                        HttpClient.notifyFailure(HttpClient.this, resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
                        shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                    }
                } else {
                    shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + response.code());
                    // Non-2xx replies report the status code as text.
                    HttpClient.notifyFailure(HttpClient.this, "" + response.code(), resemble.JetSelf.ventrodorsal("", ""), callback);
                }

            }
        });
        return call;
    }

    /**
     * GET with the map's entries placed into the URL and the token as a header. Returns the
     * enqueued Call, or null after posting a failure when params is null or the request cannot be
     * built.
     */
    public <T> Call getWithParams(String url, HashMap<String, String> params, String token, final ClientCallback<T> callback) {
        Call call;
        Request request;
        shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + streams);
        // position doubles as the count of pieces: zero means the URL is used unchanged.
        int position = 0;
        StringBuilder sb = new StringBuilder();

        try {
            Iterator<String> it = params.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                if (position > 0) {
                    sb.append(resemble.JetSelf.ventrodorsal("", ""));
                }
                // Same key-then-value pattern and joining rule as postForm, so both build their
                // text the same way.
                sb.append(String.format(resemble.JetSelf.ventrodorsal("", ""), key, params.get(key)));
                position++;
            }
            // With at least one piece, the URL and the joined pieces go through one more pattern
            // from resemble.JetSelf.ventrodorsal; for {id=7} the URL becomes pattern(url,
            // piece(id,7)), and with an empty map it stays as passed.
            url = position == 0 ? url : String.format(resemble.JetSelf.ventrodorsal("", ""), url, sb.toString());

            shoe.JetSelf.shammy(TAG, token + resemble.JetSelf.ventrodorsal("", "") + url);

            request = baseRequestBuilder()
                    .addHeader(resemble.JetSelf.ventrodorsal("", ""), token)
                    .url(url)
                    .build();
            call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network error reports the fixed failure strings; the exception text only
                    // goes to shoe.JetSelf.imprudent.
                    HttpClient.notifyFailure(HttpClient.this, resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
                    shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                    shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                        try {
                            String content = response.body().string();
                            shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + content);
                            HttpClient.notifyResult(HttpClient.this, content, callback);
                        } catch (IOException e) {
                            HttpClient.notifyFailure(HttpClient.this, resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
                            shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                        }
                    } else {
                        shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + response.code());
                        // A non-2xx status reports its code as text, as in every other request
                        // method.
                        HttpClient.notifyFailure(HttpClient.this, "" + response.code(), resemble.JetSelf.ventrodorsal("", ""), callback);
                    }
                }
            });
        } catch (Exception e) {
            shoe.JetSelf.imprudent(TAG, resemble.JetSelf.ventrodorsal("", ""));
            shoe.JetSelf.imprudent(TAG, e.toString());
            postFailure(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""), callback);
            // call is set to null so the single return below covers both paths; the failure has
            // already been queued for the main thread.
            call = null;
        }

        return call;
    }
}
