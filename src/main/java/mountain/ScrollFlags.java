/*
 * Keeps the scroll axes separately for non-touch scrolls (type 1) and touch scrolls (any other
 * type). Stopping one kind leaves the other kind recorded.
 */
package mountain;

import android.view.View;
import android.view.ViewGroup;

public class ScrollFlags {
    public int nonTouchFlags;
    public int touchFlags;

    public ScrollFlags(ViewGroup viewGroup) {}

    public int getCombinedFlags() {
        // Example: touchFlags 2 and nonTouchFlags 1 combine to 3. The result is 0 only when both
        // fields are 0.
        return touchFlags | nonTouchFlags;
    }

    // type 为 1 时表示非触摸滚动，其余为触摸滚动
    public void stopScroll(View target, int type) {
        if (type == 1) {
            nonTouchFlags = 0;
        } else {
            touchFlags = 0;
        }
    }

    public void stopTouchScroll(View target) {
        stopScroll(target, 0);
    }

    public void setFlags(View target, View child, int axes, int type) {
        if (type == 1) {
            nonTouchFlags = axes;
        } else {
            touchFlags = axes;
        }
    }

    public void setTouchFlags(View target, View child, int axes) {
        setFlags(target, child, axes, 0);
    }
}
