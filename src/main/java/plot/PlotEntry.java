package plot;

/** A line chart's value at an x index (NaN where there is none). */
public class PlotEntry extends valuable.ChartEntry {

    public PlotEntry(float value, int xIndex) {
        super(value, xIndex);
    }
}
