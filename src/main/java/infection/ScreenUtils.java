package infection;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

/**
 * Screen metrics read from the display: density, size in pixels, status bar height, dp to px.
 */
public class ScreenUtils {

    public static ScreenUtils instance;

    public static ScreenUtils getInstance() {
        if (instance == null) {
            instance = new ScreenUtils();
        }
        return instance;
    }

    public float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public float getScale(Context context) {
        return context.getResources().getDisplayMetrics().scaledDensity;
    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public int dpToPx(float dp, Context context) {
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public int getStatusBarHeight(View view) {
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Width of the system insets at the sides of the window that holds the view (0 before it is attached). */
    public int getExtraWidth(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? 0 : insets.getSystemWindowInsetLeft() + insets.getSystemWindowInsetRight();
    }

    /** Dark status bar icons on a light bar; false where the system has no such mode. */
    public boolean setStatusBarDarkMode(Window window, boolean dark) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        return true;
    }

    /** Where icons can't turn dark, a dark mode gets a dimmed bar so that light icons stay readable. */
    public void setStatusBarDarkModeCompat(Window window, boolean dark) {
        if (window != null) {
            window.setStatusBarColor(dark ? 0x33000000 : 0);
        }
    }
}
