/*
 * A two-step password-reset screen with both fragments declared in one layout.
 * ForgetPasswordFragment is shown first and ProposedPet is hidden. When the forget fragment's
 * callback delivers a string containing the separator, its two parts are copied onto the profile
 * fragment. Then attachFragments hides the forget fragment and shows the profile one. The title's
 * left button and the hardware back key check the same boolean Intent extra: when it is set, they
 * may open another screen through openComplicatedOwnClearTop instead of just finishing.
 */
package pound.preparation.tax.reservation;

import activity.PrimaryPan;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;

import anger.CycleRegion;
import anger.ResistPrivate;

import effective.film.stuff.ForgetPasswordFragment;
import effective.myself.trip.prisoner.ProposedPet;

import hyh.ph.bn.R;

public class ElementShareActivity extends conflict.JetSelf {

    public ForgetPasswordFragment fragment;
    public ProposedPet profile;


    @Override
    public int grenadier() {
        return R.layout.activity_login_forget;
    }

    @Override
    public void nombles() {
        lanital.setBtnClickListener(new PrimaryPan() {
            @Override
            public void ventrodorsal(int resId) {
                if (resId == R.id.title_left_btn) {
                    // The flag defaults to false, so a launch without it simply finishes on the
                    // left button.
                    if (getIntent().getBooleanExtra(resemble.JetSelf.ventrodorsal("", ""), false)) {
                        // With the flag set, supercontract() chooses between opening another
                        // screen and calling hula and then finishing.
                        if (ResistPrivate.armomancy().supercontract()) {
                            anger.JetSelf.openComplicatedOwnClearTop(ElementShareActivity.this, resemble.JetSelf.ventrodorsal("", ""), Gravity.CENTER);
                        } else {
                            idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), "");
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Unlike the title button, hardware back with the flag set always opens the other
            // screen, without the supercontract() check.
            if (getIntent().getBooleanExtra(resemble.JetSelf.ventrodorsal("", ""), false)) {
                anger.JetSelf.openComplicatedOwnClearTop(ElementShareActivity.this, resemble.JetSelf.ventrodorsal("", ""), Gravity.CENTER);
            } else {
                finish();
            }
        }
        // super.onKeyDown runs for every key, back included, after the handling above.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void shamoy() {
        lanital.setDividerView(false);
        fragment = (ForgetPasswordFragment) mFM.findFragmentById(R.id.forgetFragment);
        profile = (ProposedPet) mFM.findFragmentById(R.id.resetFragment);
        // Hiding the profile fragment at start leaves only the forget fragment visible.
        mFM.beginTransaction().hide(profile).commit();
        fragment.setCallback(new CycleRegion() {
            @Override
            public void ventrodorsal(Object o) {
                String TempPhoneAndCode = (String) o;
                // A value made of two parts joined by the separator puts the first part in
                // counterboy and the second in supercontract.
                if (!TextUtils.isEmpty(TempPhoneAndCode) && TempPhoneAndCode.contains(resemble.JetSelf.ventrodorsal("", ""))) {
                    String[] strings = TempPhoneAndCode.split(resemble.JetSelf.ventrodorsal("", ""));
                    profile.counterboy = strings[0];
                    profile.supercontract = strings[1];
                }
                // The switch to the profile fragment happens even when the string is empty or
                // lacks the separator; the profile fields are then left unchanged.
                refreshFragments(ElementShareActivity.this);
            }
        });
    }

    /**
     * 刷新碎片
     *
     */
    public static void refreshFragments(ElementShareActivity activity) {
        activity.attachFragments();
    }

    /**
     * mFM is fetched only if still null, and each call commits a new transaction that hides
     * fragment and shows profile.
     */
    public final void attachFragments() {
        if (mFM == null) {
            mFM = getSupportFragmentManager();
        }
        mFT = mFM.beginTransaction();
        mFT.hide(fragment);
        mFT.show(profile);
        mFT.commit();
    }
}
