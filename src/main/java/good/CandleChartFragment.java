package good;

/**
 * The name the order screen gives the K-line page {@link OrderTopKFragment}: updatePeriod() takes the
 * product's code and the count of candles in view, and loads again when forceRefresh is set; the drawn
 * data can be kept and handed back.
 */
public class CandleChartFragment extends OrderTopKFragment {

    public boolean loaded;
    public boolean forceRefresh;

    public void updatePeriod(int code, int visibleCount) {
        codeId = code;
        pendingCount = visibleCount;
        if (forceRefresh) {
            forceRefresh = false;
            startLoad();
        }
    }

    public void applyConfigValue(int value) {
        setLineIndex(value);
    }

    /** The product record the page draws; kept in the chart state, so that the page can take it back. */
    public void setChartData(for_.StockInfo data) {
        model = data;
        if (data != null) {
            fruit.ChartState.getInstance().chartData = data;
        }
    }

    public void restoreChartData(for_.StockInfo data) {
        if (data != null) {
            setChartData(data);
            hasData = true;
        }
    }
}
