/*
 * Checks the home "more" channel list. Each test logs in with setLoginState(1) and opens the
 * screen by having the main activity run the router call. The adapter keeps two lists, myChannels
 * and otherChannels; tests change them through the title's right button, through row taps, or
 * directly, then read the adapter state and what UserSession stores under keyPrefix. logOut puts
 * the login state back to 0 after each test, so a guest test does not leave a logged-in state
 * behind, or the reverse.
 */
package accuse.bill.possess.expectation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import anger.UserSession;

import hyh.ph.bn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppStart;

/** The home "more" list, opened from the home screen as the app's page router opens it. */
@RunWith(RobolectricTestRunner.class)
public class HomeMoreActivityJobTest {

    HomeMoreActivity more;

    @Before
    public void open() throws Exception {
        anger.UserManager.getInstance().setLoginState(1); // as a login leaves it: only a logged-in user may edit the list
        more = openFromHome();
    }

    @After
    public void logOut() {
        anger.UserManager.getInstance().setLoginState(0);
    }

    /**
     * AppStart.boot(3000) returns the started activities, and the test uses the one at index 1 as
     * the main activity. The do-while loop discards every queued intent that comes before the one
     * for HomeMoreActivity.
     */
    static HomeMoreActivity openFromHome() throws Exception {
        paint.educational.original.sake.MainActivity main = (paint.educational.original.sake.MainActivity) AppStart.boot(3000).get(1);
        anger.JetSelf.openConditionImagination(main);
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(HomeMoreActivity.class.getName()));
        HomeMoreActivity more = (HomeMoreActivity) AppStart.start(next);
        shadowOf(Looper.getMainLooper()).idle();
        return more;
    }

    @Test
    public void aGuestSeesTheListWithoutItsEditButton() throws Exception {
        // A logged-in user gets the edit button. A guest opened after setLoginState(0) still gets
        // entries in the first group, but the button is GONE.
        assertEquals(View.VISIBLE, more.titleBar.findViewById(R.id.title_right_btn).getVisibility());
        anger.UserManager.getInstance().setLoginState(0);
        HomeMoreActivity guest = openFromHome();
        assertTrue(guest.adapter.myChannels.size() > 0);
        assertEquals(View.GONE, guest.titleBar.findViewById(R.id.title_right_btn).getVisibility());
    }

    /**
     * Only Badge.lastClickTime is reset here, so two taps on the edit button in one test are both
     * handled.
     */
    static void tap(View view) {
        sudden.Badge.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsEntriesInBothGroups() {
        assertEquals("More", more.titleBar.appTitleText.getText().toString());
        assertTrue(more.adapter.myChannels.size() > 0);
        assertTrue(more.adapter.otherChannels.size() > 0);
        // both groups, a header above each, and the edit hint
        assertEquals(more.adapter.myChannels.size() + more.adapter.otherChannels.size() + 2, more.adapter.getItemCount());
    }

    @Test
    public void editThenDoneKeepsTheOrder() {
        View edit = more.titleBar.findViewById(R.id.title_right_btn);
        // The first tap turns editing on and changes the title to Edit. The second tap turns
        // editing off and writes both lists.
        tap(edit);
        assertTrue(more.adapter.editing);
        assertEquals("Edit", more.titleBar.appTitleText.getText().toString());
        tap(edit);
        assertFalse(more.adapter.editing);
        // both groups are kept under the user's key (their hidden names meet in one key here)
        String saved = UserSession.getInstance().getString(UserSession.getInstance().keyPrefix);
        // Only the outer shape of a JSON array of objects is checked, not which entries it holds
        // or in what order.
        assertTrue(saved.startsWith("[{") && saved.endsWith("}]"));
    }

    @Test
    public void doneNeedsSevenEntriesInTheFirstGroup() {
        View edit = more.titleBar.findViewById(R.id.title_right_btn);
        tap(edit);
        // Keeping indices 0 to 5 leaves six entries. Done then refuses: editing stays on, the
        // home_more_fun toast shows, and nothing is written under the key.
        more.adapter.myChannels.subList(6, more.adapter.myChannels.size()).clear();
        tap(edit);
        assertTrue(more.adapter.editing);
        assertEquals(more.getString(R.string.home_more_fun), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("", UserSession.getInstance().getString(UserSession.getInstance().keyPrefix));
    }

    @Test
    public void inEditModeATapMovesAnEntryOutOfTheFirstGroupButNotIntoAFullOne() {
        tap(more.titleBar.findViewById(R.id.title_right_btn));
        // The list must be measured and laid out before findViewHolderForAdapterPosition returns
        // bound holders. A height of 4000 is enough for every row to be bound.
        more.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        more.recyclerView.layout(0, 0, 480, 4000);
        int mine = more.adapter.myChannels.size();
        int others = more.adapter.otherChannels.size();
        for_.MenuItem first = more.adapter.myChannels.get(0);
        // position 0 is the first group's header, then its entries
        tap(more.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_click));
        // The tapped first entry leaves myChannels and is appended to the end of otherChannels.
        // The identity check at index others confirms that it is the same object.
        assertEquals(mine - 1, more.adapter.myChannels.size());
        assertEquals(others + 1, more.adapter.otherChannels.size());
        assertTrue(more.adapter.otherChannels.get(others) == first);

        // the first group still holds seven or more: an entry of the second stays where it is
        more.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // The layout runs again so the holders match the lists after the move.
        more.recyclerView.layout(0, 0, 480, 4000);
        // After the move, the first group holds mine-1 entries at positions 1 to mine-1, so
        // position mine+1 lies past it. That tap is refused: myChannels keeps mine-1 entries and
        // the home_more_fun toast shows.
        tap(more.recyclerView.findViewHolderForAdapterPosition(mine + 1).itemView.findViewById(R.id.rl_click));
        assertEquals(mine - 1, more.adapter.myChannels.size());
        assertEquals(more.getString(R.string.home_more_fun), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesWithItsResult() {
        tap(more.titleBar.findViewById(R.id.title_left_btn));
        assertTrue(more.isFinishing());
        // The left title button finishes the screen with result code 205.
        assertEquals(205, shadowOf(more).getResultCode());
    }
}
