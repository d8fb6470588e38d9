package arrival;

/** The click guard {@link sudden.ClickGuard} as an instance, as the chart tabs use it. */
public class ClickGuard {

    public static final ClickGuard instance = new ClickGuard();

    public static ClickGuard getInstance() {
        return instance;
    }

    public boolean isFastClick() {
        return sudden.ClickGuard.isFastClick();
    }
}
