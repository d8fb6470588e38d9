package roughly;

/** The value format a styled data set falls back to: its values with the given number of decimals. */
public class DefaultEffect implements conclusion.Effect {
    public final int decimals;

    public DefaultEffect(int decimals) {
        this.decimals = decimals;
    }
}
