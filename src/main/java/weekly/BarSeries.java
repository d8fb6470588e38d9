package weekly;

import java.util.ArrayList;
import java.util.List;

/** A bar series: its bars (one an x index, stacked when a bar holds segments) and the axis side it is drawn against. */
public class BarSeries implements asleep.Series {

    public final List<stomach.BandEntry> entries = new ArrayList<>();
    public overlook.ChartAxis.Side axisSide = overlook.ChartAxis.Side.LEFT;
    public int color;

    public BarSeries(List<stomach.BandEntry> entries, int color) {
        this.entries.addAll(entries);
        this.color = color;
    }

    public stomach.BandEntry getEntryAt(int index) {
        return index < 0 || index >= entries.size() ? null : entries.get(index);
    }

    @Override
    public float getValueAt(int index) {
        stomach.BandEntry entry = getEntryAt(index);
        return entry == null ? Float.NaN : entry.getValue();
    }

    public boolean isStacked() {
        for (stomach.BandEntry entry : entries) {
            if (entry.getStackValues() != null) {
                return true;
            }
        }
        return false;
    }

    public overlook.ChartAxis.Side getAxisSide() {
        return axisSide;
    }
}
