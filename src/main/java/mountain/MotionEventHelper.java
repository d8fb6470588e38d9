/*
 * Static pass-throughs to MotionEvent, most marked deprecated, plus a bitmask test of the event's
 * input source.
 */
package mountain;

import android.view.MotionEvent;

public final class MotionEventHelper {
    public static boolean isFromSource(MotionEvent event, int source) {
        // True only when every bit of source is set in the event's source. Example: with event
        // source 0x3, source 0x1 gives 0x3 & 0x1 = 0x1, a match. Source 0x5 gives 0x1, which is
        // not equal to 0x5, so no match.
        return (event.getSource() & source) == source;
    }

    @Deprecated
    public static float getX(MotionEvent event, int pointerIndex) {
        return event.getX(pointerIndex);
    }

    @Deprecated
    public static float getY(MotionEvent event, int pointerIndex) {
        return event.getY(pointerIndex);
    }

    @Deprecated
    public static int getPointerCount(MotionEvent event) {
        return event.getPointerCount();
    }

    @Deprecated
    public static int getPointerId(MotionEvent event, int pointerIndex) {
        return event.getPointerId(pointerIndex);
    }

    @Deprecated
    public static int getActionMasked(MotionEvent event) {
        return event.getActionMasked();
    }

    @Deprecated
    public static int getActionIndex(MotionEvent event) {
        return event.getActionIndex();
    }

    @Deprecated
    public static int findPointerIndex(MotionEvent event, int pointerId) {
        return event.findPointerIndex(pointerId);
    }
}
