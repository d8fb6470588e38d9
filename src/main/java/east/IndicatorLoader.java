package east;

/** Asks the engine ({@link JetSelf}) to work out a product's K-line indicators again, as the chart settings name them. */
public class IndicatorLoader {

    public static final IndicatorLoader instance = new IndicatorLoader();

    public static IndicatorLoader getInstance() {
        return instance;
    }

    public void load(int code) {
        org.json.JSONObject request = new org.json.JSONObject();
        try {
            request.put(resemble.StringDecoder.decode("", ""), code);
            request.put(resemble.StringDecoder.decode("", ""), fruit.ChartConfig.getInstance().getMainRuleName());
            request.put(resemble.StringDecoder.decode("", ""), fruit.ChartConfig.getInstance().getViceRuleName());
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        JetSelf.reluctate().superfetate(request.toString());
    }
}
