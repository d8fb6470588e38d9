package stake;

import charity.article.principle.belief.ClusterShe;

import circle.involve.fan.IndicatorData;

import java.util.ArrayList;

import org.json.JSONObject;

/** What a chart presenter (faith.ChartPresenter) hands its controller to draw: the periods as JSON and as points, the indicator data and the period's kind. */
public class ChartPayload {
    public JSONObject json;
    public IndicatorData primaryData;
    public IndicatorData secondaryData;
    public ArrayList<ClusterShe> points;
    public int kind;

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public void setPrimaryData(IndicatorData primaryData) {
        this.primaryData = primaryData;
    }

    public void setSecondaryData(IndicatorData secondaryData) {
        this.secondaryData = secondaryData;
    }

    public void setPoints(ArrayList<ClusterShe> points) {
        this.points = points;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }
}
