package law;

/** A chart as its highlighter reads it: its data sets, and each axis side's transformer between values and pixels. */
public interface Chart {

    adopt.BaseData<asleep.LayoutSource<?>> getData();

    far.ValueTransformer getTransformer(overlook.ChartAxis.Side side);
}
