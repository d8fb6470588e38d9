/*
 * Thin wrappers over Gravity. One resolves relative start and end gravity to absolute left and
 * right for a layout direction. The other positions a w by h box inside container and writes the
 * result to outRect.
 */
package mountain;

import android.graphics.Rect;
import android.view.Gravity;

public final class GravityHelper {
    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return Gravity.getAbsoluteGravity(gravity, layoutDirection);
    }

    public static void apply(int gravity, int w, int h, Rect container, Rect outRect,
                             int layoutDirection) {
        Gravity.apply(gravity, w, h, container, outRect, layoutDirection);
    }
}
