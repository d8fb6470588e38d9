package record;

/** A record a chart controller is told to show or update (its callers read no member of it). */
public class ChartRecord {
}
