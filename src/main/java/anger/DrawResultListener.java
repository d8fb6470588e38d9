package anger;

/** What the withdraw confirm page tells its screen: the answer of the withdraw request, as a {@link ResultCallback}. */
public interface DrawResultListener extends ResultCallback<Object> {
}
