package word;

/** Follows a press on a view; a press is told to a conduct.GestureHandler with its kind. */
public class GestureTracker {

    /** The kinds of press a handler is told of. */
    public enum PressType {
    }
}
