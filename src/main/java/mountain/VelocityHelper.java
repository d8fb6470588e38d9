/*
 * Deprecated pass-throughs that read a pointer's x or y velocity from a VelocityTracker, as
 * computed by its last computeCurrentVelocity call.
 */
package mountain;

import android.view.VelocityTracker;

@Deprecated
public final class VelocityHelper {
    @Deprecated
    public static float yVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getYVelocity(pointerId);
    }

    @Deprecated
    public static float xVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getXVelocity(pointerId);
    }
}
