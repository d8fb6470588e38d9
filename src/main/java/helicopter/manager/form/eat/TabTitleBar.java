package helicopter.manager.form.eat;

import android.content.Context;
import android.util.AttributeSet;

import effective.decade.comprehensive.instruction.MainTopTabBar;

/**
 * The app's title bar {@link CommonTitleBar} showing its left/right tab title (the news tab's
 * "news | calendar" switch) in the middle.
 */
public class TabTitleBar extends CommonTitleBar {

    public MainTopTabBar tabView;

    public TabTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabView = tabTitle;
        tabView.setVisibility(VISIBLE);
    }

    /** 0: the tabs keep their backgrounds and take taps; otherwise they lie transparent and still. */
    public void setTabStyle(int style) {
        if (style == 0) {
            tabView.setBg();
        } else {
            tabView.setBgTransparent();
        }
    }

    /** Shows or hides the extra icon beside the left button. */
    public void setExtraVisibility(int visibility) {
        leftSecondaryIcon.setVisibility(visibility);
    }
}
