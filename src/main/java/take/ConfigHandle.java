/*
 * Every request goes through DepositApi.send with a field map. load is loadList with a count of 1,
 * a time of 0 and an empty language. loadList parses the reply's text as a bare JSON array of
 * records. loadNote passes the server's reply straight to the caller.
 */
package take;

import android.app.Activity;

import org.json.JSONArray;

import java.util.HashMap;

import anger.RequestCallback;

/** Loads a configuration list from the app's server by its key, as a {@link position.JsonList} of records. */
public class ConfigHandle {

    public void load(Activity activity, String key, RequestCallback callback) {
        loadList(activity, key, 1, 0, "", callback);
    }

    /** A deposit note (guide, note or rule) by its type, as the server's JSON text. */
    public void loadNote(Activity activity, String type, RequestCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("type", type);
        new afternoon.DepositApi(activity).send("deposit/note", fields, callback);
    }

    public void loadList(Activity activity, String key, int count, long time, String lang, RequestCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("key", key);
        fields.put("count", "" + count);
        fields.put("time", "" + time);
        fields.put("lang", lang);
        new afternoon.DepositApi(activity).send("config/list", fields, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    // The reply's text must be a JSON array at its top level. An object, or text
                    // that does not parse, throws and is reported as a failure with an empty code.
                    JSONArray array = new JSONArray(data.toString());
                    position.JsonList list = new position.JsonList();
                    for (int i = 0; i < array.length(); i++) {
                        list.add(list.newItem(array.getJSONObject(i)));
                    }
                    // Because this call sits inside the try, an exception thrown by the caller's
                    // own onSuccess also ends in onFailure.
                    callback.onSuccess(list);
                } catch (Exception e) {
                    callback.onFailure("", e.getMessage());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
