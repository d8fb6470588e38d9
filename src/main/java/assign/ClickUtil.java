package assign;

public class ClickUtil {
    public static final long MIN_INTERVAL = 500;
    public static long lastClickTime = 0;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_INTERVAL;
        if (!fast) lastClickTime = now;
        return fast;
    }
}
