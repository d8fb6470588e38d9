package pole;

/** The listener a picker's builder is made with; a picker with its own layout answers through that layout's buttons. */
public interface ResultListener {
}
