/*
 * Runs a phone registration screen as a chain of fragments in one activity. A form fragment
 * collects the account. Then one of two verification fragments runs, chosen by
 * FeatureConfig.isVerifyFlow. Finally an AuthRequest registers and logs in with the collected
 * phone and country code. Each step swaps the title bar's click listener, so the same buttons
 * close, help or skip depending on the step. The verified flag records whether verification
 * reported success, and onSuccess uses it to pick the page to open before finishing.
 */
package target.milk.habit;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;

import anger.AppState;
import anger.FeatureConfig;
import anger.ResultCallback;
import anger.TipsDialog;

import hyh.ph.bn.R;

/**
 * 注册界面
 */

public class PsychologyPantActivity extends conflict.BaseActivity implements basketball.RequestCallback {
    /**
     * K.y.C验证
     */
    public shade.VerifyPanelFragment presenter;
    /**
     * initView creates only one of the two verification fragments, matching
     * FeatureConfig.isVerifyFlow; the other stays null, so code that uses one must check the same
     * flag.
     */
    public shade.VerifyFragment verifyPresenter;
    /**
     * The in-flight registration request, released in onSuccess, onFailure and onDestroy;
     * onDestroy also cancels it.
     */
    public doubt.AuthRequest session;
    public attract.LoginDialog loginDialog;
    /**
     * Shared by the register and exit dialogs. Each build replaces it, and the button listeners
     * act on whatever it holds at click time.
     */
    public TipsDialog dialog;

    public involved.LoginRegisterFragment involvedPresenter;
    /**
     * Form data from the first fragment; startRegistration does nothing until it is set.
     */
    public for_.FormData model;

    /**
     * Read from the intent. It decides what the title bar's right button and a failed request do.
     */
    public String redirectTarget = "";

    /**
     * True only when the verification fragment reports a non-zero result; the skip paths reset it
     * before registering.
     */
    public boolean verified = false;

    @Override
    public void initView() {
        redirectTarget = getIntent().getStringExtra(resemble.StringCodec.decode("", ""));
        titleBar.setDividerView(false);
        titleBar.setRightResource(R.string.btn_login);
        // The title is assembled as HTML from decoded pieces and resource strings, then rendered
        // with Html.fromHtml.
        titleBar.titleText.setText(Html.fromHtml(resemble.StringCodec.decode("", "") + art.ResUtils.getString(R.string.login_title_register_login) + resemble.StringCodec.decode("", "") + art.ResUtils.getString(R.string.theme_color_k) + resemble.StringCodec.decode("", "") + art.ResUtils.getString(R.string.login_title_register_login2) + resemble.StringCodec.decode("", "")));
        titleBar.titleText.setTypeface(null, android.graphics.Typeface.BOLD);
        titleBar.setLeftResource(R.mipmap.edf_close_big, 0);
        // This first listener is replaced once a verification step is shown.
        titleBar.setBtnClickListener(new activity.OnViewClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.title_left_btn) {
                    showExitDialog();
                } else if (id == R.id.title_right_btn) {
                    // With a matching target, the login button just closes this screen; otherwise
                    // it opens the login screen.
                    if (redirectTarget.equals(resemble.StringCodec.decode("", ""))) {
                        finish();
                    } else {
                        anger.Navigator.openLogin(PsychologyPantActivity.this, 0, 7);
                    }
                }
            }
        });
        // The setup methods may swap this instance for one already held by the fragment manager.
        if (FeatureConfig.getInstance().isVerifyFlow()) {
            verifyPresenter = new shade.VerifyFragment();
        } else {
            presenter = new shade.VerifyPanelFragment();
        }
        setupInvolvedFlow();
    }


    /**
     * 展示注册提示
     */
    public final void showRegisterDialog() {
        TipsDialog.Builder builder = new TipsDialog.Builder();
        builder.setIcon(R.mipmap.theme_dialog_comfirm);
        builder.setTitle(art.ResUtils.getString(R.string.dialog_title_tips1));
        builder.setMessage(art.ResUtils.getString(R.string.dialog_subtitle_tips1));
        if (FeatureConfig.getInstance().isVerifyFlow()) {
            builder.setLeftButton(art.ResUtils.getString(R.string.dialog_title_btn1));
            builder.setRightButton(art.ResUtils.getString(R.string.dialog_kyc_title_btn2));
        } else {
            builder.setLeftButton(art.ResUtils.getString(R.string.dialog_kyc_title_btn3));
            builder.setRightButton(art.ResUtils.getString(R.string.dialog_kyc_title_btn4));
        }
        dialog = builder.build(this);
        // Button 2 skips verification: it clears verified and registers at once.
        dialog.setOnButtonClickListener(new activity.OnViewClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.tv_dialog_btn1) {
                    dialog.dismiss();
                } else if (id == R.id.tv_dialog_btn2) {
                    dialog.dismiss();
                    verified = false;
                    startRegistration();
                }
            }
        });
        dialog.show();
    }

    /**
     * 设置K.y.C流程
     */
    public final void setupShadeFlow() {
        // Stores the tag in the base class's fragmentTag and looks for a fragment already
        // registered under it.
        String res = fragmentTag = resemble.StringCodec.decode("", "");
        court.BaseFragment presenter_jet = (court.BaseFragment) fragmentManager.findFragmentByTag(res);
        if (presenter_jet instanceof shade.VerifyFragment) {
            presenter = (shade.VerifyPanelFragment) presenter_jet;
        }
        // The result is unboxed as an int. A value of 0 keeps the user on this step with the right
        // button hidden and a new title. Any other value marks the account verified and registers.
        // Either way, the left button then becomes a skip that registers unverified.
        presenter.setOnResultListener(new ResultCallback() {
            @Override
            public void onResult(Object data) {
                if ((int) data == 0) {
                    titleBar.setRightButton(false);
                    titleBar.setAppTitle(R.string.login_title_register2);
                } else {
                    verified = true;
                    startRegistration();
                }
                titleBar.setBtnClickListener(new activity.OnViewClickListener() {
                    @Override
                    public void onClick(int id) {
                        if (id == R.id.title_left_btn) {
                            verified = false;
                            startRegistration();
                        }
                    }
                });
            }
        });
        titleBar.setRightResource(R.string.userhelp_click);
        titleBar.titleText.setTextColor(getResources().getColor(R.color.color_nav_font_p));
        // Until a result arrives, both title buttons open the register dialog, which offers to
        // skip verification.
        titleBar.setBtnClickListener(new activity.OnViewClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.title_left_btn) {
                    showRegisterDialog();
                } else if (id == R.id.title_right_btn) {
                    showRegisterDialog();
                }
            }
        });
        showFragment(presenter);
    }

    /**
     * 退出提示
     */
    public final void showExitDialog() {
        TipsDialog.Builder builder = new TipsDialog.Builder();
        builder.setIcon(R.mipmap.theme_dialog_comfirm);
        builder.setTitle(art.ResUtils.getString(R.string.dialog_title_tips1));
        // The message joins two resource strings around a decoded piece and is rendered as HTML.
        String title = art.ResUtils.getString(R.string.dialog_exitRegister_tips1_1) + resemble.StringCodec.decode("", "") + art.ResUtils.getString(R.string.dialog_exitRegister_tips1_2);
        Spanned spanned = Html.fromHtml(title);
        builder.setMessage(spanned);
        builder.setLeftButton(art.ResUtils.getString(R.string.dialog_exitRegister_btn1));
        builder.setRightButton(art.ResUtils.getString(R.string.dialog_exitRegister_btn2));
        dialog = builder.build(this);
        dialog.setOnButtonClickListener(new activity.OnViewClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.tv_dialog_btn1) {
                    dialog.dismiss();
                } else if (id == R.id.tv_dialog_btn2) {
                    dialog.dismiss();
                    finish();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void initData() {

    }

    /**
     * 发起请求
     */
    public void startRegistration() {
        // Without form data there is nothing to register, so the call does nothing.
        if (model != null) {
            String phone = model.get(resemble.StringCodec.decode("", ""));
            String countryCode = model.get(resemble.StringCodec.decode("", ""));
            // Marks the app state as a register-driven login before the request starts, so the
            // callbacks run with it already set.
            AppState.getInstance().setLoginMode(1);
            AppState.getInstance().fromRegister = true;
            AppState.getInstance().putBoolean(resemble.StringCodec.decode("", ""), true);

            // The request reports back to this activity through onSuccess or onFailure.
            session = new doubt.AuthRequest(PsychologyPantActivity.this);
            session.phone = phone;
            session.userName = phone;
            session.countryCode = countryCode;
            session.isRegister = true;
            session.autoLogin = true;
            session.setCallback(PsychologyPantActivity.this);
            // Cached data and the pending flags are cleared before the new account logs in.
            glance.DataCache.getInstance().clear();
            AppState.getInstance().pendingSync = false;
            AppState.getInstance().pendingNotice = false;
            AppState.getInstance().pendingUpdate = false;
            AppState.getInstance().pendingCheck = false;
            // Both callbacks hide this loading indicator again.
            showLoading();
            session.start(true);
        }

    }

    @Override
    public void onSuccess(Object data) {
        hideLoading();
        if (session != null) {
            session.setCallback(null);
            session.release();
        }

        // With jumping enabled, a verified registration sets SessionFlags.verifiedLogin and opens
        // the page with code 208; an unverified one uses code 206. The screen closes in either
        // case.
        if (FeatureConfig.getInstance().isJumpEnabled()) {
            if(verified){
                afternoon.SessionFlags.verifiedLogin = true;
                anger.Navigator.openPage(this, resemble.StringCodec.decode("", ""), 208);
            }else{
                anger.Navigator.openPage(this, resemble.StringCodec.decode("", ""), 206);
            }

        }

        finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        hideLoading();
        if (session != null) {
            session.setCallback(null);
            session.release();
        }
        // Undoes the login mode set in startRegistration and resets the login step.
        AppState.getInstance().loginStep = 0;
        AppState.getInstance().setLoginMode(0);
        // With no redirect target the screen stays open. A matching target closes it, and any
        // other target opens the main screen.
        if(!TextUtils.isEmpty(redirectTarget)){
            if(redirectTarget.equals(resemble.StringCodec.decode("",""))){
                finish();
            }else{
                anger.Navigator.openMain(PsychologyPantActivity.this, 0, 0);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_register;
    }


    public final void setupInvolvedFlow() {
        // Reuses a form fragment found under the tag, otherwise creates one.
        String res = fragmentTag = resemble.StringCodec.decode("", "");
        court.BaseFragment presenter_jet = (court.BaseFragment) fragmentManager.findFragmentByTag(res);
        if (presenter_jet instanceof involved.LoginRegisterFragment) {
            involvedPresenter = (involved.LoginRegisterFragment) presenter_jet;
        } else {
            involvedPresenter = new involved.LoginRegisterFragment();
        }
        involvedPresenter.setCallback(new ResultCallback() {
            @Override
            public void onResult(Object data) {
                // The data is cast to FormData. If a marker field equals a decoded value, the
                // screen just closes. Otherwise the account is copied into the configured flow's
                // fragment before that step is set up.
                model = (for_.FormData) data;
                if (model.get(resemble.StringCodec.decode("", "")).equals(resemble.StringCodec.decode("", ""))) {
                    finish();
                    return;
                }
                if (FeatureConfig.getInstance().isVerifyFlow()) {
                    verifyPresenter.account = model.get(resemble.StringCodec.decode("", ""));
                    setupVerifyFlow();
                } else {
                    presenter.account = model.get(resemble.StringCodec.decode("", ""));
                    setupShadeFlow();
                }

            }
        });
        showFragment(involvedPresenter);
    }

    /**
     * Mirrors setupShadeFlow for the other verification fragment, reusing one found under the tag
     * or else the instance from initView.
     */
    public final void setupVerifyFlow() {
        String res = fragmentTag = resemble.StringCodec.decode("", "");
        court.BaseFragment presenter_jet = (court.BaseFragment) fragmentManager.findFragmentByTag(res);
        if (presenter_jet instanceof shade.VerifyFragment) {
            verifyPresenter = (shade.VerifyFragment) presenter_jet;
        }
        verifyPresenter.setOnResultListener(new ResultCallback() {
            @Override
            public void onResult(Object data) {
                if ((int) data == 0) {
                    titleBar.setRightButton(false);
                    titleBar.setAppTitle(R.string.login_title_register2);
                } else {
                    verified = true;
                    startRegistration();
                }
                titleBar.setBtnClickListener(new activity.OnViewClickListener() {
                    @Override
                    public void onClick(int id) {
                        if (id == R.id.title_left_btn) {
                            verified = false;
                            startRegistration();
                        }
                    }
                });
            }
        });
        titleBar.setRightResource(R.string.userhelp_click);
        titleBar.titleText.setTextColor(getResources().getColor(R.color.color_nav_font_p));
        titleBar.setBtnClickListener(new activity.OnViewClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.title_left_btn) {
                    showRegisterDialog();
                } else if (id == R.id.title_right_btn) {
                    showRegisterDialog();
                }
            }
        });
        showFragment(verifyPresenter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a request that is still running when the screen is destroyed.
        if (session != null) {
            session.cancel();
            session.setCallback(null);
            session.release();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {


        // On the form step, back asks to leave when the verify flow is on or a stored flag is set.
        // Otherwise it shows the login dialog and returns false, leaving the key unconsumed. On
        // later steps, back opens the register dialog to offer skipping verification.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (involvedPresenter.isVisible()) {
                if (FeatureConfig.getInstance().isVerifyFlow() || AppState.getInstance().getBoolean(resemble.StringCodec.decode("", ""), false)) {
                    showExitDialog();
                } else {
                    showLoginDialog();
                    return false;
                }
            } else {
                showRegisterDialog();
            }
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    public void showLoginDialog() {
        // The login dialog is created once and reused, and shown only if not already showing.
        if (loginDialog == null) {
            loginDialog = attract.LoginDialog.create(this);
        }
        if (!loginDialog.isShowing()) {
            loginDialog.show();
        }
    }

    @Override
    public void onMessage(activity.Messages.Message fragment) {
        super.onMessage(fragment);
    }
}
