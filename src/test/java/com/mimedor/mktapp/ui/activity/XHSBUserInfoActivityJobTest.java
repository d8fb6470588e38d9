package com.mimedor.mktapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.mimedor.mktapp.R;

import ear.Office;
import northern.PageNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import start.AppStart;

/**
 * The user-info screen as PageNavigator.openUserInfo opens it for a phone with no account (only the
 * register page's account-SDK path opens it, which the SDK stand-in never takes): it says so, its register
 * link opens the login screen on its register page, and cancel closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class XHSBUserInfoActivityJobTest {

    @Test
    public void aPhoneWithNoAccountIsSentToRegister() throws Exception {
        XHSBMainActivity main = Office.open(false);
        PageNavigator.openUserInfo(main, "13800138000", "abc12345", "0");
        XHSBUserInfoActivity info = (XHSBUserInfoActivity) AppStart.start(shadowOf(main).getNextStartedActivityForResult().intent);
        assertEquals(info.getString(R.string.user_info_not_registered),
                ((TextView) info.findViewById(R.id.userInfoNotice)).getText().toString());

        info.findViewById(R.id.reg).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(XHSBLoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(1, asked.intent.getIntExtra("INIT_PAGE", 0));

        info.findViewById(R.id.cancel).performClick();
        assertTrue(info.isFinishing());
    }
}
