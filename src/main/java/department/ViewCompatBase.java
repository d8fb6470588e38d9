/*
 * Maps matrices between a view's local space and its window by walking up the parent chain, and
 * turns a 2D matrix into a view's translation, rotation and scale. The remaining operations call
 * the plain View methods.
 */
package department;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

/** The operations through public view API only, for devices without the platform methods. */
public class ViewCompatBase extends ViewCompatDelegate {

    @Override
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            // Ancestors go in first, so the result maps a local point outward: own matrix, then
            // the left/top offset, minus the parent's scroll, then the parent's mapping. A view at
            // (10, 20) in a root scrolled down 5 maps (0, 0) to (10, 15).
            transformMatrixToGlobal(parentView, matrix);
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        Matrix viewMatrix = view.getMatrix();
        if (!viewMatrix.isIdentity()) matrix.preConcat(viewMatrix);
    }

    @Override
    public void transformMatrixToLocal(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            transformMatrixToLocal(parentView, matrix);
            // The inverse in post order: (10, 15) gains the scroll back to (10, 20), then loses
            // left/top to (0, 0).
            matrix.postTranslate(parentView.getScrollX(), parentView.getScrollY());
        }
        matrix.postTranslate(-view.getLeft(), -view.getTop());
        Matrix inverse = new Matrix();
        if (!view.getMatrix().isIdentity() && view.getMatrix().invert(inverse)) matrix.postConcat(inverse);
    }

    @Override
    public void setAnimationMatrix(View view, Matrix matrix) {
        float[] values = new float[9];
        if (matrix == null) new Matrix().getValues(values);
        else matrix.getValues(values);
        // A given matrix acts about the view's origin, so the pivot is 0; a null matrix resets the
        // view to identity with a centred pivot.
        view.setPivotX(matrix == null ? view.getWidth() / 2f : 0);
        view.setPivotY(matrix == null ? view.getHeight() / 2f : 0);
        view.setTranslationX(values[Matrix.MTRANS_X]);
        view.setTranslationY(values[Matrix.MTRANS_Y]);
        view.setRotation((float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X])));
        view.setScaleX((float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]));
        // Scale Y takes the sign of the determinant, so a mirror survives: a matrix with scales
        // (1, -1) gives rotation 0, scaleX 1 and scaleY -1; a 90° rotation gives rotation 90 and
        // both scales 1.
        view.setScaleY((float) Math.copySign(Math.hypot(values[Matrix.MSKEW_X], values[Matrix.MSCALE_Y]),
                values[Matrix.MSCALE_X] * values[Matrix.MSCALE_Y] - values[Matrix.MSKEW_X] * values[Matrix.MSKEW_Y]));
    }

    @Override
    public void setTransitionVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.layout(left, top, right, bottom);
    }

    @Override
    public void setTransitionAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    @Override
    public float getTransitionAlpha(View view) {
        return view.getAlpha();
    }
}
