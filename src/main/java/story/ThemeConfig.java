package story;

/** Whether the charts draw in the night theme. */
public final class ThemeConfig {

    public static boolean nightMode = false;

    private ThemeConfig() {
    }
}
