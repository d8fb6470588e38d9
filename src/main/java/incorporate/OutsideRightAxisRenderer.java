package incorporate;

/** The right y axis' renderer of a price chart: the axis' grid and labels as crucial.AxisLabelRenderer draws them. */
public class OutsideRightAxisRenderer extends crucial.AxisLabelRenderer {

    public OutsideRightAxisRenderer(highway.Viewport viewPort, overlook.ChartYAxis axis, far.ValueTransformer transformer) {
        super(viewPort, axis, transformer);
    }
}
