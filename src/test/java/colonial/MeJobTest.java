package colonial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hyh.ph.bn.R;
import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The Me tab of the home screen and the screens that it opens. */
@RunWith(RobolectricTestRunner.class)
public class MeJobTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The home screen on its Me tab. The tabs' hidden tags are all "", so the Quotes page that the start shows is taken off first. */
    static MeFragment openMe() throws Exception {
        MainActivity main = (MainActivity) AppStart.start(new Intent(app(), MainActivity.class));
        idle();
        main.getSupportFragmentManager().beginTransaction().remove(main.claimFragment).commitNow();
        main.currentFragment = null;
        main.showCorporationTab();
        idle();
        return (MeFragment) main.corporationFragment;
    }

    static void tap(View view) {
        sudden.Badge.lastClickTime = 0;
        assign.TimeUtil.lastTime = 0;
        view.performClick();
        idle();
    }

    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The guest's head: its texts, and its login button opening the login screen. */
    @Test
    public void guestHeadShowsItsButtonsAndLoginOpensTheLoginScreen() throws Exception {
        MeFragment me = openMe();
        assertEquals(View.VISIBLE, me.guestLayout.getVisibility());
        assertEquals(View.GONE, me.realLayout.getVisibility());
        List<String> texts = AppStart.texts(me.getView());
        assertTrue(texts.toString(), texts.containsAll(List.of(app().getString(R.string.btn_login), app().getString(R.string.guide_open_account))));
        tap(me.firstButton);
        Intent next = nextStarted();
        assertEquals(effective.democrat.talent.LoginActivity.class.getName(), next.getComponent().getClassName());
        android.app.Activity login = AppStart.start(next);
        idle();
        assertTrue(AppStart.texts(login.getWindow().getDecorView()).contains(app().getString(R.string.btn_login)));
    }

    /** Open an account opens its page in the app's web screen. */
    @Test
    public void openAccountOpensTheWebScreen() throws Exception {
        MeFragment me = openMe();
        tap(me.secondButton);
        assertEquals(paint.educational.loss.telescope.WebActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The settings button: the hidden permission is refused, so its notice shows first; "Not now" opens the settings list, a guest's three groups. */
    @Test
    public void settingsButtonOpensTheSettingsList() throws Exception {
        MeFragment me = openMe();
        tap(me.settingsButton);
        pot.PermissionSettingDialog tips = (pot.PermissionSettingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        tap(tips.disagreeView);
        pound.preparation.last.SkinWildActivity settings = (pound.preparation.last.SkinWildActivity) AppStart.start(nextStarted());
        idle();
        assertTrue(AppStart.texts(settings.getWindow().getDecorView()).contains(app().getString(R.string.system_set_up)));
        android.widget.ExpandableListAdapter rows = settings.presenter.listView.getExpandableListAdapter();
        assertEquals(List.of(2, 2, 5), List.of(rows.getChildrenCount(0), rows.getChildrenCount(1), rows.getChildrenCount(2)));
    }

    /** The push settings show each kind's switch as the server has it, changing none; a tap on one switches it at the server, or back where the server refuses. */
    @Test
    public void pushSettingsShowTheSwitchesAndATapChangesOneUnlessRefused() throws Exception {
        List<String> sent = new java.util.ArrayList<>();
        anger.HttpClient.instance = new anger.HttpClient(app()) {
            @Override
            public <T> okhttp3.Call postJson(String url, java.util.HashMap<String, String> params, anger.ClientCallback<T> callback) {
                sent.add(url.substring(url.indexOf("push/")) + params);
                if ("1".equals(params.get("status"))) {
                    postFailure("1", "Try later", callback); // switching on is refused
                    return null;
                }
                // one kind, switched on (its type and "on" are hidden names, "" here)
                postResult((T) "{\"data\":{\"detailList\":[{\"id\":\"3\",\"name\":\"Price alerts\",\"type\":\"\",\"status\":\"\"}]}}", callback);
                return null;
            }
        };
        try {
            law.dear.fellow.surprisingly.PushManagerActivity push = (law.dear.fellow.surprisingly.PushManagerActivity) AppStart.start(new Intent(app(), law.dear.fellow.surprisingly.PushManagerActivity.class));
            idle();
            android.widget.CheckBox on = push.recyclerView.getChildAt(0).findViewById(R.id.pushManagerSwitchBtn);
            assertTrue(on.isChecked());
            assertTrue(sent.toString(), !sent.toString().contains("update")); // the list asked for, no switch changed
            tap(on);
            assertEquals("push/settings/update{id=3, status=0}", sent.get(sent.size() - 1));
            tap(on);
            assertTrue(!((android.widget.CheckBox) push.recyclerView.getChildAt(0).findViewById(R.id.pushManagerSwitchBtn)).isChecked());
            assertEquals("push/settings/update{id=3, status=1}", sent.get(sent.size() - 1)); // and nothing sent to switch it back
        } finally {
            anger.HttpClient.instance = null;
            anger.ChairHand.laparotome().defaultPrefs.edit().remove("").commit(); // an answer keeps its host's number under a hidden key, "" here, that a later screen reads as a flag
        }
    }

    /** The message button opens the message list and clears its count; a screen that reads a flag starts after it. */
    @Test
    public void messageButtonOpensTheMessagesAndLoginStillStarts() throws Exception {
        MeFragment me = openMe();
        tap(me.messageButton);
        assertEquals(effective.painting.film.patch.WarningListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(View.GONE, me.messageCountView.getVisibility());
        tap(me.firstButton);
        android.app.Activity login = AppStart.start(nextStarted());
        assertTrue(AppStart.texts(login.getWindow().getDecorView()).contains(app().getString(R.string.btn_login)));
    }

    /** The transfer screen finds its views before it sets up its amount input, and shows its amount choices. */
    @Test
    public void transferScreenShowsItsAmountChoices() throws Exception {
        android.app.Activity transfer = AppStart.start(new Intent(app(), pound.must.group.galaxy.TransferActivity.class));
        idle();
        assertTrue(AppStart.texts(transfer.getWindow().getDecorView()).containsAll(List.of("25%", "50%", "75%", "100%")));
    }

    /** The identity card screen shows its title in its title bar. */
    @Test
    public void identityCardScreenShowsItsTitle() throws Exception {
        android.app.Activity card = AppStart.start(new Intent(app(), three.percentage.hear.yellow.UserInfoCardActivity.class));
        idle();
        assertTrue(AppStart.texts(card.getWindow().getDecorView()).contains(app().getString(R.string.kyc_userinfo_card_title)));
    }

    /** The card's picture: "Take photo" opens the camera with the file it writes, the album the phone's images (the permission given). */
    @Test
    public void identityCardPictureTakesAPhotoOrPicksOneFromTheAlbum() throws Exception {
        three.percentage.hear.yellow.UserInfoCardActivity card = (three.percentage.hear.yellow.UserInfoCardActivity) AppStart.start(new Intent(app(), three.percentage.hear.yellow.UserInfoCardActivity.class));
        idle();
        shadowOf(app()).grantPermissions(""); // its name is hidden
        tap(card.cardFragment1.frontLayout);
        tap(card.cardFragment1.imagePicker.dialog.takePhotoView);
        Intent camera = shadowOf(card).getNextStartedActivity();
        assertNull(camera.getData()); // a capture, not a list of images
        assertTrue(camera.hasExtra(""));
        tap(card.cardFragment1.frontLayout);
        tap(card.cardFragment1.imagePicker.dialog.selectImgView);
        assertEquals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(card).getNextStartedActivity().getData());
    }

    /** Both pictures chosen, but one that can't be read into a file any more: submit's loading ends, and submit can be tapped again. */
    @Test
    public void identityCardSubmitEndsItsLoadingWhenAPictureCantBeRead() throws Exception {
        three.percentage.hear.yellow.UserInfoCardActivity card = (three.percentage.hear.yellow.UserInfoCardActivity) AppStart.start(new Intent(app(), three.percentage.hear.yellow.UserInfoCardActivity.class));
        idle();
        law.response.card.honey.IdCardUploadFragment cardOne = card.cardFragment1;
        android.net.Uri gone = android.net.Uri.parse("content://media/external/images/media/7"); // no such image
        tap(cardOne.frontLayout);
        cardOne.setImage(gone); // as the picture's answer sets it
        tap(cardOne.backLayout);
        cardOne.setImage(gone);
        tap(cardOne.submitButton);
        assertEquals(View.VISIBLE, cardOne.progressBar.getVisibility());
        for (int i = 0; i < 20 && cardOne.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50); // the pictures are read on the app's background pool
            idle();
        }
        assertEquals(View.INVISIBLE, cardOne.progressBar.getVisibility());
        assertTrue(cardOne.submitButton.isClickable());
    }

    /** The login form: an account that isn't a phone number is refused with its message, and no request goes. */
    @Test
    public void loginRefusesAnAccountThatIsNotAPhoneNumber() throws Exception {
        MeFragment me = openMe();
        tap(me.firstButton);
        effective.democrat.talent.LoginActivity login = (effective.democrat.talent.LoginActivity) AppStart.start(nextStarted());
        login.usernameEdit.setText("abc");
        tap(login.signInButton);
        assertEquals(app().getString(R.string.please_phone_login), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!login.loginHelper.requesting);
    }

    static List<String> shown(Class<? extends android.app.Activity> screen) throws Exception {
        android.app.Activity activity = AppStart.start(new Intent(app(), screen));
        idle();
        return AppStart.texts(activity.getWindow().getDecorView());
    }

    /** The withdraw, coupon and personal-details screens open on their own pages. */
    @Test
    public void withdrawCouponAndDetailsScreensShowTheirPages() throws Exception {
        assertTrue(shown(law.response.struggle.proceed.DepoDrawActivity.class).contains(app().getString(R.string.depo_draw_index_title4)));
        assertTrue(shown(target.reservation.station.romantic.CouponDetailsActivity.class).contains(app().getString(R.string.rulesofuse)));
        assertTrue(shown(accuse.bill.segment.two.KycUserInfoInputActivity.class).contains(app().getString(R.string.kyc_pre_approval)));
    }

    /**
     * The coupon details' button for a deposit coupon (the kinds are hidden names, so the one the screen starts with) opens
     * the deposit page in the web screen, which reads its page record and stops at its progress bar's hidden colour.
     */
    @Test
    public void depositCouponOpensTheDepositWebPage() throws Exception {
        android.app.Activity details = AppStart.start(new Intent(app(), target.reservation.station.romantic.CouponDetailsActivity.class));
        tap(details.findViewById(R.id.sign_in_button));
        Intent next = nextStarted();
        assertEquals(among.democrat.beach.incredible.WebPageActivity.class.getName(), next.getComponent().getClassName());
        try {
            AppStart.start(next);
            fail();
        } catch (RuntimeException stop) {
            Throwable cause = stop;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            // past the screen's and its page's reads of the record: the page's view, at Color.parseColor("")
            StackTraceElement at = java.util.Arrays.stream(cause.getStackTrace())
                    .filter(frame -> !frame.getClassName().startsWith("java") && !frame.getClassName().startsWith("android.")).findFirst().get();
            assertEquals(pound.laboratory.gesture.place.WebProgressBar.class.getName() + ".init", at.getClassName() + "." + at.getMethodName());
        }
    }

    /** Deposit, as the account head opens it for a wallet: its pay methods, amounts and pay button. */
    @Test
    public void depositForAWalletShowsItsForm() throws Exception {
        android.app.Activity host = AppStart.start(new Intent(app(), MainActivity.class));
        anger.JetSelf.openExistingStand(host, conference.medication.enterprise.electionclimb.WalletInfo.WalletType.NORMAL);
        android.app.Activity deposit = AppStart.start(nextStarted());
        idle();
        assertTrue(AppStart.texts(deposit.getWindow().getDecorView()).contains(app().getString(R.string.immediate_payment)));
    }

    /** Change password, transfer settings, tickets and about us open on their pages. */
    @Test
    public void accountSettingScreensShowTheirPages() throws Exception {
        assertTrue(shown(accuse.cousin.doctor.ChangePasswordActivity.class).contains(app().getString(R.string.btn_next)));
        assertTrue(shown(conference.gear.better.assure.TransferSettingActivity.class).contains(app().getString(R.string.transfer_setting_btn)));
        assertTrue(shown(criteria.current.meat.era.UserBackInfoActivity.class).contains(app().getString(R.string.kyc_userinfo_backinfo_apptitle1)));
        assertTrue(shown(criteria.security.instead.AboutUsActivity.class).contains(app().getString(R.string.system_about_us_title)));
    }

    /** Change password: a new password without digits is refused by its rule; one that keeps it goes on to the old password's check. */
    @Test
    public void changePasswordChecksTheNewPasswordsRule() throws Exception {
        accuse.cousin.doctor.ChangePasswordActivity screen = (accuse.cousin.doctor.ChangePasswordActivity) AppStart.start(new Intent(app(), accuse.cousin.doctor.ChangePasswordActivity.class));
        String refused = app().getString(R.string.login_prompt_input_password3);
        screen.passwordInput.setText("old123");
        screen.confirmInput.setText("abcdefg");
        tap(screen.submitButton);
        assertEquals(refused, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        org.robolectric.shadows.ShadowToast.reset();
        screen.confirmInput.setText("abc1234");
        tap(screen.submitButton);
        assertTrue(!refused.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(!screen.loading);
    }

    /** Signed in to a demo account, the tab shows the account's head instead of the guest's, with the demo title. */
    @Test
    public void demoAccountShowsItsHeadAndTitle() throws Exception {
        MeFragment me = openMe();
        anger.AccountManager.getInstance().accountType = 1;
        me.refreshAccountViews();
        assertEquals(View.GONE, me.guestLayout.getVisibility());
        assertEquals(View.VISIBLE, me.realLayout.getVisibility());
        assertEquals(View.VISIBLE, me.titleLeftButton.getVisibility());
        assertEquals(app().getString(R.string.me_top_demo_account), me.titleLeftButton.getText().toString());
        anger.AccountManager.getInstance().accountType = 0; // the process's state is shared with the tests that follow
    }
}
