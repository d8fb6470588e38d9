package for_;

/** A chart type's settings as the server gives them, {@link DataItem}: getValue() reads one. */
public class ChartConfig extends DataItem {

    public String getValue(String key) {
        return getString(key);
    }
}
