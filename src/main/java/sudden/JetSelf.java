package sudden;

/** A second tap within the click interval counts as too fast; the interval is kept by {@link Badge}. */
public final class JetSelf {

    public static boolean munich() {
        return Badge.checkInterval();
    }
}
