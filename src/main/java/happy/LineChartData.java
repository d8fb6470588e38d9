package happy;

import java.util.AbstractList;
import java.util.List;

/**
 * The lines of a price chart (greatest.LineSeries) with their own x labels; each line is drawn in its colour by the
 * chart's line renderer (mean.AxisChartData's series and colours). Its drawn x labels are its combined data's.
 */
public class LineChartData extends mean.AxisChartData implements spot.SeriesData {

    public LineChartData(List<String> xVals, List<nut.LineSet> sets) {
        xValues.addAll(xVals);
        getLineSets().addAll(sets);
    }

    /** The lines; a line added here is drawn in its colour. */
    @SuppressWarnings("unchecked")
    public List<nut.LineSet> getLineSets() {
        return new AbstractList<nut.LineSet>() {
            @Override
            public nut.LineSet get(int index) {
                return (nut.LineSet) dataSets.get(index);
            }

            @Override
            public int size() {
                return dataSets.size();
            }

            @Override
            public void add(int index, nut.LineSet set) {
                dataSets.add(index, (List<valuable.ChartEntry>) set);
                colors.add(index, ((greatest.LineSeries) set).color);
            }
        };
    }

    @Override
    public void appendXValue(String xValue) {
        xValues.add(xValue);
    }

    @Override
    public List<String> getXVals() {
        return xValues;
    }

    @Override
    public Object getDataSetByLabel(String label, boolean ignoreCase) {
        for (List<valuable.ChartEntry> set : dataSets) {
            String name = ((greatest.LineSeries) set).label;
            if (ignoreCase ? label.equalsIgnoreCase(name) : label.equals(name)) {
                return set;
            }
        }
        return null;
    }
}
