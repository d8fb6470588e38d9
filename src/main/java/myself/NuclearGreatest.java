package myself;

/** A subscription that its subscriber asks for a number of further values. */
public interface NuclearGreatest {
    void munich(long count);
}
