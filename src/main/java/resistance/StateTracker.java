/*
 * Stores one value and a set of listeners, with every method synchronized on the tracker.
 * addListener sends a new listener the current non-null value, and setState stores and announces
 * only a value not equal to the old one.
 */
package resistance;

import java.util.LinkedHashSet;
import java.util.Set;

/** Holds the latest state of one device condition and tells each listener of it and of each change. */
public class StateTracker<T> {

    /**
     * LinkedHashSet keeps the order listeners were added in and ignores a listener added twice.
     */
    private final Set<corn.StateListener<T>> listeners = new LinkedHashSet<>();
    private T state;

    public StateTracker(T state) {
        this.state = state;
    }

    public synchronized void addListener(corn.StateListener<T> listener) {
        // A listener already present is not told again, and a null state is never sent on adding.
        if (listeners.add(listener) && state != null) {
            listener.onStateChanged(state);
        }
    }

    public synchronized void removeListener(corn.StateListener<T> listener) {
        listeners.remove(listener);
    }

    public synchronized void setState(T newState) {
        if (newState == null ? state == null : newState.equals(state)) {
            return;
        }
        state = newState;
        // A copy is walked, so a listener may add or remove listeners during its call.
        for (corn.StateListener<T> listener : new LinkedHashSet<>(listeners)) {
            listener.onStateChanged(newState);
        }
    }
}
