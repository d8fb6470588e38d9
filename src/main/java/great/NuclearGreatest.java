package great;

/** The type of the stream core's default comparison of two values. */
public interface NuclearGreatest<T, U> {
}
