package village;

import android.animation.ValueAnimator;

public class ScaleAnimator {
    public float scaleX = 1f;
    public float scaleY = 1f;
    public ValueAnimator.AnimatorUpdateListener updateListener;

    public ScaleAnimator(ValueAnimator.AnimatorUpdateListener updateListener) {
        this.updateListener = updateListener;
    }


    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }
}
