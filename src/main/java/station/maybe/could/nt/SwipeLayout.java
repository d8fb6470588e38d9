package station.maybe.could.nt;

import android.content.Context;
import android.view.MotionEvent;

/**
 * The edge-swipe layout ({@link EdgeSwipeLayout}) that tells a listener of a drag: its start, each step
 * (the edge dragged from and how far across the content has gone) and its end.
 */
public class SwipeLayout extends EdgeSwipeLayout {

    public interface SwipeListener {
        void onSwipeStart();

        void onSwiping(int position, float ratio);

        void onSwipeEnd(int position);
    }

    public SwipeListener swipeListener;
    public boolean swiping;

    public SwipeLayout(Context context) {
        super(context);
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (swipeListener == null || content == null || getWidth() == 0) {
            return handled;
        }
        boolean moved = content.getLeft() != 0;
        if (moved && !swiping) {
            swiping = true;
            swipeListener.onSwipeStart();
        }
        if (swiping) {
            swipeListener.onSwiping(trackingEdges, Math.abs(content.getLeft()) / (float) getWidth());
        }
        if (swiping && (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
            swiping = false;
            swipeListener.onSwipeEnd(trackingEdges);
        }
        return handled;
    }
}
