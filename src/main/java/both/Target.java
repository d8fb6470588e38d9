package both;

/** What an {@link against.IntPairAction} is applied to. */
public interface Target {
}
