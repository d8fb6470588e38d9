package presenter;

import android.content.Context;

import java.util.HashMap;

/** The trade screens' requests under the name the price warning screen gives them: {@link lot.RecordApi}'s, with the saving of a price warning. */
public class TradePresenter extends lot.RecordApi {

    public TradePresenter(Context context) {
        super(context);
    }

    // a new warning (no record id) or a change of the warning with the given id
    public void addWarning(String recordId, String productId, String price, String side, int direction, int noticeType,
                           String userId, String rate, String ruleId, anger.RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), recordId);
        params.put(resemble.StringDecoder.decode("", ""), productId);
        params.put(resemble.StringDecoder.decode("", ""), price);
        params.put(resemble.StringDecoder.decode("", ""), side);
        params.put(resemble.StringDecoder.decode("", ""), "" + direction);
        params.put(resemble.StringDecoder.decode("", ""), "" + noticeType);
        params.put(resemble.StringDecoder.decode("", ""), userId);
        params.put(resemble.StringDecoder.decode("", ""), rate);
        params.put(resemble.StringDecoder.decode("", ""), ruleId);
        post(resemble.StringDecoder.decode("", ""), 1, params, callback);
    }
}
