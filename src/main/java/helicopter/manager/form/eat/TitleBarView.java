package helicopter.manager.form.eat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The name the quote tab and the device-safety view give the app's title bar {@link TitleBar}:
 * titleLayout is its title row, and its extra view is the tab title.
 */
public class TitleBarView extends TitleBar {

    public View titleLayout;

    public TitleBarView(Context context) {
        super(context);
        titleLayout = appTitleBar;
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleLayout = appTitleBar;
    }

    public void setExtraVisibility(int visibility) {
        setTabVisible(visibility);
    }
}
