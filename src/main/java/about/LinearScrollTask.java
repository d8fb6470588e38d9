/*
 * Moves a WheelView through a fixed distance. velocity holds the pixels still to travel, and each
 * tick moves a tenth of it, at least one pixel, then subtracts that step. The task stops with
 * hula() and message 3000 once one pixel or less remains, or when a step reaches an end of the
 * list and backstairs() is false. Message 1000 follows every move that is kept.
 */
package about;

import contrarywind.view.WheelView;

import java.util.TimerTask;

public final class LinearScrollTask extends TimerTask {
    public final WheelView wheelView;
    public int initialVelocity;
    public int velocity;
    public int step;

    public LinearScrollTask(WheelView wheelView, int initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        velocity = Integer.MAX_VALUE;
        step = 0;
    }

    @Override
    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            velocity = initialVelocity;
        }

        // Example: 55 remaining gives a step of 5 and leaves 50, while 7 gives 0, which is raised
        // to 1.
        step = (int) (velocity * 0.1F);
        // move at least one pixel per tick
        if (step == 0) {
            if (velocity < 0) {
                step = -1;
            } else {
                step = 1;
            }
        }

        // This check runs after the step is computed, so a remaining 1, 0 or -1 ends the task
        // without moving.
        if (Math.abs(velocity) <= 1) {
            wheelView.hula();
            wheelView.getHandler().sendEmptyMessage(3000);
            return;
        }

        wheelView.setTotalScrollY(wheelView.getTotalScrollY() + step);

        if (!wheelView.backstairs()) {
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;

            if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                // The step that touched or passed an end is reverted before stopping, so the wheel
                // does not stay on or beyond top or bottom.
                wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step );
                wheelView.hula();
                wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }

        wheelView.getHandler().sendEmptyMessage(1000);
        // The redraw is posted before the remaining distance shrinks, so velocity counts down
        // toward zero.
        velocity -= step ;
    }
}
