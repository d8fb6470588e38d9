package take;

import android.app.Activity;

import java.util.HashMap;

/** Asks the server for a page of the flash news from the given start; hands them on as a news list. */
public class FlashNewsRequest {

    public void fetch(Activity activity, int pageSize, long start, final anger.RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), "" + pageSize);
        params.put(resemble.StringDecoder.decode("", ""), "" + start);
        ListRequest.post(activity, params, new position.NewsList(), callback);
    }
}
