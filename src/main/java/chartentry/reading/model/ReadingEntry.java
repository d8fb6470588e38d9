package chartentry.reading.model;

/** A reading a chart controller is told of (its callers read no member of it). */
public class ReadingEntry {
}
