/*
 * Turns a horizontal RecyclerView into a pager that moves three items at a time and reports the
 * page it lands on. Flinging is switched off, so a drag ends straight in the idle state.
 * setProRecyclerScroll installs a scroll listener that records the offset and visible positions
 * when a drag starts. When scrolling goes idle, the listener compares the new offset with the old
 * one, picks a target, smooth-scrolls there and passes a page index to the PageChangeListener. The
 * public fields carry state between these callbacks.
 */
package target.milk.constant.noise;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import preparation.expense.snow.troop.PageChangeListener;

/**
 * Horizontal list that snaps to pages of three items after a drag and reports the page index.
 */
public class WindReservation extends RecyclerView {
    /**
     * True only between the start of a user drag and the idle callback that handles it. The snap's
     * own smooth scroll ends in a second idle callback with this false, so that pass keeps the old
     * target and reports the same page again.
     */
    public boolean scrolling = false;
    /**
     * Horizontal offsets in pixels, taken at drag start and at idle; their difference decides the
     * snap direction.
     */
    public int startOffset = 0;
    public int endOffset = 0;
    public int firstVisible = 0;
    public int lastVisible = 0;
    /**
     * Upper bound used when clamping targets near the end of the list.
     */
    public int itemCount = 0;
    public int pageIndex = 0;
    /**
     * Items visible beyond three at drag start. For example, positions 3 to 6 give 6 - 3 - 2 = 1.
     * It is added or subtracted so a target lands one page away.
     */
    public int visibleSpan = 0;
    public int targetPosition = 0;


    public PageChangeListener listener;


    public WindReservation(Context context) {
        super(context);
    }


    public WindReservation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindReservation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning false tells RecyclerView that no fling started. A released drag then stops where
     * the finger left it and goes straight to idle, where the listener below snaps instead of
     * using momentum.
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        return false;
    }

    public void setProRecyclerScroll(PageChangeListener listener) {
        // The layout manager is cast and captured now, so it must already be a LinearLayoutManager
        // when this is called.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();

        this.listener = listener;
        // Each call adds another listener, and every listener added this way snaps and reports on
        // its own.
        OnScrollListener onScrollListener = new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        scrolling = true;
                        startOffset = recyclerView.computeHorizontalScrollOffset();
                        firstVisible = layoutManager.findFirstVisibleItemPosition();
                        lastVisible = layoutManager.findLastVisibleItemPosition();
                        visibleSpan = lastVisible - firstVisible - 2;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Runs on every idle callback, including the one that follows the snap's
                        // own smooth scroll.
                        endOffset = recyclerView.computeHorizontalScrollOffset();
                        if (scrolling) {
                            // Offset 0 means the list is at its start, so it pins to position 0
                            // and page 0.
                            if (endOffset == 0) {
                                recyclerView.smoothScrollToPosition(0);
                                targetPosition = 0;
                            } else if (endOffset == startOffset) {
                                if (lastVisible + 3 - visibleSpan > itemCount) {
                                    targetPosition = itemCount - 1;
                                    recyclerView.smoothScrollToPosition(targetPosition);
                                    targetPosition -= 2;
                                } else {
                                    targetPosition = firstVisible;
                                }
                            } else if (endOffset > startOffset) {
                                // Forward drag: with items 3 to 5 visible and visibleSpan 0, the
                                // target is 8. smoothScrollToPosition brings 8 in at the right
                                // edge, so the page shows 6 to 8 and the target drops by two to 6.
                                targetPosition = lastVisible + 3 - visibleSpan;
                                int offset = endOffset - startOffset;
                                if (targetPosition > itemCount) {
                                    targetPosition = itemCount - 1;
                                    firstVisible = itemCount;
                                }
                                // Drags of 100 pixels or less snap back to the starting page
                                // instead of advancing.
                                if (offset > 100) {//threshold to gap switch point
                                    recyclerView.smoothScrollToPosition(targetPosition);
                                    targetPosition -= 2;
                                } else {
                                    recyclerView.smoothScrollToPosition(firstVisible);
                                    targetPosition = firstVisible;
                                }
                            } else {
                                // Backward drag: with items 6 to 8 visible, the target is 3, which
                                // the backward scroll brings in at the left edge. Negative targets
                                // clamp to 0.
                                targetPosition = firstVisible - 3 + visibleSpan;
                                int offset = startOffset - endOffset;
                                if(targetPosition<0){
                                    targetPosition = 0;
                                    lastVisible = 0;
                                }
                                if (offset > 100) {//threshold to gap switch point
                                    recyclerView.smoothScrollToPosition(targetPosition);
                                } else {
                                    // A short backward drag returns to the old last item and takes
                                    // the page start two before it, kept at least 0.
                                    recyclerView.smoothScrollToPosition(lastVisible);
                                    targetPosition = lastVisible - 2;
                                    if(targetPosition<0){
                                        targetPosition = 0;
                                    }
                                }
                            }
                        }
                        // Rounds up: target 4 gives 4 / 3 + 1 = 2, target 6 gives 2, and target 0
                        // gives 0.
                        if (targetPosition % 3 != 0) {
                            pageIndex = targetPosition / 3 + 1;
                        } else {
                            pageIndex = targetPosition / 3;
                        }

                        listener.onPageChanged(pageIndex);
                        // Clearing the flag makes the idle from the snap scroll skip target
                        // selection.
                        scrolling = false;
                        break;
                }
            }
        };
        addOnScrollListener(onScrollListener);
    }
}
