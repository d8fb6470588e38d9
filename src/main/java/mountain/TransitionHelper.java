/*
 * Forwards to ViewGroup.isTransitionGroup to tell whether a group transitions as a single unit.
 */
package mountain;

import android.view.ViewGroup;

public final class TransitionHelper {
    public static boolean isTransitionGroup(ViewGroup group) {
        return group.isTransitionGroup();
    }
}
