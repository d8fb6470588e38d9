package detail;

import android.app.Activity;

import java.util.HashMap;

import anger.HttpCallback;
import anger.HttpClient;
import anger.RequestCallback;

/** The chart screen's requests to the app's server: a page of the questions asked in a product's community. */
public class ChartHttp {

    // A page of the community's questions, answered as a list of their records
    public void getCommunityList(Activity host, String communityId, int page, int pageSize, final HttpCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), communityId);
        params.put(resemble.StringDecoder.decode("", ""), String.valueOf(page));
        params.put(resemble.StringDecoder.decode("", ""), String.valueOf(pageSize));
        HttpClient.getInstance(host).postJson(anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", ""),
                params, RequestCallback.forward(new RequestCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        position.ItemList items = new position.ItemList();
                        recording.JsonHelper.fillList(items, data);
                        callback.onSuccess(items);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        callback.onFailure(code, msg);
                    }
                }));
    }
}
