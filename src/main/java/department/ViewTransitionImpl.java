/*
 * Implements each delegate operation by calling the matching View method directly. There is no
 * availability flag and no NoSuchMethodError fallback, unlike the guarded compat classes in this
 * package. A platform that lacks any of these methods makes the call throw.
 */
package department;

import android.graphics.Matrix;
import android.view.View;

public class ViewTransitionImpl extends ViewCompatDelegate {

    @Override
    public void transformMatrixToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    @Override
    public void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void setAnimationMatrix(View view, Matrix matrix) {
        view.setAnimationMatrix(matrix);
    }

    @Override
    public void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    /**
     * Reads back the alpha stored by setTransitionAlpha on the same view.
     */
    @Override
    public float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }
}
