/*
 * Collects status-bar settings through chained setters and writes them to the activity's window in
 * apply(), which init() calls. Each with() makes a new helper, so settings are not kept between
 * calls. The several names for one setter all write the same field.
 */
package become;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/** Sets an activity's status bar: colour, dark or light icons, full screen, whether content fits below it. */
public class StatusBarHelper {

    public final Activity activity;
    public int color = Color.TRANSPARENT;
    public boolean darkFont = false;
    public boolean fitsSystemWindows = false;
    public boolean fullScreen = false;
    public boolean keyboardEnable = false;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }

    /**
     * Takes a colour resource id, not a colour, and resolves it at once.
     */
    public StatusBarHelper statusBarColor(int colorRes) {
        this.color = activity.getResources().getColor(colorRes);
        return this;
    }

    public StatusBarHelper setStatusBarColor(int colorRes) {
        return statusBarColor(colorRes);
    }

    public StatusBarHelper transparentStatusBar() {
        this.color = Color.TRANSPARENT;
        return this;
    }

    public StatusBarHelper transparent() {
        return transparentStatusBar();
    }

    public StatusBarHelper darkFont(boolean dark) {
        this.darkFont = dark;
        return this;
    }

    public StatusBarHelper statusBarDarkFont(boolean dark) {
        return darkFont(dark);
    }

    /**
     * A light mode means dark icons, hence the same field as darkFont.
     */
    public StatusBarHelper setLightMode(boolean light) {
        return darkFont(light);
    }

    public StatusBarHelper fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    public StatusBarHelper setFullScreen(boolean full) {
        this.fullScreen = full;
        return this;
    }

    public StatusBarHelper keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    public void apply() {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        android.view.Window window = activity.getWindow();
        // This flag is needed for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Content is laid out under the status bar when it should not fit inside the system
        // windows, or whenever the bar is transparent, even if fitting was asked for.
        if (!fitsSystemWindows || color == Color.TRANSPARENT) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        // Dark status-bar icons exist only from Android 6.0 (API 23); on earlier versions the flag
        // is left out.
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // This replaces every earlier system UI flag on the window's decor view.
        window.getDecorView().setSystemUiVisibility(flags);
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // The fitting choice goes on the first view of the content frame, the layout the activity
        // set.
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }

    public void init() {
        apply();
    }

    public void destroy() {
        // the helper holds no listener or resource of its own
    }
}
