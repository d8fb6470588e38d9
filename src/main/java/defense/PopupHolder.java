/*
 * One shared holder, made on the first getInstance() under a lock, tracks a popup and its screen;
 * dismiss() closes the popup if shown and drops both references.
 */
package defense;

import android.app.Activity;
import android.widget.PopupWindow;

/** The popup that is showing, and the screen that owns it. */
public class PopupHolder {
    public static PopupHolder instance;
    public Activity owner;
    public PopupWindow popup;

    public static synchronized PopupHolder getInstance() {
        if (instance == null) {
            instance = new PopupHolder();
        }
        return instance;
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        popup = null;
        owner = null;
    }
}
