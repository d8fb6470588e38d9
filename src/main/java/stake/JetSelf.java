package stake;

import org.json.JSONObject;

/** The state a day-trend presenter hands its chart engine (move.JetSelf): the lines' payload, the range, the last price and the data source's value. */
public class JetSelf {

    public JSONObject payload;
    public double high;
    public double low;
    public float lastPrice;
    public int sourceValue;

    public void nombles(JSONObject payload) {
        this.payload = payload;
    }

    public void elaboration(double high) {
        this.high = high;
    }

    public void biform(double low) {
        this.low = low;
    }

    public void biedermeier(float lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void orphrey(int sourceValue) {
        this.sourceValue = sourceValue;
    }

    // the K-line chart's candles, oldest first
    public final java.util.List<charity.article.principle.belief.ClusterShe> candles = new java.util.ArrayList<>();

    public java.util.List<charity.article.principle.belief.ClusterShe> backstairs() {
        return candles;
    }
}
