package hypothesis;

/** The name the one-key close screen gives the contract store {@link Hypothesis}. */
public final class ContractStore {

    public static Hypothesis getInstance() {
        return Hypothesis.getInstance();
    }
}
