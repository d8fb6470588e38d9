package sudden;

/** A second tap within the click interval counts as too fast; the interval is kept by {@link Badge}. */
public final class ClickUtil {

    public static boolean isFastClick() {
        return Badge.checkInterval();
    }

    public static boolean isFastDoubleClick() {
        return Badge.isRapidClick();
    }
}
