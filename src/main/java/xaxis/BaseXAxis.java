package xaxis;

/** The day-line chart's x axis: a price chart's x axis (proof.ChartXAxis: its line and position at the bottom) with dashed grid lines. */
public class BaseXAxis extends proof.ChartXAxis {

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        setGridEffect(lineLength, spaceLength, phase);
    }
}
