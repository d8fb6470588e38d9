package lineset;

import java.util.List;

/** A day-line chart's line: a {@link series.LineSeries} of its points. */
public class LineSet extends series.LineSeries {

    public LineSet(List<plot.PlotEntry> entries, String label) {
        super(entries, label);
    }
}
