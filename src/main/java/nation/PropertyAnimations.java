/*
 * AnimatorFactory returning a single ObjectAnimator that animates one float property of the view
 * from startValue to 1.
 */
package nation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class PropertyAnimations implements AnimatorFactory {

    public final float startValue;

    public PropertyAnimations() {
        // Defaults the start value to 0, so the property animates from 0 to 1.
        this(0f);
    }

    public PropertyAnimations(float value) {
        this.startValue = value;
    }

    @Override
    public Animator[] createAnimators(View target) {
        return new Animator[]{
                ObjectAnimator.ofFloat(target, resemble.StringCipher.decode("", ""), startValue, 1f)
        };
    }
}
