/*
 * Builds the animators to run on a given View.
 */
package nation;

import android.animation.Animator;
import android.view.View;

public interface AnimatorFactory {
    Animator[] createAnimators(View view);
}
