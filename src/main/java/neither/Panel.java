/*
 * Records where a panel was last shown and in which mode. showFull and showShrunk both go through
 * show, which only stores state.
 */
package neither;

import android.app.Activity;

/** The floating panel that opens over a screen, full or shrunk, and reports to a callback. */
public class Panel {
    public treaty.PanelCallback callback;
    public Activity shownOn;
    public boolean shrunk, interfaceOnly;

    public Panel(treaty.PanelCallback callback) {
        this.callback = callback;
    }

    public void setCallback(treaty.PanelCallback callback) {
        this.callback = callback;
    }

    public void showFull(Activity activity, boolean interfaceOnly) {
        show(activity, interfaceOnly, false);
    }

    public void showShrunk(Activity activity, boolean interfaceOnly) {
        show(activity, interfaceOnly, true);
    }

    /**
     * Each call overwrites all three fields, so the latest show wins. The callback stays as it is.
     */
    public void show(Activity activity, boolean interfaceOnly, boolean shrunk) {
        this.shownOn = activity;
        this.interfaceOnly = interfaceOnly;
        this.shrunk = shrunk;
    }
}
