package infection;

import android.view.View;

/**
 * The screen metrics of {@link ScreenUtils}, under the name some fragments use.
 */
public class StatusBarHelper extends ScreenUtils {

    public static StatusBarHelper shared;

    public static StatusBarHelper getInstance() {
        if (shared == null) {
            shared = new StatusBarHelper();
        }
        return shared;
    }

    public int getHeight(View view) {
        return getStatusBarHeight(view);
    }
}
