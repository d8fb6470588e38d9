package recording;

import org.json.JSONObject;

import position.DataList;

/** The name the dated community list gives {@link ResponseUtils}; fill reads the records that a successful answer lists. */
public class ResponseParser extends ResponseUtils {

    public static void fill(DataList list, Object response) {
        try {
            JsonHelper.fillList(list, new JSONObject(String.valueOf(response)).optJSONArray(resemble.StringDecoder.decode("", "")));
        } catch (Exception e) {
            shoe.Logger.e(e);
        }
    }
}
