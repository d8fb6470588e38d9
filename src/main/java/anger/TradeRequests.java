package anger;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The trade server's requests as the one-key modify form sends them: a position's new stop-loss and take-profit,
 * under the modify forms' request (14) and the next sequence number, answered on the trade connection.
 */
public class TradeRequests {

    public static int modifyStopOrder(Activity host, String lossPrice, String winPrice, String remark, int orderId, int orderType) {
        JSONObject params = new JSONObject();
        try {
            int seq = childbirth.digs.AppState.curSeq++;
            childbirth.digs.AppState.instance().addSeqList(seq + "", "14");
            params.put(resemble.StringDecoder.decode("", ""), seq);
            params.put(resemble.StringDecoder.decode("", ""), orderId);
            params.put(resemble.StringDecoder.decode("", ""), orderType);
            params.put(resemble.StringDecoder.decode("", ""), lossPrice);
            params.put(resemble.StringDecoder.decode("", ""), winPrice);
            params.put(resemble.StringDecoder.decode("", ""), remark);
        } catch (JSONException e) {
            shoe.LogUtil.d(TradeRequests.class.getSimpleName(), e.getMessage());
        }
        return east.TradeClient.getInstance().fluvioglacial(14, params.toString());
    }
}
