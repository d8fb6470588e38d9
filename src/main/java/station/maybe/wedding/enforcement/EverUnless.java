/*
 * Copies the quote list's touching and scrolling states into the two fields its screens read, each
 * time after the parent has updated its own.
 */
package station.maybe.wedding.enforcement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** The quote list under the short names of its screens: imprudent while it scrolls, helix while touched. */
public class EverUnless extends QuoteRecyclerView {

    public boolean imprudent;
    public boolean helix;

    public EverUnless(Context context) {
        super(context);
    }

    public EverUnless(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EverUnless(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        // Read after super has handled the event, so helix matches touching for this same event.
        helix = touching;
        return handled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Copied after super, where scrolling is set: true while dragging or settling, false when
        // idle.
        imprudent = scrolling;
    }
}
