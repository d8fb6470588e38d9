package station.maybe.wedding.enforcement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The quote list: it keeps whether it is being touched, dragged or is still scrolling, so that
 * the screens hold back their row updates until it stands still. The screens that read refreshing
 * and loadingMore read the same two states: still scrolling, and touched.
 */
public class QuoteRecyclerView extends RecyclerView {

    public boolean scrolling;
    public boolean dragging;
    public boolean touching;
    public boolean refreshing;
    public boolean loadingMore;

    public QuoteRecyclerView(Context context) {
        super(context);
    }

    public QuoteRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuoteRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        loadingMore = touching;
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        scrolling = state != SCROLL_STATE_IDLE;
        dragging = state == SCROLL_STATE_DRAGGING;
        refreshing = scrolling;
    }
}
