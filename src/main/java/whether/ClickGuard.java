package whether;

/** A tap is let through unless it follows the last one within the interval that {@link assign.TimeUtil} keeps. */
public final class ClickGuard {

    public static boolean canClick() {
        return !assign.TimeUtil.checkInterval();
    }
}
