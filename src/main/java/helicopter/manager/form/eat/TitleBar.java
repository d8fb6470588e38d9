package helicopter.manager.form.eat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import bill.collective.pretty.struggle.EnforcementFighter;

/**
 * The name some layouts and screens give the app's title bar {@link CommonTitleBar}; the views
 * they reach under other names are its own: the title text, the status bar strip, the right
 * buttons and the bar they anchor pop-ups to.
 */
public class TitleBar extends CommonTitleBar {

    public TextView titleText;
    public TextView titleView;
    public TextView textView;
    public View statusBar;
    public EnforcementFighter rightView;
    public EnforcementFighter rightButton2View;
    public View anchorView;

    public TitleBar(Context context) {
        super(context);
        nameViews();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        nameViews();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        nameViews();
    }

    public final void nameViews() {
        titleText = titleView = textView = appTitleText;
        statusBar = systemTitleBar;
        rightView = rightButton;
        rightButton2View = rightButton2;
        anchorView = appTitleBar;
    }
}
