package deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hyh.ph.bn.R;
import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The recommended-amount deposit page: the amounts the server recommends fill the grid, the first is picked and the pay button opens; a tap picks another. */
@RunWith(RobolectricTestRunner.class)
public class DepositRecommendFragmentTest {

    /** A page host as the deposit pages have: a theme.BaseActivity, whose back closes it. */
    public static class Host extends theme.BaseActivity {
        @Override
        public void onResultReady(for_.OrderInfo model) {
        }

        @Override
        public void onResultMissing(for_.OrderInfo model) {
        }

        @Override
        public void initData() {
        }

        @Override
        public void refreshData() {
        }
    }

    @Test
    public void theRecommendedAmountsFillTheGridAndATapPicksOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.start(new Intent(app, MainActivity.class));
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        DepositRecommendFragment page = new DepositRecommendFragment();
        page.setArguments(new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertFalse(page.tvDeposit.isClickable());

        DepositRecommendFragment.notifyAmountList(page, new JSONArray("[{\"\":\"100\"},{\"\":\"200\"}]"));
        shadowOf(Looper.getMainLooper()).idle();
        page.recyclerView.measure(1080, 1920);
        page.recyclerView.layout(0, 0, 1080, 1920);
        assertEquals(2, page.recyclerView.getChildCount());
        assertEquals("¥100", ((TextView) page.recyclerView.getChildAt(0).findViewById(R.id.tv_value)).getText().toString());
        assertTrue(page.tvDeposit.isClickable());
        assertEquals("100", page.selectedId);

        sudden.Badge.lastClickTime = 0; // a tap of another test just before is not this user's double tap
        page.recyclerView.getChildAt(1).performClick();
        assertEquals(1, page.selectedPosition);
        assertEquals("200", page.selectedId);
    }
}
