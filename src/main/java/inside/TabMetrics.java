package inside;

/** The height of the quote screen's tab strip, in pixels of this screen. */
public class TabMetrics {

    public static int getTabHeight() {
        return infection.ScreenUtils.getInstance().dpToPx(44f, art.AppContext.get());
    }
}
