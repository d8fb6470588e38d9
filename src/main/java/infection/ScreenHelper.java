package infection;

import android.content.Context;

/**
 * The screen metrics of {@link ScreenUtils}, under the name some screens use.
 */
public class ScreenHelper extends ScreenUtils {

    public static ScreenHelper shared;
    public Context context;

    public static ScreenHelper getInstance() {
        if (shared == null) {
            shared = new ScreenHelper();
        }
        return shared;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
