/*
 * Sends HTTP requests through HttpCall, with the header map serialized to JSON by Gson, and hands
 * each result to a ResultListener as a Payload. ResponseCallback turns HttpCall success and
 * failure into Payloads and, when a class was given and the call succeeded, parses the response
 * JSON into that class. Parse errors are recorded in the payload's error field and the listener is
 * still called. onChanged does the same parsing for observed Payloads, matching each one by key to
 * a listener in callbacks and removing that listener after it fires.
 */
package musical;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import anger.AppInfo;
import anger.HttpCall;
import anger.HttpCallback;
import anger.Session;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class RequestBus implements Observer<RequestBus.Payload> {

    public Gson gson = new Gson();

    /**
     * Listeners keyed by Payload.key; the concurrent map tolerates access from more than one
     * thread.
     */
    public Map<String, ResultListener> callbacks = new ConcurrentHashMap();

    public RequestBus(FragmentActivity owner) {
    }

    public RequestBus(Fragment fragment) {
    }


    /**
     * Like request, but the listener gets payload.data already parsed into t when the call
     * succeeds.
     */
    public void requestWithType(String url, String method, RequestHeaders headers, Class t,ResultListener callback) {
        String headersserBody = gson.toJson(headers.toMap());
        HttpCall call = new HttpCall(url);
        call.execute(art.AppContext.get(), method, headersserBody, "", new ResponseCallback(t, callback));
    }


    /**
     * No type is set, so listeners receive only the raw JSON text and data stays null.
     */
    public void request(String url, String method, RequestHeaders headers, ResultListener callback) {
        String headersserBody = gson.toJson(headers.toMap());
        HttpCall call = new HttpCall(url);
        call.execute(art.AppContext.get(), method, headersserBody, "", new ResponseCallback(callback));
    }

    @Override
    public void onChanged(Payload payload) {
        ResultListener callback = callbacks.get(payload.key);
        if (callback != null) {
            // Parses only successful payloads that carry a type; failed or untyped payloads pass
            // through unchanged.
            if (payload.type != null && payload.success) {
                try {
                    payload.data = gson.fromJson(payload.json, payload.type);
                } catch (Exception e) {
                    // A parse failure becomes error text made from the type's simple name and the
                    // exception, and the listener is still called.
                    payload.error = payload.type.getSimpleName() + resemble.StringCipher.decode("", "") + e.toString();
                }
            }
            callback.onResult(payload);
            // Removing after delivery means each registered key is answered at most once.
            callbacks.remove(payload.key);
        }
    }

    /**
     * Result handed to listeners: success flag, raw JSON, parsed data, error text and failing URL.
     */
    public static class Payload {
        public boolean success;
        public String  json;
        public String  error;
        public String  url;
        public String  key;
        public Class   type;
        public Object  data;

        /**
         * Both constructors call this, so every Payload gets a fresh random UUID key; being final,
         * subclasses cannot override it.
         */
        public final void init(boolean success, String json) {
            this.success = success;
            this.json = json;
            this.key = UUID.randomUUID().toString();
        }

        public Payload(boolean success, String payload) {
            init(success, payload);
        }

        /**
         * An unsuccessful payload with no body, used for null responses and for failed calls.
         */
        public Payload() {
            init(false, null);
        }
    }

    public static class RequestHeaders {
        public HashMap<String, String> values = new HashMap();

        public static RequestHeaders create() {
            return new RequestHeaders();
        }

        /**
         * Returns this so calls chain; putting an existing key replaces its earlier value.
         */
        public RequestHeaders put(String partition, String value) {
            values.put(partition, value);
            return this;
        }

        /**
         * Returns the live map itself, so later put calls show up for anyone holding it.
         */
        public HashMap<String, String> toMap() {
            return values;
        }

        /**
         * Default headers are filled in at construction: version name and code, device
         * description, the session's region codes concatenated into one value, and the session
         * identifier only when logged in.
         */
        public RequestHeaders() {
            final Set<String> regionCodes = Session.getInstance().getRegionCodes();
            StringBuilder s = new StringBuilder();
            for (String regionCode : regionCodes) {
                s.append(regionCode + resemble.StringCipher.decode("", ""));
            }
            put(resemble.StringCipher.decode("", ""), AppInfo.getVersionName());
            put(resemble.StringCipher.decode("", ""), resemble.StringCipher.decode("", ""));
            put(resemble.StringCipher.decode("", ""), String.valueOf(AppInfo.getVersionCode()));
            put(resemble.StringCipher.decode("", ""), resemble.StringCipher.decode("", ""));
            put(resemble.StringCipher.decode("", ""), afternoon.DeviceInfo.describe());
            put(resemble.StringCipher.decode("", ""), s.toString());
            if (assign.TimeUtil.isLoggedIn()) {
                put(resemble.StringCipher.decode("", ""), Session.getInstance().identifier);
            }
        }
    }

    /**
     * Inner class so deliver can use the enclosing bus's gson; it reports straight to its own
     * listener without going through callbacks.
     */
    public class ResponseCallback implements HttpCallback {
        public ResultListener listener;
        public Class          type;

        public ResponseCallback(ResultListener listener) {
            this.listener = listener;
        }

        public ResponseCallback(Class type, ResultListener listener) {
            this.listener = listener;
            this.type = type;
        }

        @Override
        public void onSuccess(Object response) {
            try {
                if (response != null) {
                    // A non-null response becomes a successful payload built from its toString
                    // text.
                    Payload json = new Payload(true, response.toString());
                    json.type = type;
                    deliver(json);
                } else {
                    // A null response is delivered as unsuccessful, so no parse is attempted.
                    Payload json = new Payload();
                    json.type = type;
                    deliver(json);
                }
            } catch (Exception e) {

            }

        }

        @Override
        public void onFailure(String error, String url) {
            Payload json = new Payload();
            json.type = type;
            // Failure payloads keep the URL of the failed request, and success stays false.
            json.url = url;
            deliver(json);
        }

        /**
         * Does nothing without a listener; otherwise parses as onChanged does and calls the
         * listener whether or not parsing worked.
         */
        public final void deliver(Payload payload) {
            if (listener != null) {
                try {
                    if (payload.type != null && payload.success) {
                        payload.data = gson.fromJson(payload.json, payload.type);
                    }
                } catch (Exception e) {
                    payload.error = payload.type.getSimpleName() + resemble.StringCipher.decode("", "") + e.toString();
                }
                listener.onResult(payload);
            }
        }
    }

    public interface ResultListener {
        void onResult(Payload payload);
    }
}
