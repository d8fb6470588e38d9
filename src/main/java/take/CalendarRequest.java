/*
 * fetch posts the caller's filter map unchanged to one server path. On success, parse turns the
 * answer's array of rows into CalendarData entries, and the list goes to the callback. A parse
 * error takes the same failure path as a server error. That path first stores the message in
 * ErrorInfo's shared message field and then tells the callback.
 */
package take;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import worry.CalendarData;

/** Asks the server for the calendar's rows of the filter's day; hands them on as calendar entries. */
public class CalendarRequest {

    public void fetch(Activity activity, HashMap<String, String> params, final anger.RequestCallback callback) {
        String url = anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", "");
        anger.HttpClient.getInstance(activity).postJson(url, params, new anger.ClientCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    // Any exception here ends in onFailure with an empty code, including a
                    // malformed answer and an exception thrown by the callback's own onSuccess.
                    callback.onSuccess(parse(data));
                } catch (Exception e) {
                    onFailure("", e.toString());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Set on the ErrorInfo singleton before the callback runs, so the message is
                // already there when the callback looks.
                anger.ErrorInfo.getInstance().message = msg;
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Only the top-level array is required. Each field is read with optInt or optString, so an
     * absent field becomes 0 or an empty string rather than an error, but a row that is not a JSON
     * object throws.
     */
    public static List<CalendarData.Entry> parse(String json) throws Exception {
        JSONArray rows = new JSONObject(json).getJSONArray(resemble.StringDecoder.decode("", ""));
        List<CalendarData.Entry> entries = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            CalendarData.Entry entry = new CalendarData.Entry();
            entry.type = row.optInt(resemble.StringDecoder.decode("", ""));
            entry.time = row.optString(resemble.StringDecoder.decode("", ""));
            entry.rate = row.optInt(resemble.StringDecoder.decode("", ""));
            entry.name = row.optString(resemble.StringDecoder.decode("", ""));
            entry.eventName = row.optString(resemble.StringDecoder.decode("", ""));
            entry.country = row.optString(resemble.StringDecoder.decode("", ""));
            entry.colorKey = row.optString(resemble.StringDecoder.decode("", ""));
            entry.category = row.optString(resemble.StringDecoder.decode("", ""));
            entry.lastValue = row.optString(resemble.StringDecoder.decode("", ""));
            entry.previousValue = row.optString(resemble.StringDecoder.decode("", ""));
            entry.publishedValue = row.optString(resemble.StringDecoder.decode("", ""));
            entry.remark = row.optString(resemble.StringDecoder.decode("", ""));
            entry.level = row.optInt(resemble.StringDecoder.decode("", ""));
            entries.add(entry);
        }
        return entries;
    }
}
