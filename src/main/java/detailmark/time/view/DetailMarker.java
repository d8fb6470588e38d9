package detailmark.time.view;

import android.content.Context;

/** The marker of the day-line chart's second line: its value at the highlighted x index, from the chart's day data. */
public class DetailMarker extends marker.frame.layout.view.MarkerLayout {

    public daydata.DayChartData chartData;

    public DetailMarker(Context context, int layout) {
        super(context, layout);
    }

    /** The point's second value, or nothing where the data has no point there. */
    public void refresh(int index) {
        sample.SamplePoint point = chartData == null || index < 0 || index >= chartData.getPoints().size() ? null
                : chartData.getPoints().get(index);
        setText(point == null ? "" : String.valueOf(point.secondaryValue));
    }
}
