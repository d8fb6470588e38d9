/*
 * Loads deposit or withdraw records page by page. Each public method picks its path and any extra
 * fields, then load adds the shared tag, page and date range and posts to the base URL. The raw
 * text answer, or the code and message of a failure, is handed to the caller on the activity's UI
 * thread.
 */
package afternoon;

import android.app.Activity;

import java.util.HashMap;

import anger.ClientCallback;
import anger.RequestCallback;

/** The deposit and withdraw record lists' requests: one page of records from a start date to an end date, answered with the server's JSON text. */
public class RecordLoader {
    public Activity activity;

    public RecordLoader(Activity activity) {
        this.activity = activity;
    }

    // deposit records (record type 1)
    public void loadFirstType(String tag, int page, String status, String startDate, String endDate, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The status filter goes in first, and load then adds the shared fields into this same
        // map.
        params.put(resemble.StringDecoder.decode("", ""), status);
        load(resemble.StringDecoder.decode("", ""), tag, page, startDate, endDate, params, callback);
    }

    // withdraw records (record type 2)
    public void loadSecondType(String tag, int page, String startDate, String endDate, RequestCallback callback) {
        load(resemble.StringDecoder.decode("", ""), tag, page, startDate, endDate, new HashMap<String, String>(), callback);
    }

    /**
     * Fills the given map in place, so afterwards the caller's map holds every field that was
     * sent. Page 3 is sent as "3".
     */
    public void load(String path, String tag, int page, String startDate, String endDate, HashMap<String, String> params, final RequestCallback callback) {
        params.put(resemble.StringDecoder.decode("", ""), tag);
        params.put(resemble.StringDecoder.decode("", ""), "" + page);
        params.put(resemble.StringDecoder.decode("", ""), startDate);
        params.put(resemble.StringDecoder.decode("", ""), endDate);
        anger.HttpClient.getInstance(activity).postJson(anger.HostConfig.getInstance().baseUrl + path,
                params, new ClientCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Both outcomes are moved to the UI thread before the caller's callback
                        // runs.
                        activity.runOnUiThread(() -> callback.onSuccess(data));
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        activity.runOnUiThread(() -> callback.onFailure(code, msg));
                    }
                });
    }
}
