package plotdata;

import java.util.List;

/** A line chart's data: its x labels (an empty one where none is given) and its series, each in its colour. */
public class PlotData extends mean.AxisChartData {

    public PlotData(String[] xValues, List<? extends series.LineSeries> sets) {
        for (String x : xValues) {
            this.xValues.add(x == null ? "" : x);
        }
        for (series.LineSeries set : sets) {
            dataSets.add(set);
            colors.add(set.color);
        }
    }
}
