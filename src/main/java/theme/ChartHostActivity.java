package theme;

/** A screen that holds chart pages: a page shows or hides the screen's loading while it loads. */
public interface ChartHostActivity {

    void showLoading(boolean loading);
}
