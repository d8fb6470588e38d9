package weapon.prison.survive;

import android.content.Context;

/**
 * A chart that draws several kinds of data over one x axis (note.CombinedData: lines, bars, scatter points, bubbles,
 * sticks and candles), through curriculum.ChartRenderer (made when it is given its data), in its draw order.
 */
public class CombinedChart extends charity.article.principle.history.BaseChart implements possible.CandleSource {

    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER, STICK
    }

    public DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE,
            DrawOrder.SCATTER, DrawOrder.STICK};
    public note.CombinedData combinedData;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // the x indexes in view: visibleCount of them (all when 0) from visibleFrom
    public int visibleFrom;
    public int visibleCount;

    /** Shows at most count x indexes at a time (0: all). */
    public void setVisibleCount(int count) {
        visibleCount = count;
        moveViewToX(visibleFrom);
    }

    /** Scrolls the x indexes in view so that they start at x, as far as the data reaches. */
    public void moveViewToX(int x) {
        visibleFrom = Math.max(0, Math.min(x, getXValCount() - getMaxVisibleCount()));
        invalidate();
    }

    /** Highlights the given values (none for null). */
    public void highlightValues(authority.ChartHighlight[] values) {
        highlights = values;
        invalidate();
    }

    /** Takes the data and makes a renderer for each kind it holds. */
    public void setData(note.CombinedData data) {
        combinedData = data;
        setData(data.lineData);
        renderer = new curriculum.ChartRenderer(this, animator, viewPort);
    }

    public DrawOrder[] getDrawOrder() {
        return drawOrder;
    }

    @Override
    public note.CombinedData getData() {
        return combinedData;
    }

    public mean.BarChartData getBarData() {
        return combinedData == null ? null : combinedData.barData;
    }

    public mean.AxisChartData getScatterData() {
        return combinedData == null ? null : combinedData.scatterData;
    }

    public latter.BubbleData getBubbleData() {
        return combinedData == null ? null : combinedData.bubbleData;
    }

    public mean.AxisChartData getStickData() {
        return combinedData == null ? null : combinedData.stickData;
    }

    @Override
    public recognition.CandleData getCandleData() {
        return combinedData == null ? null : combinedData.candleData;
    }

    /** The range of all the kinds of values the chart holds (bars and sticks stand on 0). */
    @Override
    public float[] valueRange() {
        float[] range = super.valueRange();
        float min = range == null ? Float.MAX_VALUE : range[0];
        float max = range == null ? -Float.MAX_VALUE : range[1];
        if (getBarData() != null) {
            for (asleep.Series set : getBarData().getDataSets()) {
                for (stomach.BandEntry e : ((weekly.BarSeries) set).entries) {
                    min = Math.min(min, Math.min(e.getValue(), 0));
                    max = Math.max(max, Math.max(e.getValue(), 0));
                }
            }
        }
        for (mean.AxisChartData data : new mean.AxisChartData[]{getScatterData(), getStickData()}) {
            for (int i = 0; data != null && i < data.getDataSetCount(); i++) {
                for (valuable.ChartEntry e : data.getDataSetByIndex(i)) {
                    min = Math.min(min, data == getStickData() ? Math.min(e.weight, 0) : e.weight);
                    max = Math.max(max, data == getStickData() ? Math.max(e.weight, 0) : e.weight);
                }
            }
        }
        if (getCandleData() != null) {
            for (urban.StickDataSet set : getCandleData().getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    min = Math.min(min, set.getEntryForIndex(i).getLow());
                    max = Math.max(max, set.getEntryForIndex(i).getHigh());
                }
            }
        }
        return min > max ? null : new float[]{min, max};
    }

    /** Every renderer draws the x indexes in view, which fill the content width. */
    @Override
    public float[] prepare() {
        if (renderer instanceof curriculum.ChartRenderer) {
            for (specialist.ChartRenderer each : ((curriculum.ChartRenderer) renderer).renderers) {
                each.minX = getLowestVisibleXIndex();
                each.maxX = getHighestVisibleXIndex();
            }
        }
        float[] range = super.prepare();
        float left = viewPort.getContentLeft();
        float count = Math.max(getXValCount(), 1);
        for (far.ValueTransformer transformer : new far.ValueTransformer[]{leftTransformer, rightTransformer}) {
            transformer.valueToPixel.postTranslate(-left, 0);
            transformer.valueToPixel.postScale(count / Math.max(getMaxVisibleCount(), 1), 1);
            transformer.valueToPixel.postTranslate(left - visibleFrom * viewPort.getWidth()
                    / Math.max(getMaxVisibleCount(), 1), 0);
        }
        return range;
    }

    public int getXValCount() {
        return chartData == null ? 0 : chartData.getXValueCount();
    }

    @Override
    public int getHighestVisibleXIndex() {
        return Math.max(Math.min(visibleFrom + getMaxVisibleCount(), getXValCount()) - 1, 0);
    }

    @Override
    public int getLowestVisibleXIndex() {
        return visibleFrom;
    }

    @Override
    public int getMaxVisibleCount() {
        return visibleCount > 0 ? Math.min(visibleCount, getXValCount()) : getXValCount();
    }

    @Override
    public boolean accepts(overlook.ValueAxis.Dependency axis) {
        return true;
    }

    @Override
    public far.ValueTransformer getTransformer(overlook.ValueAxis.Dependency dependency) {
        return dependency == overlook.ValueAxis.Dependency.RIGHT ? rightTransformer : leftTransformer;
    }

    @Override
    public float getXChartMax() {
        return getXValCount() - 1;
    }

    @Override
    public float getYChartMax() {
        float[] range = valueRange();
        return range == null ? 0 : range[1];
    }

    @Override
    public float getYChartMin() {
        float[] range = valueRange();
        return range == null ? 0 : range[0];
    }
}
