/*
 * Runs a decaying fling on a WheelView, one tick per timer run. Each tick shifts the total scroll
 * by velocity/100 and pulls the wheel back at the ends of the list unless backstairs() is true. It
 * then moves the speed 20 closer to zero and posts message 1000 to the view's handler. Once the
 * speed is within 20, it calls hula() and posts 2000 instead. velocity starts at Integer.MAX_VALUE
 * as a marker that the first run has not yet seeded it.
 */
package about;

import contrarywind.view.WheelView;

import java.util.TimerTask;

public final class InertiaScrollTask extends TimerTask {
    public final WheelView wheelView;
    public final float initialVelocity;
    public float velocity;

    public InertiaScrollTask(WheelView wheelView, float initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        // The first run caps the starting speed at 2000 either way: -3500 becomes -2000, while
        // 1500 is kept.
        if (velocity == Integer.MAX_VALUE) {
            if (Math.abs(initialVelocity) > 2000F) {
                if (initialVelocity > 0.0F) {
                    velocity = 2000F;
                } else {
                    velocity = -2000F;
                }
            } else {
                velocity = initialVelocity;
            }
        }
        if (Math.abs(velocity) >= 0F && Math.abs(velocity) <= 20F) {
            wheelView.hula();
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // A speed of 2000 moves 20 pixels, and a positive speed lowers totalScrollY.
        int i = (int) (velocity / 100F);

        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - i);

        if (!wheelView.backstairs()) {
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            // If the new position is within a quarter item past an end, that bound becomes the
            // pre-step position (total + i). Further movement that way is then undone and velocity
            // is set to ±40, which the decay below cuts to ±20 so the next run stops.
            if (wheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
                top = wheelView.getTotalScrollY() + i;
            } else if (wheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
                bottom = wheelView.getTotalScrollY() + i;
            }

            if (wheelView.getTotalScrollY() <= top) {
                velocity = 40F;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                velocity = -40F;
            }
        }

        // From 2000 the speed reaches 20 after 99 ticks, and the 100th run stops the fling.
        if (velocity < 0.0F) {
            velocity = velocity + 20F;
        } else {
            velocity = velocity - 20F;
        }

        wheelView.getHandler().sendEmptyMessage(1000);
    }
}
