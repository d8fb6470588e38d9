package listener;

/** Hears a line chart's touches: the value selected under it, or that nothing is. */
public interface ValueSelectedListener {
    void onValueSelected(plot.PlotEntry e, int dataSetIndex, highlight.Selection h);

    void onNothingSelected();
}
