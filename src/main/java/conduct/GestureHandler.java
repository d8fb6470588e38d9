/*
 * Receives touch gestures: press start and end tagged with a press type, moves with distance
 * deltas, show-press, long press, tap and fling with velocity.
 */
package conduct;

import android.view.MotionEvent;

public interface GestureHandler {

    void onPressStart(MotionEvent e, word.GestureTracker.PressType type);

    void onMove(MotionEvent startEvent, MotionEvent endEvent, float distanceX, float distanceY);

    void onShowPress(MotionEvent e);

    void onLongPress(MotionEvent downEvent, float downX, float downY);

    void onPressEnd(MotionEvent up, word.GestureTracker.PressType type);

    void onTap(MotionEvent e);

    void onFling(MotionEvent e2, float velocityX, float velocityY);
}
