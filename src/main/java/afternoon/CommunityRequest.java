package afternoon;

import android.app.Activity;

import java.util.HashMap;

import anger.HttpClient;
import anger.RequestCallback;

/**
 * The community's requests to the app's server through {@link HttpClient}: a page of the questions, the tip
 * that new answers wait for the user and its clearing; the community is asked only for a logged-in user.
 */
public class CommunityRequest {
    public Activity activity;

    public CommunityRequest(Activity activity) {
        this.activity = activity;
    }

    public void checkLogin(treaty.LoginCallback callback) {
        if (anger.UserState.getInstance().isLoggedIn()) {
            callback.onComplete(0);
        } else {
            callback.onFailed(0, "");
        }
    }

    // A page of the questions, answered as a list of their records
    public void request(Activity host, int page, final RequestCallback callback) {
        requestPage(host, page, callback);
    }

    // A page of the answers that a question has, answered as a list of their records
    public void requestDetail(Activity host, int page, final RequestCallback callback) {
        requestPage(host, page, callback);
    }

    // A page of a list (its address is hidden), answered as a list of its records
    private void requestPage(Activity host, int page, final RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), String.valueOf(page));
        post(host, resemble.StringDecoder.decode("", ""), params, new RequestCallback() {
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
        });
    }

    // A page of the posts between two dates, answered as the server's text
    public void loadList(android.content.Context host, int page, String startDate, String endDate, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), String.valueOf(page));
        params.put(resemble.StringDecoder.decode("", ""), startDate);
        params.put(resemble.StringDecoder.decode("", ""), endDate);
        HttpClient.getInstance(host).postJson(anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", ""), params, RequestCallback.forward(callback));
    }

    // Likes a post (1) or takes the like back (0)
    public void like(Activity host, int postId, int like, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), String.valueOf(postId));
        params.put(resemble.StringDecoder.decode("", ""), String.valueOf(like));
        post(host, resemble.StringDecoder.decode("", ""), params, callback);
    }

    // Votes on a post's question: its left (0) or right (1) answer
    public void vote(Activity host, int voteId, int side, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), String.valueOf(voteId));
        params.put(resemble.StringDecoder.decode("", ""), String.valueOf(side));
        post(host, resemble.StringDecoder.decode("", ""), params, callback);
    }

    public void getTipStatus(Activity host, int type, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), String.valueOf(type));
        post(host, resemble.StringDecoder.decode("", ""), params, callback);
    }

    public void clearTipStatus(Activity host, RequestCallback callback) {
        post(host, resemble.StringDecoder.decode("", ""), new HashMap<String, String>(), callback);
    }

    public final void post(Activity host, String path, HashMap<String, String> params, RequestCallback callback) {
        HttpClient.getInstance(host).postJson(anger.HostConfig.getInstance().baseUrl + path, params, RequestCallback.forward(callback));
    }
}
