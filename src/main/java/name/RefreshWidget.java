/*
 * Wraps a refresh layout's scrollable content: it reports whether the content is at its start or
 * end, takes touch events, moves the content within header and footer bounds, and is wired to a
 * RefreshPlan.
 */
package name;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

public interface RefreshWidget {
    boolean isAtEnd();

    void setScrollEnabled(boolean enabled);

    boolean isAtStart();

    void onTouch(MotionEvent e);

    ValueAnimator.AnimatorUpdateListener createUpdateListener(int value);

    void moveTo(int y, int headerBound, int footerBound);

    void setup(RefreshPlan creator, View content, View auxiliary);

    void setBoundaryChecker(HeaderFooterChecker handler);

    View getScrollableView();

    View getView();
}
