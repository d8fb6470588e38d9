package afternoon;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import anger.HttpClient;
import anger.RequestCallback;

/**
 * The "me" page's account requests: whether the deposit tips are shown (told to the server with the account's
 * token), and the way the user came to the account check (kept with the user's settings).
 */
public class UserHelper {
    public Context context;

    public UserHelper(Context context) {
        this.context = context;
    }

    public void updateDepositTips(Activity activity, boolean shown, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), anger.UserManager.getInstance().token);
        params.put(resemble.StringDecoder.decode("", ""), "" + shown);
        HttpClient.getInstance(activity).postJson(resemble.StringDecoder.decode("", ""), params, new anger.ClientCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    public void setEntryType(int type) {
        anger.UserManager.getInstance().saveValue(resemble.StringDecoder.decode("", ""), "" + type);
    }
}
