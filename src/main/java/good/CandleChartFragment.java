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

    public void setChartData(for_.DataItem data) {
        model = (for_.StockInfo) data;
    }

    public void restoreChartData(for_.DataItem data) {
        if (data != null) {
            setChartData(data);
            hasData = true;
        }
    }
}
