package east;

/** Asks the engine ({@link JetSelf}) for a product's chart data. */
public class QuoteRequester {

    public static final QuoteRequester instance = new QuoteRequester();

    public static QuoteRequester getInstance() {
        return instance;
    }

    /** The time-share points of a product from a time on, in its market's time offset. */
    public void requestTimeShare(int timeOffset, int code, int fromTime, int count, int flags) {
        org.json.JSONObject request = new org.json.JSONObject();
        try {
            request.put(resemble.StringDecoder.decode("", ""), timeOffset);
            request.put(resemble.StringDecoder.decode("", ""), code);
            request.put(resemble.StringDecoder.decode("", ""), fromTime);
            request.put(resemble.StringDecoder.decode("", ""), count);
            request.put(resemble.StringDecoder.decode("", ""), flags);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        JetSelf.reluctate().superfetate(request.toString());
    }
}
