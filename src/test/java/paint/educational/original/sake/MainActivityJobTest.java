/*
 * Each test boots the app through AppStart, takes the activity at index 1 of the boot's list as
 * MainActivity and its claimFragment as the Home page, then drains the launches the start made on
 * its own. Tests act through tap, which resets the click debounce and idles the main looper. They
 * read results from views, from the activity starts Robolectric recorded, and from dialogs, toasts
 * and the AccountManager and UserSettings singletons. Tests that change the account type or the
 * sticky events put them back in finally, so the next test starts with type 0.
 */
package paint.educational.original.sake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import hyh.ph.bn.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import start.AppStart;

/** The home screen's own jobs, run from the app's start: its Home page, title-bar buttons, drawer and back key. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJobTest {

    /**
     * Both fields are set again by startApp before each test.
     */
    MainActivity main;
    claim.MainQuoteFragment home;

    @Before
    public void startApp() throws Exception {
        anger.AppState.floatDismissed = false; // as on a fresh start of the process
        // The activity at index 1 of the boot's list is cast to MainActivity, so a different order
        // of activities fails here.
        main = (MainActivity) AppStart.boot(3000).get(1);
        home = (claim.MainQuoteFragment) main.claimFragment;
        // Empties Robolectric's record of started activities, so that nextStarted in a test sees
        // only what that test's own taps launched.
        while (nextStarted() != null) {
            // what the start opened on its own (the first-start guide)
        }
    }

    /** A user's tap, a while after the one before (the app drops taps closer than its click interval). */
    static void tap(View view) {
        // Resetting this static makes the debounce see a long gap, so a test may tap several times
        // in quick succession.
        sudden.Badge.lastClickTime = 0;
        view.performClick();
        // Runs what the click posted before the test reads the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screen draw its frames for a second, so that animations such as the drawer's run to their end. */
    void settle() {
        View root = main.getWindow().getDecorView();
        // The canvas matches the decor view's size. A view of zero width or height would make
        // createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each give about 960 ms of animation time.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    static Intent nextStarted() {
        // Removes and returns the oldest recorded start, or null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homeShowsItsBottomTabsAndTheQuotePageWithSearch() {
        assertTrue(main.currentFragment instanceof claim.MainQuoteFragment);
        assertTrue(home.isVisible());
        // containsAll lets the bar show other texts besides these five.
        assertTrue(AppStart.texts(main.bottomTab).containsAll(java.util.Arrays.asList("Home", "Quotes", "Trade", "News", "Me")));
        assertEquals(View.VISIBLE, home.searchView.getVisibility());
    }

    @Test
    public void menuButtonOpensTheDrawerWithItsGuestActions() {
        assertFalse(main.drawerLayout.isDrawerOpen(main.leftMenu));
        tap(home.titleBar.findViewById(R.id.title_left_btn));
        // isDrawerOpen is true only once the opening animation has finished, so frames must run
        // first.
        settle();
        assertTrue(main.drawerLayout.isDrawerOpen(main.leftMenu));
        // Without a login, the drawer offers these two actions.
        assertTrue(AppStart.texts(main.leftMenu).containsAll(java.util.Arrays.asList("Add account", "Log in")));
    }

    @Test
    public void drawerLoginButtonOpensLoginAndClosesTheDrawer() throws Exception {
        // Opened by code rather than by the button, which the previous test already covers.
        main.openLeftMenu();
        settle();
        tap(main.leftMenu.button2);
        Intent next = nextStarted();
        assertEquals(effective.democrat.talent.LoginActivity.class.getName(), next.getComponent().getClassName());
        // AppStart.start runs the recorded intent as an activity, so that its screen can be read.
        effective.democrat.talent.LoginActivity login = (effective.democrat.talent.LoginActivity) AppStart.start(next);
        assertTrue(AppStart.texts(login.getWindow().getDecorView()).contains("Log in"));
        assertNotNull(login.titleBar.rightButton.getImageView().getDrawable()); // its add-account button
        // The drawer closes through its own animation, so frames run before the check.
        settle();
        assertFalse(main.drawerLayout.isDrawerOpen(main.leftMenu));
    }

    @Test
    public void drawerAddAccountOpensTheOpenAccountPage() {
        main.openLeftMenu();
        settle();
        tap(main.leftMenu.button1);
        Intent next = nextStarted();
        // Only the class of the started activity is checked, not the page it loads.
        assertEquals(paint.educational.loss.telescope.WebActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aGuestWhoHadAnAccountIsOfferedLoginFirst() {
        // Writes true under that key in AccountManager's prefs. After refreshView, button1 reads
        // Log in and opens login instead of the open-account page.
        anger.AccountManager.getInstance().prefs().edit().putBoolean("", true).apply();
        main.leftMenu.refreshView();
        assertEquals("Log in", main.leftMenu.button1.getText().toString());
        tap(main.leftMenu.button1);
        assertEquals(effective.democrat.talent.LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aRealAccountsDrawerShowsItsAssetsAndDepositOpensTheDeposit() throws Exception {
        anger.AccountManager.getInstance().setAccountType(1); // as a real account's login leaves it
        // The try makes sure type 0 is restored even when an assertion fails.
        try {
            main.leftMenu.refreshView();
            main.openLeftMenu();
            settle();
            assertTrue(AppStart.texts(main.leftMenu).containsAll(java.util.Arrays.asList("Real account assets", "Deposit")));
            assertFalse(AppStart.texts(main.leftMenu).contains("Log in"));
            tap(main.leftMenu.assetDepositView);
            Intent next = nextStarted();
            assertEquals(target.discipline.deny.rare.DepositActivity.class.getName(), next.getComponent().getClassName());
            target.discipline.deny.rare.DepositActivity deposit = (target.discipline.deny.rare.DepositActivity) AppStart.start(next);
            settle();
            // The assertion message holds the deposit screen's texts, for reading on failure. The
            // check itself is that the jacket fragment was added.
            assertTrue(AppStart.texts(deposit.getWindow().getDecorView()).toString(), deposit.jacket.isAdded());
        } finally {
            anger.AccountManager.getInstance().setAccountType(0);
        }
    }

    @Test
    public void aDemoAccountsDepositAsksToSwitchToTheRealOneAndWithoutServerSaysItCouldNot() throws Exception {
        anger.AccountManager.getInstance().setAccountType(2); // as a demo account's login leaves it
        try {
            main.leftMenu.refreshView();
            assertEquals(View.VISIBLE, main.leftMenu.userLayout.typeView.getVisibility());
            assertNotNull(main.leftMenu.userLayout.typeView.getDrawable());
            tap(main.leftMenu.assetDepositView);
            // Waits up to 40 rounds, 2 s of real sleep in all, for a toast. The sleeps let work on
            // other threads go on, while idleFor runs whatever that work posts back to the main
            // looper.
            for (int i = 0; i < 40 && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            }
            // With no server answering, the switch cannot complete and the change_account_fail
            // toast is shown.
            assertEquals(main.getString(R.string.change_account_fail), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            anger.AccountManager.getInstance().setAccountType(0);
            // the switch leaves a sticky event under its hidden name, which the next home screen's
            // subscriptions under that same name would take as their own: a fresh process has none
            idea.EventBusManager.getInstance().stickyEvents.clear();
        }
    }

    @Test
    public void floatingTaskButtonOpensTheTaskCentre() {
        // The button is visible because startApp cleared floatDismissed, as on a fresh start.
        assertEquals(View.VISIBLE, main.floatLayout.getVisibility());
        tap(main.floatLayout);
        assertEquals(criteria.paint.greate.interesting.TaskIndexActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void floatingTaskCloseHidesItForTheSession() {
        tap(main.floatCancel);
        assertEquals(View.GONE, main.floatLayout.getVisibility());
        // updateFloatViews checks the state again and keeps the button hidden, so the close is
        // remembered beyond the click itself.
        main.updateFloatViews();
        assertEquals(View.GONE, main.floatLayout.getVisibility());
    }

    @Test
    public void riseButtonFlipsTheOrderAndKeepsIt() {
        // Reads the current state first, so the test holds whichever way the setting starts.
        boolean before = home.rightIconOn;
        tap(home.titleBar.findViewById(R.id.title_right_btn));
        assertEquals(!before, home.rightIconOn);
        // The old value is passed as the default, so a missing write fails this check.
        assertEquals(!before, anger.UserSettings.getInstance().getBoolean("", before));
    }

    @Test
    public void backKeyAsksBeforeLeaving() {
        // onKeyDown returns true, consuming the back key instead of finishing the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The dialog is identified by its exit text rather than by its class.
        assertTrue(AppStart.texts(dialog.getWindow().getDecorView()).contains(main.getString(R.string.exit_dialog_content)));
        // The negative button closes the dialog and leaves the activity running.
        tap(dialog.findViewById(R.id.action_btn_neg));
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void confirmingTheExitClosesTheApp() throws Exception {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.action_btn_pos));
        // Finishing may wait on posted or background work, so the test polls up to 20 times with
        // 50 ms sleeps, idling the looper each time.
        for (int i = 0; i < 20 && !main.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(main.isFinishing());
    }
}
