package valueaxis;

/** The day-line chart's left or right value axis. */
public class ValueYAxis extends yaxis.BaseYAxis {

    public ValueYAxis(AxisSide side) {
        super(side);
    }
}
