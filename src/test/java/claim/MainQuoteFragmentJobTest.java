package claim;

import static org.junit.Assert.assertEquals;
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

import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The home screen's Quotes tab: its watchlist tab's edit button (its search, menu, float and rise/fall buttons: MainActivityJobTest). */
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
    public void theWatchlistTabShowsTheEditButtonWhichAsksAGuestToLogInAndOtherTabsTheSearch() {
        main.showClaimTab("14");
        assertEquals(View.VISIBLE, quotes.titleBar.leftSecondaryIcon.getVisibility());
        assertEquals(View.GONE, quotes.searchView.getVisibility());
        quotes.titleBar.leftSecondaryIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(effective.democrat.talent.LoginActivity.class.getName(), next.getComponent().getClassName());

        main.showClaimTab("16");
        assertEquals(View.GONE, quotes.titleBar.leftSecondaryIcon.getVisibility());
        assertEquals(View.VISIBLE, quotes.searchView.getVisibility());
    }
}
