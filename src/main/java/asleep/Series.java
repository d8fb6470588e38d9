package asleep;

/** A series of a bar chart's data (mean.BarChartData): its value at each x index, NaN where it has none. */
public interface Series {

    float getValueAt(int index);
}
