/*
 * Holds an X and a Y scale factor, both starting at 1.0 (unscaled), together with the animator
 * update listener given at construction.
 */
package monitor;

import android.animation.ValueAnimator;

public class ScaleState {
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public ValueAnimator.AnimatorUpdateListener updateListener;

    public ScaleState(ValueAnimator.AnimatorUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }
}
