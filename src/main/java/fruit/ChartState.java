package fruit;

import android.content.SharedPreferences;

/**
 * The order screen's chart as the user left it: the chart type (a tab of {@link story.ChartTypes}) and the
 * K-line period, both kept in the stored settings, and the product record of the K-line last drawn.
 */
public class ChartState {

    public static final ChartState instance = new ChartState();

    public int chartType = -1;
    public factory.ChartPeriod period;
    public boolean dataLoaded;
    public for_.StockInfo chartData;

    public static ChartState getInstance() {
        return instance;
    }

    public SharedPreferences prefs() {
        return art.MainApplication.getInstance().getSharedPreferences("chart_state", 0);
    }

    public int getChartType() {
        if (chartType < 0) {
            chartType = prefs().getInt("chart_type", 0);
        }
        return chartType;
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
    }

    public void saveChartType() {
        prefs().edit().putInt("chart_type", chartType).apply();
    }

    public factory.ChartPeriod getPeriod() {
        if (period == null) {
            period = factory.ChartPeriod.fromId(prefs().getInt("period", 0));
        }
        return period;
    }

    public void setPeriod(factory.ChartPeriod period) {
        this.period = period;
    }

    public void savePeriod() {
        prefs().edit().putInt("period", period.id).apply();
    }

    public for_.StockInfo getChartData() {
        return chartData;
    }
}
