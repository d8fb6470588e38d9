package note;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a combined chart (bars, lines, candles ... in one), as its data provider hands it out
 * (getCombinedData()): the line data (which also holds the x labels), and the bar, scatter, bubble, stick and candle
 * data, each null where the chart has none.
 */
public class CombinedData extends adopt.BaseData<Object> {

    public mean.AxisChartData lineData = new mean.AxisChartData();
    public mean.BarChartData barData;
    public mean.AxisChartData scatterData;
    public latter.BubbleData bubbleData;
    public mean.AxisChartData stickData;
    public recognition.CandleData candleData;

    /** The candle data set under a label, or null. */
    public many.JetSelf getDataSetByLabel(String label, boolean ignoreCase) {
        for (int i = 0; candleData != null && i < candleData.getDataSetCount(); i++) {
            urban.StickDataSet set = candleData.getDataSetByIndex(i);
            if (set instanceof sample.JetSelf && (ignoreCase ? label.equalsIgnoreCase(((sample.JetSelf) set).label)
                    : label.equals(((sample.JetSelf) set).label))) {
                return (sample.JetSelf) set;
            }
        }
        return null;
    }

    /** The data of each kind the chart holds. */
    public List<adopt.BaseData<?>> getAllData() {
        List<adopt.BaseData<?>> all = new ArrayList<>();
        for (adopt.BaseData<?> data : new adopt.BaseData<?>[]{lineData, barData, scatterData, bubbleData, stickData,
                candleData}) {
            if (data != null) {
                all.add(data);
            }
        }
        return all;
    }
}
