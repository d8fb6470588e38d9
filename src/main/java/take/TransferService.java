/*
 * requestList posts the user, page size, wallet and keyword as text. It then turns each row of the
 * answer's array into a Record that holds every field of the row as a string, and collects the
 * records in a RecordList. The list or the failure goes to the callback on the activity's UI
 * thread.
 */
package take;

import android.app.Activity;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/** The transfer screen's requests: asks the server for a page of the account's transfer counterparts in a wallet. */
public class TransferService {

    public void requestList(Activity activity, long userId, int pageSize, long walletId, String keyword, final anger.RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), "" + userId);
        params.put(resemble.StringDecoder.decode("", ""), "" + pageSize);
        params.put(resemble.StringDecoder.decode("", ""), "" + walletId);
        params.put(resemble.StringDecoder.decode("", ""), keyword);
        String url = anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", "");
        anger.HttpClient.getInstance(activity).postJson(url, params, new anger.ClientCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONArray rows = new JSONObject(data).getJSONArray(resemble.StringDecoder.decode("", ""));
                    position.RecordList counterparts = new position.RecordList();
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        for_.Record counterpart = new for_.Record();
                        // Every key of the row is copied, so fields the server adds come through
                        // without code changes. optString gives numbers as their text, e.g. 12.5
                        // becomes "12.5".
                        for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            counterpart.put(key, row.optString(key));
                        }
                        counterparts.add(counterpart);
                    }
                    activity.runOnUiThread(() -> callback.onSuccess(counterparts));
                } catch (Exception e) {
                    // An answer without the array, or a row that is not an object, ends here and
                    // is reported with an empty code.
                    onFailure("", e.toString());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                activity.runOnUiThread(() -> callback.onFailure(code, msg));
            }
        });
    }
}
