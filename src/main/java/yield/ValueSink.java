package yield;

/** Takes the values a {@link criticize.Phase} pushes, each with whether it is the flagged (active) one. */
public interface ValueSink {
    void put(int value, boolean active);
}
