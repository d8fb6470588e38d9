package symptom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The home screen's News tab: its news page (oppose.ImportantTabFragment) shows the remote config's news tabs, each a news list. */
@RunWith(RobolectricTestRunner.class)
public class MainNewsFragmentJobTest {

    org.json.JSONObject config;

    @After
    public void reset() {
        if (config != null) anger.RemoteConfig.getInstance().config = config;
    }

    /** The home screen's News tab, with a config of two news tabs (the Quotes page that the start shows taken off first). */
    static void showNews(MainActivity main) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        anger.RemoteConfig.getInstance().config = new org.json.JSONObject("{\"\":[{\"\":\"1\"},{\"\":\"2\"}]}");
        main.getSupportFragmentManager().beginTransaction().remove(main.claimFragment).commitNow();
        main.currentFragment = null;
        main.showSymptomTab(0, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void newsTabShowsTheConfigsNewsTabsEachANewsList() throws Exception {
        config = anger.RemoteConfig.getInstance().config;
        MainActivity main = (MainActivity) AppStart.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        showNews(main);
        MainNewsFragment news = main.symptomFragment;
        oppose.ImportantTabFragment page = news.childFragment;
        assertTrue(page.isVisible());
        assertTrue(AppStart.texts(news.getView()).containsAll(List.of("News", "Calendar")));
        // a tab a config entry (its one value "1" / "2" under the hidden keys), each page a news list
        assertEquals(2, page.viewPager.getAdapter().getCount());
        assertTrue(((defensive.TabPagerAdapter) page.viewPager.getAdapter()).getItem(1) instanceof somewhat.NewsListFragment);
    }

    @Test
    public void aNewsListsRetryThatFailsAfterTheScreenIsClosedLeavesItClosed() throws Exception {
        config = anger.RemoteConfig.getInstance().config;
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().visible();
        MainActivity main = screen.get();
        showNews(main);
        somewhat.NewsListFragment list = (somewhat.NewsListFragment) ((defensive.TabPagerAdapter) main.symptomFragment.childFragment.viewPager.getAdapter()).getItem(0);
        // with no server the list's page fails and it offers a retry; the user retries and closes the screen before the answer
        assertEquals(View.VISIBLE, list.errorLayout.getVisibility());
        sudden.Badge.lastClickTime = 0;
        list.errorLayout.button.performClick();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(list.refreshLayout);
    }
}
