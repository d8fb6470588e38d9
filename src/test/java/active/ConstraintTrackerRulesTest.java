/*
 * Drives two constraint trackers with a dispatcher that runs each task on the calling thread, so a
 * state change reaches the listener before the next line runs. For each tracker, the test sets a
 * listener that logs "blocked" or "unblocked" with the list it gets, sets the controller's state,
 * calls update with one WorkSpec, and then flips the state. last reads the newest log entry.
 */
package active;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sophisticated.WorkSpec;

/** Work that needs a device condition is held while the condition is missing and let go once it holds. */
@RunWith(RobolectricTestRunner.class)
public class ConstraintTrackerRulesTest {

    private final List<String> events = new ArrayList<>();

    private final ConstraintTracker.Listener listener = new ConstraintTracker.Listener() {
        @Override
        public void blocked(List<String> reason) {
            events.add("blocked " + reason);
        }

        @Override
        public void unblocked(List<String> reason) {
            events.add("unblocked " + reason);
        }
    };

    @Test
    public void workWaitsForChargingAndForAnUnmeteredNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        // Using Runnable::run as the executor is what lets the assertions follow setState
        // directly, with no looper idling.
        expectation.TaskExecutor executor = new expectation.DefaultDispatcher(Runnable::run);

        WorkSpec charge = new WorkSpec("charge");
        charge.constraints.charging = true;
        BatteryChargingTracker charging = new BatteryChargingTracker(context, executor);
        charging.setListener(listener);
        // The state is set before update, so update sees charging as false and reports the spec
        // blocked at once.
        charging.controller.setState(false);
        charging.update(Collections.singletonList(charge));
        assertEquals("blocked [charge]", last());
        charging.controller.setState(true);
        assertEquals("unblocked [charge]", last());

        WorkSpec download = new WorkSpec("download");
        download.constraints.requiredNetworkType = perfectly.NetworkType.UNMETERED;
        UnmeteredTracker unmetered = new UnmeteredTracker(context, executor);
        unmetered.setListener(listener);
        // The blocking and unblocking states differ only in the third NetworkState argument, which
        // goes from true to false.
        unmetered.controller.setState(new corn.NetworkState(true, true, true, true));
        unmetered.update(Collections.singletonList(download));
        assertEquals("blocked [download]", last());
        unmetered.controller.setState(new corn.NetworkState(true, true, false, true));
        assertEquals("unblocked [download]", last());
    }

    private String last() {
        return events.get(events.size() - 1);
    }
}
