package anger;

/** The name the chart indicator list gives the app's font holder {@link FontHolder}. */
public class AppFonts {

    public static FontHolder get() {
        return FontHolder.get();
    }
}
