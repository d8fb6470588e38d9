/*
 * Adds a guarded setLeftTopRightBottom to the matrix helpers. The platform call is tried until it
 * throws NoSuchMethodError; after that, the static flag makes every later call a no-op.
 */
package department;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewLeftTopRightBottomCompat extends ViewMatrixCompat {

    public static boolean setLeftTopRightBottomSupported = true;

    @SuppressLint("NewApi")
    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        if (setLeftTopRightBottomSupported) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                setLeftTopRightBottomSupported = false;
            }
        }
    }
}
