package whether;

/** A tap is let through unless it follows the last one within the interval that {@link assign.TimeUtil} keeps. */
public final class ActionGuard {

    public static boolean canProceed() {
        return !assign.TimeUtil.checkInterval();
    }

    public static boolean isAllowed() {
        return !assign.TimeUtil.checkInterval();
    }
}
