/*
 * ScrollView that turns raw scroll offsets into events for a registered ScrollListener: reaching
 * the top, entering the band above titleHeight, and scrolling past it. Two flags remember the
 * current zone, so the enter and leave events fire once per crossing rather than on every scroll
 * tick. setTitleHeight should be called before scrolling, because with the default 0 every nonzero
 * offset counts as past the title.
 */
package three.percentage.german.substance;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class TitleScrollView extends ScrollView {

    public ScrollListener listener;
    public boolean inTitleZone = false;
    public boolean pastTitle = false;
    public int titleHeight = 0;

    public TitleScrollView(Context context) {
        super(context);
    }

    public TitleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        // onReachTop has no flag guard and fires on every change that lands at 0. Clearing both
        // flags lets the next downward scroll fire onEnterTitleZone again; with titleHeight 200,
        // scrolling to 50 enters, 250 leaves, and back to 0 reaches top.
        if (getScrollY() == 0) {
            listener.onReachTop();
            inTitleZone = false;
            pastTitle = false;
        } else {
            if (getScrollY() < titleHeight) {
                if (inTitleZone == false) {
                    listener.onEnterTitleZone();
                    inTitleZone = true;
                    pastTitle = false;
                }
            } else {
                // Going straight from 0 to beyond titleHeight skips the enter event and fires only
                // the leave event.
                if (pastTitle == false) {
                    listener.onLeaveTitleZone();
                    pastTitle = true;
                    inTitleZone = false;
                }
            }
        }
    }

    public void setOnScrollChangeListener(ScrollListener listener) {
        this.listener = listener;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public interface ScrollListener {
        void onReachTop();

        void onEnterTitleZone();

        void onLeaveTitleZone();
    }
}
