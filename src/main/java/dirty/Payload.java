package dirty;

/** The data handed to a {@link wise.DataListener}. */
public class Payload {
}
