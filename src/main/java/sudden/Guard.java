package sudden;

/** A second tap within the click interval counts as too fast; the interval is kept by {@link Badge}. */
public final class Guard {

    public static boolean instance() {
        return Badge.checkInterval();
    }

    public static boolean isBlocked() {
        return Badge.checkInterval();
    }

    public static boolean isFast() {
        return Badge.checkInterval();
    }

    public static boolean isRapidClick() {
        return Badge.isRapidClick();
    }

    /** Kept by {@link assign.TimeUtil}, apart from Badge: the login's title handler asks it right after the title bar asked Badge on the same tap. */
    public static boolean isRepeatClick() {
        return assign.TimeUtil.checkInterval();
    }
}
