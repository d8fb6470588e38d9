package latin;

import android.animation.Animator;
import android.view.View;

/**
 * Animator提供类
 * <p/>
 *
 */
public interface AnimatorProvider {

    /**
     * 创建Animator数组
     * <p/>
     *
     * @param target
     *         Animator动画作用的View
     * @return 创建的Animator数组
     */
    Animator[] createAnimators(final View target);
}
