package entry;

/** A contract's record in the contract store ({@link hypothesis.Hypothesis}); see {@link model.DataMap}. */
public class Entry extends model.DataMap {
}
