/*
 * Both tests press the back key with onKeyDown and answer the confirm dialog through its button
 * ids. The second test taps the alerts tab while signed out.
 */
package com.mimedor.mktapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.mimedor.mktapp.R;

import ear.HomeFragment;
import ear.Office;
import northern.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The office main screen's back key: on a tab's first page it asks whether to leave; staying keeps the
 * screen, leaving clears the signed-in user and closes the program.
 */
@RunWith(RobolectricTestRunner.class)
public class XHSBMainActivityJobTest {

    @Test
    public void theBackKeyAsksAndLeavingSignsOut() throws Exception {
        XHSBMainActivity main = Office.open(true);
        // The login is saved after the screen opens, so leaving has an account to clear.
        AppPreferences.getInstance().saveLogin("13800138000", "abc12345", true, "0");
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.exit_confirm), ((TextView) ask.findViewById(R.id.messageText)).getText().toString());
        ask.findViewById(R.id.negativeButton).performClick();
        assertFalse(main.isFinishing());

        // Each press shows a new dialog, so the latest one is taken again.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(main.isFinishing());
        // After leaving, the stored account reads back as an empty string.
        assertEquals("", AppPreferences.getInstance().getString("LOGIN_ACCOUNT"));
    }

    @Test
    public void theAlertsTabSendsASignedOutUserToSignInAndHomeStaysSelected() throws Exception {
        XHSBMainActivity main = Office.open(false);
        Office.tapTab(main, 2);
        assertEquals(XHSBLoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The refused tab switch leaves the home fragment current and index 0 selected in the
        // adapter.
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);
        assertEquals(0, main.getAdapter().getSelectedIndex());
    }
}
