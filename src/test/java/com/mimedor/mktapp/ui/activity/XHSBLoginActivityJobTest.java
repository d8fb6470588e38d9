/*
 * These tests use the Office helpers to open the main screen and tap its rows, tabs and text
 * links. Each login activity is started from the intent the main screen recorded for a result.
 * OfficeServer stands in for the server: it answers given paths and records each request. It is
 * closed by try-with-resources before the result is checked. The login's result code is then
 * handed back to the main screen by hand, as the framework would, before the follow-up tap.
 */
package com.mimedor.mktapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mimedor.mktapp.R;

import ear.LeaveRecordFragment;
import ear.Office;
import leaf.OfficeServer;
import northern.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import start.AppStart;

/**
 * The office login: a guest who taps a home item is sent to the login page; a phone that is too short is
 * refused there, a right phone and password are signed in by the server, and back on the main screen the
 * same item opens its list.
 */
@RunWith(RobolectricTestRunner.class)
public class XHSBLoginActivityJobTest {

    @Test
    public void aGuestSignsInFromAHomeItemAndThenReachesTheList() throws Exception {
        XHSBMainActivity main = Office.open(false);
        // With nobody signed in, row 0 starts the login screen for a result instead of opening its
        // page.
        Office.tapRow(main.findViewById(R.id.homeList), 0);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(XHSBLoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals("HOME_PAGE", asked.intent.getStringExtra("FROM_PAGE"));

        XHSBLoginActivity login = (XHSBLoginActivity) AppStart.start(asked.intent);
        ((TextView) login.findViewById(R.id.etPhone)).setText("138001");
        ((TextView) login.findViewById(R.id.etPassword)).setText("abc12345");
        login.findViewById(R.id.btnLogin).performClick();
        // "138001" has only six digits, so it is refused with this toast.
        assertEquals("电话长度不符", ShadowToast.getTextOfLatestToast());

        // The server answers "user/login" with code 0; only the phone changes, and the password
        // stays from before.
        try (OfficeServer server = new OfficeServer().answer("user/login", "{\"code\":0}")) {
            ((TextView) login.findViewById(R.id.etPhone)).setText("13800138000");
            login.findViewById(R.id.btnLogin).performClick();
            // The answer comes back asynchronously, so Office.settle is given the finishing check
            // to wait on.
            Office.settle(login::isFinishing);
            // A recorded request is the path, a space, then the JSON body.
            assertTrue(server.requests.get(0).startsWith("user/login {"));
            assertTrue(server.requests.get(0).contains("\"phoneNumber\":\"13800138000\""));
        }
        assertTrue(login.isFinishing());
        assertEquals(1, shadowOf(login).getResultCode());
        assertTrue(AppPreferences.getInstance().isLoggedIn());

        // The result is passed to the main screen by hand and the looper is idled, so the screen
        // reacts before row 0 is tapped again.
        shadowOf(main).receiveResult(asked.intent, shadowOf(login).getResultCode(), new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Office.openFromHome(main, 0) instanceof LeaveRecordFragment);
    }

    @Test
    public void theTermsLinkShowsTheAgreementWhoseLinksOpenTheirPages() throws Exception {
        XHSBMainActivity main = Office.open(false);
        Office.tapTab(main, 2);
        XHSBLoginActivity login = (XHSBLoginActivity) AppStart.start(shadowOf(main).getNextStartedActivityForResult().intent);
        // tapLink taps the span with the given text inside the terms view.
        Office.tapLink(login.findViewById(R.id.tvServiceTerms), login.getString(R.string.service_terms_link));
        android.app.Dialog agreement = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof explanation.AgreementDialog);
        Office.tapLink(agreement.findViewById(R.id.messageText), login.getString(R.string.explicit));
        // The agreement's link starts the web screen for a result from the login activity, with
        // the link text as its title.
        Intent page = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(XHSBWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(login.getString(R.string.explicit), page.getStringExtra("title"));
        agreement.findViewById(R.id.negativeButton).performClick();
        assertTrue(!agreement.isShowing());
    }
}
