package east;

import android.app.Activity;
import android.view.View;

/** Sets the status bar of the screen on top: dark icons on a light page (style 0), light icons otherwise. */
public class StatusBarHelper {
    public static final StatusBarHelper instance = new StatusBarHelper();

    public static StatusBarHelper getInstance() {
        return instance;
    }

    public void apply(int style) {
        Activity top = activity.ActivityStack.getInstance().top();
        if (top == null) {
            return;
        }
        View decor = top.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (style == 0) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
