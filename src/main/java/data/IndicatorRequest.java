package data;

import android.app.Activity;

import java.util.HashMap;

import anger.ClientCallback;
import anger.HttpClient;
import calculate.IndicatorData;
import reflect.IndicatorListener;

/**
 * Asks the app's server (through {@link HttpClient}) for a product's BOLL and KDJ lines in the params' mode; the
 * answer's {@code boll} and {@code kdj} objects (each {@code labels} and {@code values}) go to the listener, an
 * answer without both, or a failed request, to its {@code onFailed}.
 */
public class IndicatorRequest {

    public Activity activity;

    public IndicatorParams params;

    public IndicatorListener listener;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setParams(IndicatorParams params) {
        this.params = params;
    }

    public void setListener(IndicatorListener listener) {
        this.listener = listener;
    }

    public void start() {
        HashMap<String, String> fields = new HashMap<>();
        fields.put(resemble.StringDecoder.decode("", ""), params.mode.name());
        HttpClient.getInstance(activity).postJson(anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", ""),
                fields, new ClientCallback<String>() {
                    @Override
                    public void onSuccess(String answer) {
                        IndicatorData data;
                        try {
                            data = new com.google.gson.Gson().fromJson(answer, IndicatorData.class);
                        } catch (RuntimeException e) {
                            data = null;
                        }
                        if (data == null || data.boll == null || data.kdj == null) {
                            onFailure("", answer);
                        } else if (listener != null) {
                            listener.onResult(data.boll, data.kdj, data);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (listener != null) {
                            listener.onFailed();
                        }
                    }
                });
    }
}
