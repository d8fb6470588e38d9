package helicopter.manager.form.eat;

import android.content.Context;
import android.util.AttributeSet;

/** The name some layouts and screens give the app's title bar {@link CommonTitleBar}. */
public class TitleBar extends CommonTitleBar {

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
