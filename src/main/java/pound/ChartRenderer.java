/*
 * Abstract base for chart drawing. It holds the rising, falling and fill colours, an enabled flag,
 * the chart data provider and a visible index range. calcVisibleRange sets startIndex and endIndex
 * from the chart's visible X indexes, snapped to multiples of barSpace, so subclasses can limit
 * drawing to that window.
 */
package pound;

import static resemble.StringDecoder.decode;

import android.graphics.Color;

import law.ChartDataProvider;

/**
 * 图形显示类
 */
public abstract class ChartRenderer {

    /**
     * The three colours are parsed once, when the object is built; the setters below replace them
     * afterwards.
     */
    public int increasingColor = Color.parseColor(decode("", ""));;        //涨的画笔颜色
    public int fillColor = Color.parseColor(decode("", ""));;
    public int decreasingColor = Color.parseColor(decode("", ""));
    public int startIndex = 0;
    public int endIndex = 0;
    public boolean enabled = true;

    public law.ChartDataProvider chart;

    public ChartRenderer(law.ChartDataProvider chart) {
        this.chart = chart;
    }

    /**
     * 按柱子间隔计算当前可见的起止索引
     */
    public void calcVisibleRange(ChartDataProvider mChart, int barSpace) {

        int lowestVisibleX = mChart.getLowestVisibleXIndex();
        int highestVisibleX = mChart.getHighestVisibleXIndex();

        // When the lowest visible index sits exactly on a barSpace multiple, one extra step is
        // taken to the left. For example, lowest 10 and barSpace 5 give extraCount 5 and
        // startIndex 5; lowest 12 gives extraCount 0 and startIndex 10.
        int extraCount = lowestVisibleX % barSpace == 0 ? barSpace : 0;

        // The start is clamped at 0. A barSpace of 0 throws ArithmeticException from the integer
        // division and modulo.
        startIndex = Math.max((lowestVisibleX / barSpace * barSpace) - extraCount, 0);
        // The end rounds highest down to a multiple and adds one step, capped at the chart's X
        // maximum: highest 23, barSpace 5 gives 25.
        endIndex = Math.min((highestVisibleX / barSpace * barSpace + barSpace), (int) mChart.getXChartMax());
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getDecreasingColor() {
        return decreasingColor;
    }

    public int getIncreasingColor() {
        return increasingColor;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setDecreasingColor(int decreasingFillColor) {
        decreasingColor = decreasingFillColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setIncreasingColor(int increasingFillColor) {
        increasingColor = increasingFillColor;
    }


}
