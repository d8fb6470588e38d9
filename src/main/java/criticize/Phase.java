package criticize;

import yield.ValueSink;

/**
 * Pushes its values to a {@link ValueSink}; the state selects which value is
 * sent with the flag set.
 */
public abstract class Phase {

    /** 1: no value flagged, 2: step count, 3: target, 4: current count. */
    public int state = 1;
    /** Reported by {@link #isComplete()} when there is a current count. */
    public boolean flag = false;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void applyState(ValueSink view) {
        switch (this.state) {
            case 1:
                applyStepCount(view, false);
                applyTarget(view, false);
                applyCurrentCount(view, false);
                break;
            case 2:
                applyStepCount(view, true);
                applyTarget(view, false);
                applyCurrentCount(view, false);
                break;
            case 3:
                applyStepCount(view, false);
                applyTarget(view, true);
                applyCurrentCount(view, false);
                break;
            case 4:
                applyStepCount(view, false);
                applyTarget(view, false);
                applyCurrentCount(view, true);
                break;
            default:
                break;
        }
    }

    public abstract int getCurrentCount();

    public abstract int getTarget();

    public abstract int getStepCount();

    public abstract int getDelay();

    /** Complete when there is no current count, otherwise the flag decides. */
    public final boolean isComplete() {
        return getCurrentCount() == 0 || flag;
    }

    public final void applyStepCount(ValueSink view, boolean active) {
        view.put(getStepCount(), active);
    }

    public final void applyTarget(ValueSink view, boolean active) {
        view.put(getTarget(), active);
    }

    public final void applyCurrentCount(ValueSink view, boolean active) {
        int count = getCurrentCount();
        if (count != 0) {
            view.put(count, active);
        }
    }
}
