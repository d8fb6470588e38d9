/*
 * Checks four things. JetSelf runs its setup hooks in a fixed order and disposes a subscription
 * registered through hulda once the host is destroyed. The year/month/day form of
 * OnDateSelectedListener builds a Date and passes it to onDateSelected(Date). TabPagerAdapter
 * takes its count from a key list or from a model's getTabCount. EventTracker caps its list at
 * MAX_EVENTS by dropping the oldest entries.
 */
package court;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import chance.Subscription;
import explanation.OnDateSelectedListener;

/** The state rules of the shared fragment base, the tab pager, the date listener and the action recorder. */
@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {

    /**
     * Records whether dispose was called, so the test can see that the fragment disposed what it
     * registered.
     */
    public static class Probe implements Subscription {
        public boolean disposed;

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    /**
     * Each hook appends a marker to calls, so the test can read the order in which JetSelf runs
     * them. grenadier writes "views:none" if shammy is still null at that point.
     */
    public static class PageFragment extends JetSelf {
        public final List<String> calls = new ArrayList<>();
        public final Probe probe = new Probe();

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void grenadier() {
            calls.add(shammy == null ? "views:none" : "views");
        }

        @Override
        public void nous() {
            calls.add("data");
        }

        @Override
        public void counterboy() {
            calls.add("events");
            // Registers the probe through hulda; the teardown at the end of the test checks that
            // it was disposed.
            hulda(probe);
        }

        @Override
        public void orphrey() {
            calls.add("load");
        }

        @Override
        public void armomancy() {
            calls.add("shown");
        }
    }

    @Test
    public void fragmentSetsUpInOrderAndDisposesItsSubscriptions() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        PageFragment fragment = new PageFragment();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        // Views come first, then data, events, the load and finally the shown hook. A null shammy
        // in grenadier would put "views:none" first and fail this check.
        assertEquals(Arrays.asList("views", "data", "events", "load", "shown"), fragment.calls);
        // The field nous must be the host activity itself, compared by identity.
        assertTrue(fragment.nous == controller.get());
        assertTrue(fragment.shammy instanceof View);

        // Tearing down the host is what must dispose the subscription registered in counterboy.
        controller.pause().stop().destroy();
        assertTrue(fragment.probe.disposed);
    }

    @Test
    public void pickerDateReachesADateListener() {
        final Date[] picked = new Date[1];
        OnDateSelectedListener listener = new OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                picked[0] = date;
            }
        };
        // The month is zero-based, as Calendar.MARCH is 2, and the Date that arrives must carry
        // back 2024, March and 5.
        listener.onDateSelected(2024, Calendar.MARCH, 5);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(picked[0]);
        assertEquals(2024, calendar.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, calendar.get(Calendar.MONTH));
        assertEquals(5, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * getTabCount gives 3, which the model-based adapter must report as its count.
     */
    public static class TabModel {
        public int getTabCount() {
            return 3;
        }
    }

    @Test
    public void tabPagerCountsTheScreensTabModel() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Built from a list of keys, the adapter counts the list: two keys give two pages.
        defensive.TabPagerAdapter byList = new defensive.TabPagerAdapter(activity, Arrays.asList("a", "b"),
                (defensive.TabPagerAdapter.PageProvider) (key, position) -> new BaseFragment());
        // Built from a FragmentManager and a model, it counts via getTabCount, giving 3.
        defensive.TabPagerAdapter byModel = new defensive.TabPagerAdapter(activity.getSupportFragmentManager(), new TabModel(),
                (defensive.TabPagerAdapter.FragmentCreator) (key, position) -> new BaseFragment());
        assertEquals(2, byList.getCount());
        assertEquals(3, byModel.getCount());
    }

    @Test
    public void actionRecorderKeepsOnlyTheLatestEvents() {
        especially.EventTracker tracker = new especially.EventTracker();
        // MAX_EVENTS + 5 events go in, so the five oldest, event0 to event4, must be dropped.
        for (int i = 0; i < especially.EventTracker.MAX_EVENTS + 5; i++) {
            tracker.track("event" + i, false, true);
        }
        assertEquals(especially.EventTracker.MAX_EVENTS, tracker.events.size());
        // The oldest entry kept is event5, which shows the list drops from the front.
        assertEquals("event5", tracker.events.get(0));
    }
}
