package accept;

/** When a started task begins to run: at once as scheduled, only when asked, atomically, or undispatched. */
public enum PostLevel {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED
}
