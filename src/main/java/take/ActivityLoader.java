/*
 * Posts the activity id under one decoded key, fills a ModelList from the raw answer text through
 * JsonHelper, and hands the list or the failure to the callback through runOnUiThread, so both
 * outcomes reach the caller on the activity's UI thread.
 */
package take;

import android.app.Activity;

import java.util.HashMap;

import anger.ClientCallback;
import anger.HttpClient;
import anger.RequestCallback;

/** Asks the app's server, through {@link HttpClient}, for an activity's entries; the caller gets them as a {@link position.ModelList}. */
public class ActivityLoader {

    public void load(final Activity activity, int activityId, final RequestCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        // The id goes as text because the map holds only strings.
        fields.put(resemble.StringDecoder.decode("", ""), "" + activityId);
        HttpClient.getInstance(activity).postJson(resemble.StringDecoder.decode("", ""), fields, new ClientCallback<String>() {
            @Override
            public void onSuccess(String data) {
                final position.ModelList list = new position.ModelList();
                recording.JsonHelper.fillList(list, (Object) data);
                activity.runOnUiThread(() -> callback.onSuccess(list));
            }

            @Override
            public void onFailure(String code, String msg) {
                activity.runOnUiThread(() -> callback.onFailure(code, msg));
            }
        });
    }
}
