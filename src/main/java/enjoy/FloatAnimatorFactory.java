/*
 * Supplies one ObjectAnimator that animates a float property of the given view from startValue to
 * 1, with startValue defaulting to 0 when the no-argument constructor is used.
 */
package enjoy;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Common animations generator for ajust float value.
 */

public class FloatAnimatorFactory implements latin.AnimatorProvider {
    public final float startValue;
    public FloatAnimatorFactory() {
        this(0f);
    }

    public FloatAnimatorFactory(float startValue) {
        this.startValue = startValue;
    }

    @Override
    public Animator[] createAnimators(View v) {
        // The property name comes from a decode call, and each call builds a fresh animator for
        // the given view.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, resemble.StringDecoder.decode("", ""), startValue, 1f);
        return new Animator[]{
                objectAnimator
        };
    }
}
