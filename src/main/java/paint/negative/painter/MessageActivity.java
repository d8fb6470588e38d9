/*
 * A ScrollView that, on every scroll change, tells an optional ScrollListener whether the view now
 * rests at the very top or has moved away from it. With no listener set, scrolling is only passed
 * to the base class.
 */
package paint.negative.painter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MessageActivity extends ScrollView {
    public ScrollListener listener;
    public boolean hasScrolled = false;
    public boolean isLocked = false;


    public MessageActivity(Context context) {
        super(context);
    }

    public MessageActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageActivity(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Fires on each change, so onScrolledAway is repeated for every scroll step while the view
        // is away from the top.
        if (listener != null) {
            if (getScrollY() == 0) {
                listener.onScrolledToTop();
            }else {
                listener.onScrolledAway();
            }
        }
    }



    public void setOnScrollChangeListener(ScrollListener listener) {
        this.listener = listener;
    }
    public interface ScrollListener {
        void onScrolledToTop();


        void onScrolledAway();

    }
}
