package active;

import java.util.ArrayList;
import java.util.List;

import sophisticated.WorkSpec;

public abstract class ConstraintTracker<T> implements corn.StateListener<T> {
  public interface Listener {
    void blocked(List<String> reason);

    void unblocked(List<String> reason);
  }

  /** The latest state reported by the tracker. */
  public T value;

  /** The tracker whose state changes are followed. */
  public resistance.StateTracker<T> controller;

  public Listener listener;

  // Ids of the work specs matched by this controller.
  public final List<String> reasons = new ArrayList<>();

  public ConstraintTracker(resistance.StateTracker<T> controller) {
    this.controller = controller;
  }

  /**
   * Whether a work spec may be constrained by this controller.
   *
   * @param spec work spec to check
   * @return {@code true} if the constraint controller specifies this work.
   */
  public abstract boolean matches(WorkSpec spec);

  /**
   * Whether we're in the limited work environment
   *
   * @param value The current value returned from the {@link resistance.StateTracker}.
   * @return {@code true} if the controller requires application of constraints
   */
  public abstract boolean isSatisfied(T value);

  /**
   * Let this controller know about all the work specs that might need to be constrained.
   *
   * @param workSpecs The currently eligible work
   */
  public void update(Iterable<WorkSpec> workSpecs) {
    reasons.clear();
    for (WorkSpec spec : workSpecs) {
      if (matches(spec)) {
        reasons.add(spec.id);
      }
    }

    // Only listen to the tracker while some work spec matches.
    if (reasons.isEmpty()) {
      controller.removeListener(this);
    } else {
      controller.addListener(this);
    }
    notifyListener(listener, value);
  }

  public void clear() {
    if (!reasons.isEmpty()) {    
      reasons.clear();
      controller.removeListener(this);
    }
  }

  public boolean hasReason(String id) {
    return value != null && isSatisfied(value) && reasons.contains(id);
  }

  public void setListener(Listener listener) {
    if (this.listener != listener) {
      this.listener = listener;
      notifyListener(listener, value);
    }
  }

  @Override
  public void onStateChanged(T newValue) {
    value = newValue;
    notifyListener(listener, value);
  }

  public final void notifyListener(Listener listener, T value) {
    if (reasons.isEmpty() || listener == null) {
      return;
    }
    if (value == null || isSatisfied(value)) {
      listener.blocked(reasons);
    } else {
      listener.unblocked(reasons);
    }
  }
}
