package take;

import android.app.Activity;

import java.util.HashMap;

/** Asks the server for a page of a news column, after the given record; hands them on as a news list. */
public class NewsRequest {

    public void load(Activity activity, int columnId, int pageSize, long afterId, String keyword, final anger.RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), "" + columnId);
        params.put(resemble.StringDecoder.decode("", ""), "" + pageSize);
        params.put(resemble.StringDecoder.decode("", ""), "" + afterId);
        params.put(resemble.StringDecoder.decode("", ""), keyword);
        ListRequest.post(activity, params, new position.NewsList(), callback);
    }
}
