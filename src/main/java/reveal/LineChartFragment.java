package reveal;

/**
 * The name the order screen gives the time chart page {@link ChartTimeFragment}: its arguments carry the
 * product's code and the count of periods in view; updatePeriod() takes new ones, and loads again when the
 * page shows and forceRefresh is set.
 */
public class LineChartFragment extends ChartTimeFragment {

    public boolean loaded;
    public boolean forceRefresh;

    public void updatePeriod(int code, int visibleCount) {
        setCodeAndOffset(code, visibleCount);
        if (forceRefresh) {
            forceRefresh = false;
            loadData();
        }
    }

    public void applyConfigValue(int value) {
        setCurrentValue(value);
    }
}
