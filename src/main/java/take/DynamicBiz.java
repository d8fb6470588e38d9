/*
 * requestNotice sends the notice type through the shared ListRequest, which fills a fresh
 * RecordList. report posts the url, action and count and ignores both outcomes, so its caller
 * never learns whether a report failed.
 */
package take;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

/** The home screen's notice requests: asks the server for the newest notice of a type, and reports that a notice was shown or opened. */
public class DynamicBiz {

    public void requestNotice(Activity activity, String type, final anger.RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), type);
        // A new list is made for each call, so records from an earlier request never mix in.
        ListRequest.post(activity, params, new position.RecordList(), callback);
    }

    public void report(Context context, String url, String action, int count) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), url);
        params.put(resemble.StringDecoder.decode("", ""), action);
        // The count travels as its decimal text, e.g. 3 becomes "3".
        params.put(resemble.StringDecoder.decode("", ""), "" + count);
        anger.HttpClient.getInstance(context).postJson(anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", ""),
                params, new anger.ClientCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
    }
}
