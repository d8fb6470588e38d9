package afternoon;

import android.content.Context;

import java.util.HashMap;

import anger.RequestCallback;
import anger.ResultCallback;

/** The UT wallet page's request: the details of the wallet of the kind setType names (its value, interest, contracts), answered as the server's JSON object. */
public class WalletPresenter extends Presenter {

    public int type;

    public WalletPresenter(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void requestInfo(Context context, final RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), "" + type);
        post(resemble.StringDecoder.decode("", ""), params, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
