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
