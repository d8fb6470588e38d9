package investigation.growing;

/** The name the indicator lines give their values, {@link GrowingData}. */
public class VeryReceive extends GrowingData {
}
