package proof;

/** The name the X axis gives its base, the chart axis {@link ago.ChartAxis}. */
public abstract class BaseModel extends ago.ChartAxis {
}
