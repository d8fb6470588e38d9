package note;

import java.util.ArrayList;
import java.util.List;

/**
 * A price chart's data (charity.article.legislation.depict.PriceChart): its x labels, the lines, and the candles as BU
 * or BOLL data; the chart draws the lines over its x labels and the candles, whichever it holds.
 */
public class CombinedChartData extends CombinedData {

    public final List<String> xVals = new ArrayList<>();
    public happy.LineChartData lines;
    public professor.BuChartData buData;
    public recognition.BollChartData bollData;

    public CombinedChartData(List<String> xVals) {
        this.xVals.addAll(xVals);
        lineData.xValues.addAll(xVals);
    }

    /** The lines are drawn over the chart's x labels. */
    public void setLineData(happy.LineChartData data) {
        lines = data;
        data.xValues.clear();
        data.xValues.addAll(xVals);
        lineData = data;
    }

    public happy.LineChartData getLineData() {
        return lines;
    }

    public void setBuData(professor.BuChartData data) {
        buData = data;
        candleData = data;
    }

    public professor.BuChartData getBuData() {
        return buData;
    }

    public void setBollData(recognition.BollChartData data) {
        bollData = data;
        candleData = data;
    }

    public recognition.BollChartData getBollData() {
        return bollData;
    }

    public int getXValCount() {
        return xVals.size();
    }

    /** A new x label; the lines and the candles each take it through their own appendXValue. */
    public void addXValue(String xValue) {
        xVals.add(xValue);
    }
}
