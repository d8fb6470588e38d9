package experiment;

/** A marked region of a text that SpannableTextBuilder keeps for reuse; the builder only holds and recycles them. */
public class TextRegion {
}
