package take;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/** Asks the server at the given address for a page of analysis articles; hands them on as an item list, or the failure (on the UI thread, where HttpClient answers). */
public class AnalysisLoader {

    public void load(Activity activity, String url, int page, final anger.RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), "" + page);
        anger.HttpClient.getInstance(activity).postJson(url, params, new anger.ClientCallback<String>() {
            @Override
            public void onSuccess(String data) {
                position.ItemList list = new position.ItemList();
                try {
                    JSONArray rows = new JSONObject(data).getJSONArray(resemble.StringDecoder.decode("", ""));
                    for (int i = 0; i < rows.length(); i++) {
                        list.add(list.newItem(rows.getJSONObject(i)));
                    }
                } catch (Exception e) {
                    onFailure("", e.toString());
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
