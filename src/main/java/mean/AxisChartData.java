package mean;

import java.util.ArrayList;
import java.util.List;

/** The data of a chart on x and y axes: the x labels (one an x index) and its series of entries, each in a colour. */
public class AxisChartData extends adopt.BaseData<List<valuable.ChartEntry>> {

    public final List<String> xValues = new ArrayList<>();
    public final List<Integer> colors = new ArrayList<>();

    public int getXValueCount() {
        return xValues.size();
    }

    /** The entry a highlight points at: its series' entry at its x index, or null. */
    public valuable.ChartEntry getEntryForHighlight(authority.ChartHighlight highlight) {
        List<valuable.ChartEntry> set = getDataSetByIndex(highlight.getDataSetIndex());
        if (set != null) {
            for (valuable.ChartEntry entry : set) {
                if (entry.getXIndex() == highlight.getXIndex()) {
                    return entry;
                }
            }
        }
        return null;
    }
}
