/*
 * Adds to NestedScrollHandler an onNestedScroll that also receives a consumed array.
 */
package mountain;

import android.view.View;

public interface NestedScrollListener extends NestedScrollHandler {
    void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                        int dxUnconsumed, int dyUnconsumed, int type, int[] consumed);
}
