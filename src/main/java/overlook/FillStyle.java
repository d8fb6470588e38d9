package overlook;

/** How a data set is laid against its axes. */
public class FillStyle {

    /** A data set's mode (dramatically.BaseStyle starts at DEFAULT). */
    public enum Mode {
        DEFAULT
    }
}
