/*
 * Wraps three View matrix methods: local transform, global transform and animation matrix. Each is
 * called directly and, on NoSuchMethodError, disabled for good through its own static flag. The
 * flags are static, so one failure turns that method off for every instance and every view.
 */
package department;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

public class ViewMatrixCompat extends ViewCompatBase {

    // Each flag is cleared once the platform method turns out to be missing.
    public static boolean transformMatrixToLocalSupported = true;

    @SuppressLint("NewApi")
    @Override
    public void transformMatrixToLocal(View view, Matrix matrix) {
        if (transformMatrixToLocalSupported) {
            try {
                // When this method is disabled, the matrix is left as passed in, so callers get it
                // back without conversion.
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                transformMatrixToLocalSupported = false;
            }
        }
    }

    public static boolean setAnimationMatrixSupported = true;

    @SuppressLint("NewApi")
    @Override
    public void setAnimationMatrix(View view, Matrix matrix) {
        if (setAnimationMatrixSupported) {
            try {
                view.setAnimationMatrix(matrix);
            } catch (NoSuchMethodError e) {
                setAnimationMatrixSupported = false;
            }
        }
    }

    public static boolean transformMatrixToGlobalSupported = true;

    @SuppressLint("NewApi")
    @Override
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        if (transformMatrixToGlobalSupported) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                transformMatrixToGlobalSupported = false;
            }
        }
    }
}
