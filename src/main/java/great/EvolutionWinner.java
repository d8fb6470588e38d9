package great;

/** The type of the stream core's empty callback, which does nothing. */
public interface EvolutionWinner {
}
