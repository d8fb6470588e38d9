package department;

import android.graphics.Matrix;
import android.view.View;

/** The view operations that transitions need, each done the way the device's API level allows. */
public abstract class ViewCompatDelegate {

    public abstract void transformMatrixToLocal(View view, Matrix matrix);

    public abstract void transformMatrixToGlobal(View view, Matrix matrix);

    public abstract void setAnimationMatrix(View view, Matrix matrix);

    public abstract void setTransitionVisibility(View view, int visibility);

    public abstract void setLeftTopRightBottom(View view, int left, int top, int right, int bottom);

    public abstract void setTransitionAlpha(View view, float alpha);

    public abstract float getTransitionAlpha(View view);
}
