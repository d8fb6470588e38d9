/*
 * Posts the parameters to one path, reads the array under a decoded key from the answer object,
 * appends one item per row to the caller's list and passes that list on.
 */
package take;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/** Posts a request whose answer is a list of records; hands them on in the given list, or the failure. */
class ListRequest {

    static void post(Activity activity, HashMap<String, String> params, final position.DataList list,
            final anger.RequestCallback callback) {
        String url = anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", "");
        anger.HttpClient.getInstance(activity).postJson(url, params, new anger.ClientCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONArray rows = new JSONObject(data).getJSONArray(resemble.StringDecoder.decode("", ""));
                    for (int i = 0; i < rows.length(); i++) {
                        // Items are appended, so a list that already holds items keeps them.
                        list.add(list.newItem(rows.getJSONObject(i)));
                    }
                    callback.onSuccess(list);
                } catch (Exception e) {
                    // A parse error, or an exception thrown by the callback's onSuccess, is
                    // reported as a failure with an empty code.
                    onFailure("", e.toString());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
