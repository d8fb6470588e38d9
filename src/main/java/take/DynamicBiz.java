package take;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/** The home screen's notice requests: asks the server for the newest notice of a type, and reports that a notice was shown or opened. */
public class DynamicBiz {

    public void requestNotice(Activity activity, String type, final anger.RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), type);
        String url = anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", "");
        anger.ProcessWise.getInstance(activity).postJson(url, params, new anger.ByMexican<String>() {
            @Override
            public void ventrodorsal(String data) {
                try {
                    JSONArray rows = new JSONObject(data).getJSONArray(resemble.StringDecoder.decode("", ""));
                    position.RecordList notices = new position.RecordList();
                    for (int i = 0; i < rows.length(); i++) {
                        notices.add(notices.newItem(rows.getJSONObject(i)));
                    }
                    callback.onSuccess(notices);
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

    public void report(Context context, String url, String action, int count) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), url);
        params.put(resemble.StringDecoder.decode("", ""), action);
        params.put(resemble.StringDecoder.decode("", ""), "" + count);
        anger.ProcessWise.getInstance(context).postJson(anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", ""),
                params, new anger.ByMexican<String>() {
                    @Override
                    public void ventrodorsal(String data) {
                    }

                    @Override
                    public void hula(String code, String msg) {
                    }
                });
    }
}
