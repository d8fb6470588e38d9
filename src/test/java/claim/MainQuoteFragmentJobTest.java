package claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hyh.ph.bn.R;
import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The home screen's Quotes tab: its search, its rise/fall order switch and its watchlist edit button. */
@RunWith(RobolectricTestRunner.class)
public class MainQuoteFragmentJobTest {

    Application app;
    MainActivity main;
    MainQuoteFragment quotes;

    @Before
    public void openQuotesTab() throws Exception {
        app = RuntimeEnvironment.getApplication();
        sudden.Badge.lastClickTime = 0; // a tap in an earlier test is not a double tap here
        main = (MainActivity) AppStart.start(new Intent(app, MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        quotes = (MainQuoteFragment) main.claimFragment;
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the first-start guide and the like, started with the home screen
        }
    }

    @Test
    public void tappingSearchOpensTheQuoteSearch() {
        assertTrue(AppStart.texts(quotes.getView()).contains("Search"));
        quotes.searchView.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(helicopter.grand.educational.afraid.QuoteSearchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theRiseFallSwitchFlipsItsIconAndIsSaved() {
        View right = quotes.titleBar.findViewById(R.id.title_right_btn);
        assertEquals(R.mipmap.ngg_quote_rise2, iconOf(quotes.titleBar.rightButton));
        right.performClick();
        assertEquals(R.mipmap.ngg_quote_rise, iconOf(quotes.titleBar.rightButton));
        assertFalse(quotes.rightIconOn);
        assertFalse(anger.UserSettings.getInstance().getBoolean(resemble.StringPool.get("", ""), true));
    }

    @Test
    public void theWatchlistTabShowsTheEditButtonWhichAsksAGuestToLogIn() {
        main.showClaimTab("14");
        assertEquals(View.VISIBLE, quotes.titleBar.leftSecondaryIcon.getVisibility());
        assertEquals(View.GONE, quotes.searchView.getVisibility());
        quotes.titleBar.leftSecondaryIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(effective.democrat.talent.LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theMenuButtonOpensTheSideMenu() {
        assertFalse(main.drawerLayout.isDrawerOpen(main.leftMenu));
        quotes.titleBar.findViewById(R.id.title_left_btn).performClick();
        // the screen's frames, each of which moves the drawer on
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            main.getWindow().getDecorView().draw(new android.graphics.Canvas(frame));
        }
        assertTrue(main.drawerLayout.isDrawerOpen(main.leftMenu));
    }

    static int iconOf(bill.collective.pretty.struggle.EnforcementFighter button) {
        return shadowOf(((android.widget.ImageView) button.getImageView()).getDrawable()).getCreatedFromResId();
    }
}
