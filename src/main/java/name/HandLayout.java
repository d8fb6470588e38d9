package name;

/** The refresh layout as its state listeners (german.*Listener) see it: the same layout as {@link RefreshHandle}. */
public interface HandLayout extends RefreshHandle {
}
