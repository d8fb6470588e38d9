package experiment;

/** A stretch of styled text that the span builder keeps for reuse. */
public class TextRegion {
}
