/*
 * Posts watchlist changes as one comma-joined string of ids under a single key, to the path that
 * delete or save picks. Neither the server's answer nor a failure is passed back to anyone.
 */
package afternoon;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import anger.ClientCallback;

/** Sends the watchlist's changes to the server: the ids taken off it, or the whole list in its order. */
public class OptionalPresenter {
    public Context context;

    public OptionalPresenter(Context context) {
        this.context = context;
    }

    public void delete(List<Integer> ids) {
        // Ids [3, 7] become "3,7", and an empty list sends an empty string.
        send(resemble.StringDecoder.decode("", ""), android.text.TextUtils.join(",", ids));
    }

    public void save(position.DataList items) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            // The separator goes before every item except the first, so items with ids 5, 9 and 2
            // give "5,9,2", in list order.
            ids.append(i == 0 ? "" : ",").append(items.get(i).getInt(resemble.StringDecoder.decode("", "")));
        }
        send(resemble.StringDecoder.decode("", ""), ids.toString());
    }

    void send(String path, String ids) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), ids);
        anger.HttpClient.getInstance(context).postJson(anger.HostConfig.getInstance().baseUrl + path, params, new ClientCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }
}
