package island;

/** The name the chart axes give a limit line across them, {@link LimitMarker}. */
public class Entry extends LimitMarker {
}
