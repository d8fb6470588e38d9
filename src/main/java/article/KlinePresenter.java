/*
 * Keeps the K-line page's periods in one list shown on two charts: the main chart with candles and
 * main indicator, the sub chart with its indicator alone. A full load, a new period and an update
 * of the latest one each end in redraw, which hands the list to both charts.
 */
package article;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import charity.article.legislation.depict.KChartView;
import charity.article.principle.belief.PriceLine;
import circle.involve.fan.IndicatorTemplate;
import let.OhlcValue;

/** Hands the K-line page's periods and indicators to its main chart (candles and main indicator) and sub chart (sub indicator). */
public class KlinePresenter implements ChartPresenter {

    public final KChartView mainChart;
    public final KChartView viceChart;
    public final Activity activity;
    public final List<OhlcValue> candles = new ArrayList<>();
    public activity.PriceFormatter formatter;
    public int code;
    public int period;
    public int intervalCode;
    public boolean cursorEnabled;

    public KlinePresenter(KChartView mainChart, KChartView viceChart, Activity activity) {
        this.mainChart = mainChart;
        this.viceChart = viceChart;
        this.activity = activity;
        // The sub chart leaves the candles undrawn and shows only its indicator.
        viceChart.drawCandles = false;
    }

    @Override
    public void init() {
        candles.clear();
        redraw();
    }

    @Override
    public void setFormatter(activity.PriceFormatter formatter) {
        this.formatter = formatter;
        // Needs a non-null formatter; its digits set the main chart's precision until setDigits
        // changes it.
        mainChart.digits = formatter.digits;
    }

    @Override
    public void setDigits(int digits) {
        mainChart.digits = digits;
    }

    @Override
    public void setCodeInfo(int code, int period, int intervalCode) {
        this.code = code;
        this.period = period;
        this.intervalCode = intervalCode;
    }

    @Override
    public void setCursorEnabled(boolean enabled) {
        cursorEnabled = enabled;
        // Only the main chart takes the drag setting; the sub chart keeps its own.
        mainChart.setDragEnabled(enabled);
    }

    @Override
    public void setData(ArrayList<PriceLine> lines) {
        // A full load replaces all periods; an empty list leaves both charts with none.
        candles.clear();
        for (PriceLine line : lines) {
            candles.add(line.toOhlc());
        }
        redraw();
    }

    @Override
    public void setMainTemplate(IndicatorTemplate template) {
        mainChart.setTemplate(template);
    }

    @Override
    public void setViceTemplate(IndicatorTemplate template) {
        viceChart.setTemplate(template);
    }

    @Override
    public void appendLine(OhlcValue value) {
        candles.add(value);
        redraw();
    }

    @Override
    public void updateLine(OhlcValue value) {
        // Updates the latest period: with three candles, index 2 is replaced; with none, the value
        // becomes the first.
        if (candles.isEmpty()) {
            candles.add(value);
        } else {
            candles.set(candles.size() - 1, value);
        }
        redraw();
    }

    @Override
    public void redraw() {
        mainChart.setCandles(candles);
        viceChart.setCandles(candles);
        // invalidate asks Android to repaint each chart on its next frame.
        mainChart.invalidate();
        viceChart.invalidate();
    }
}
