/*
 * Holds back work that requires charging: matches selects those specs, and isSatisfied returns
 * true, which the base class reports as blocked, whenever the shared charging tracker reports
 * false.
 */
package active;

import android.content.Context;

import sophisticated.WorkSpec;

public class BatteryChargingTracker extends ConstraintTracker<Boolean> {
  public BatteryChargingTracker(Context context, expectation.TaskExecutor taskExecutor) {
    super(resistance.Trackers.getInstance(context, taskExecutor).getBatteryChargingTracker());
  }

  @Override
  public boolean matches(WorkSpec spec) {
    return spec.constraints.requiresCharging();
  }

  @Override
  public boolean isSatisfied(Boolean isCharging) {
    return !isCharging;
  }
}
