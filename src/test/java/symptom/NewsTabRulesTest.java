/*
 * Robolectric tests for three things the news tab relies on. A base fragment has its fragment
 * manager field set to the child fragment manager before its set-up hook runs. The tab strip from
 * the news tab layout builds one tab per pager page and moves the pager when a tab is tapped. A
 * news list filled from a JSON array yields news items whose fields read back as strings.
 */
package symptom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import accuse.bill.snow.welfare.TabStripLayout;
import hyh.ph.bn.R;

/** Rules the news tab rests on: its child fragments' manager, its tab strip, its news lists' records. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabRulesTest {

    /**
     * Test fragment that records, inside initData, whether the inherited fragmentManager field
     * already equals the child fragment manager.
     */
    public static class PageFragment extends court.BaseFragment {
        public boolean managerReady;

        @Override
        public int getLayoutId() {
            return R.layout.fragment_main_tab_important;
        }

        @Override
        public void initData() {
            // Compared when initData runs, so the flag is true only if the base class assigned the
            // field before calling this hook.
            managerReady = fragmentManager == getChildFragmentManager();
        }
    }

    @Test
    public void childFragmentManagerIsSetBeforeTheSetUpHooks() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageFragment fragment = new PageFragment();
        // commitNow runs the fragment through its lifecycle synchronously, so initData has run
        // before the assertion below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.managerReady);
    }

    @Test
    public void tabStripShowsThePagerTitlesAndATapTurnsThePager() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // Bare adapter with three pages titled "page 0", "page 1" and "page 2"; the strip only
        // needs the count and the titles.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "page " + position;
            }
        });
        // Inflated with no parent, only to get a real tab strip instance from the news tab layout.
        TabStripLayout strip = (TabStripLayout) activity.getLayoutInflater()
                .inflate(R.layout.fragment_main_tab_important, null).findViewById(R.id.tabs);
        strip.setViewPager(pager);
        // One tab view per adapter page (3), and the pager's current page 0 starts selected.
        assertEquals(3, strip.tabContainer.getChildCount());
        assertTrue(strip.tabContainer.getChildAt(0).isSelected());

        // Tapping the third tab must set the pager to index 2 and move the selected state from tab
        // 0 to tab 2.
        strip.tabContainer.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(strip.tabContainer.getChildAt(2).isSelected());
        assertTrue(!strip.tabContainer.getChildAt(0).isSelected());
    }

    @Test
    public void newsListRecordsAreNewsItems() throws Exception {
        position.NewsList list = new position.NewsList();
        // One JSON object in the array gives one record; createTime is given as a string, so it
        // reads back unchanged as a string.
        recording.JsonHelper.fillList(list, new JSONArray("[{\"content\":\"rates held\",\"createTime\":\"1700000000000\"}]"));
        for_.NewsItem item = list.get(0);
        assertNotNull(item);
        assertEquals("rates held", item.getString("content"));
        assertEquals("1700000000000", item.getString("createTime"));
    }
}
