package take;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/** Asks the server for a page of a news column, after the given record; hands them on as a news list. */
public class NewsRequest {

    public void load(Activity activity, int columnId, int pageSize, long afterId, String keyword, final anger.RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), "" + columnId);
        params.put(resemble.StringDecoder.decode("", ""), "" + pageSize);
        params.put(resemble.StringDecoder.decode("", ""), "" + afterId);
        params.put(resemble.StringDecoder.decode("", ""), keyword);
        String url = anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", "");
        anger.ProcessWise.getInstance(activity).postJson(url, params, new anger.ByMexican<String>() {
            @Override
            public void ventrodorsal(String data) {
                try {
                    JSONArray rows = new JSONObject(data).getJSONArray(resemble.StringDecoder.decode("", ""));
                    position.NewsList news = new position.NewsList();
                    for (int i = 0; i < rows.length(); i++) {
                        news.add(news.newItem(rows.getJSONObject(i)));
                    }
                    callback.onSuccess(news);
                } catch (Exception e) {
                    hula("", e.toString());
                }
            }

            @Override
            public void hula(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
