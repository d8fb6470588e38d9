/*
 * Adds a counting fragment to a Robolectric activity, then hides and shows it. This checks that
 * BaseFragment calls onLazyLoad on the first display only.
 */
package court;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A fragment's lazy load (the quote tab picks its first tab there) runs the first time it shows, not each time. */
@RunWith(RobolectricTestRunner.class)
public class LazyLoadTest {

    /**
     * Counts onLazyLoad calls; the stock list-item layout gives BaseFragment a view to inflate.
     */
    public static class Page extends BaseFragment {
        public int lazyLoads;

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onLazyLoad() {
            lazyLoads++;
        }
    }

    @Test
    public void lazyLoadRunsOnceAcrossHideAndShow() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Adding the fragment with commitNow displays it, so one lazy load has already run.
        assertEquals(1, page.lazyLoads);

        activity.getSupportFragmentManager().beginTransaction().hide(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(page).commitNow();
        // Hiding and then showing the fragment must not run the load again.
        assertEquals(1, page.lazyLoads);
    }
}
