/*
 * Lets the user change their password from two input fields and a submit button. The input
 * watchers keep the button enabled only while both fields hold text. onClick runs the local checks
 * in order and then submitChangePassword, which checks the network and compares the first field
 * with the password held by UserManager before calling PasswordModel. While a request is in
 * flight, the loading flag set by showLoading and cleared by hideLoading makes onClick ignore
 * taps. On success the stored login state is cleared and either the login page opens or this
 * screen closes.
 */
package accuse.cousin.doctor;

import activity.OnBtnClickListener;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import anger.AppConfig;
import anger.RequestCallback;
import anger.TipDialog;
import anger.UserManager;

import bill.wealth.dry.stupid.ClearEditText;

import hyh.ph.bn.R;

import preparation.only.simply.minor.IconImageView;

public class ChangePasswordActivity extends conflict.BaseActivity {
    public static final String TAG = resemble.StringCipher.decrypt("", "");

    public TextView                submitButton;
    public View                    passwordLayout;
    public View confirmLayout;
    public ClearEditText              passwordInput;
    public ClearEditText              confirmInput;
    public ProgressBar             progressBar;
    public IconImageView         passwordEyeIcon;
    public IconImageView         confirmEyeIcon;

    public TipDialog               dialog;

    /**
     * While true, onClick returns at once, so the submit button and both eye icons do nothing.
     */
    public boolean loading                     = false;
    /**
     * Starts true; each tap on the first eye icon flips it and switches the field's transformation
     * method to match.
     */
    public boolean passwordHidden              = true;
    public boolean confirmPasswordHidden       = true;

    public String                 emptyText           = "";

    /**
     * Stays null until initModel runs; submitChangePassword calls it to send the request.
     */
    public afternoon.PasswordModel model;

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // Clearing the label leaves only the spinner on the button; hideLoading puts back the
        // R.string.btn_next text.
        submitButton.setText("");
        loading = true;
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.INVISIBLE);
        submitButton.setText(art.ResUtil.getString(R.string.btn_next));
        loading = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_change_pwd;
    }

    @Override
    public void initModel() {
        model = new afternoon.PasswordModel(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initView() {
        submitButton = (TextView) findViewById(R.id.sign_in_button);
        passwordInput = (ClearEditText) findViewById(R.id.login_pass);
        confirmInput = (ClearEditText) findViewById(R.id.login_pass2);
        progressBar = (ProgressBar) findViewById(R.id.sign_in_progress);
        passwordEyeIcon = (IconImageView) findViewById(R.id.login_pass_eye);
        confirmEyeIcon = (IconImageView) findViewById(R.id.login_pass2_eye);

        passwordLayout = findViewById(R.id.login_pass_layout);
        confirmLayout = findViewById(R.id.login_pass2_layout);

        submitButton.setOnClickListener(this);
        passwordEyeIcon.setOnClickListener(this);
        confirmEyeIcon.setOnClickListener(this);

        // The back button hides the soft keyboard before finishing; the keyboard is found through
        // the title bar's window token, which is why titleBar is null-checked first.
        titleBar.setBtnClickListener(new OnBtnClickListener() {

            @Override
            public void onBtnClick(int resId) {
                if(resId == R.id.title_left_btn) {
                    if (titleBar != null) {
                        hideKeyboard(titleBar.getWindowToken());
                    }
                    finish();
                }
            }
        });

        // The watcher for the first field posts its events here. Text changes recompute the submit
        // button state, and focus changes set or clear the selected state of the field's
        // surrounding layout.
        tourist.InputWatcher.bind(passwordInput, R.id.login_pass_clean, new Handler(){

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch(msg.what){
                    // text changed
                    case 100302:
                        updateSubmitButton();
                        break;
                    // focus gained
                    case 100303:
                        passwordLayout.setSelected(true);
                        break;
                    // focus lost
                    case 100304:
                        passwordLayout.setSelected(false);
                        break;
                }
            }
        });

        // Same wiring for the second field, which drives its own surrounding layout.
        tourist.InputWatcher.bind(confirmInput, R.id.login_pass2_clean, new Handler(){

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch(msg.what){
                    // text changed
                    case 100302:
                        updateSubmitButton();
                        break;
                    // focus gained
                    case 100303:
                        confirmLayout.setSelected(true);
                        break;
                    // focus lost
                    case 100304:
                        confirmLayout.setSelected(false);
                        break;
                }
            }
        });

        // Sets the button's starting state from whatever the fields hold now. This also overrides
        // the clickable state that setOnClickListener gave the button.
        updateSubmitButton();
    }

    @Override
    public void onClick(View v) {
        if (loading) {
            return;
        }
        int vId = v.getId();
        if (vId == R.id.sign_in_button) {
            // Rapid repeat taps are dropped before any check runs.
            if (sudden.ClickGuard.isFastClick())
                return;


            // Checks run in order: first field not blank, then second field format, then the
            // remote submit. The first check to fail shows a toast and stops the chain.
            if (!checkPasswordNotEmpty())
                return;


            if (!checkConfirmPassword())
                return;

            submitChangePassword();


        } else if (vId == R.id.login_pass_eye) {
            // If the text is visible it is masked again, otherwise it is revealed. The selection
            // is then moved to the end so the caret stays after the last character.
            if (!this.passwordHidden) {
                passwordHidden = true;
                passwordEyeIcon.setImageResource(R.mipmap.a_icon_login_uneyes);
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordInput.setSelection(passwordInput.getText().length());
            } else {
                passwordHidden = false;
                passwordEyeIcon.setImageResource(R.mipmap.a_icon_login_eyes);
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordInput.setSelection(passwordInput.getText().length());
            }

        }else if(vId == R.id.login_pass2_eye){
            // Same toggle for the second field, with its own flag and icon.
            if (!this.confirmPasswordHidden) {
                confirmPasswordHidden = true;
                confirmEyeIcon.setImageResource(R.mipmap.a_icon_login_uneyes);
                confirmInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                confirmInput.setSelection(confirmInput.getText().length());
            } else {
                confirmPasswordHidden = false;
                confirmEyeIcon.setImageResource(R.mipmap.a_icon_login_eyes);
                confirmInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                confirmInput.setSelection(confirmInput.getText().length());
            }
        }
    }

    public final boolean checkPasswordNotEmpty() {
        // The text is trimmed, so a field of only spaces is rejected here, even though
        // updateSubmitButton counted those spaces as text.
        String password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast(art.ResUtil.getString(R.string.login_prompt_input_password_tips));
            return false;
        }

        return true;
    }


    public final boolean checkConfirmPassword() {
        String password2 = confirmInput.getText().toString().trim();
        // An empty (or all-space) second field passes. Otherwise the trimmed text must be 6 to 16
        // characters long and pass PasswordChecker. For example, "abc12" has 5 characters and
        // fails on length before PasswordChecker is called.
        if(password2.length() > 0) {
            if(password2.length() <6 || password2.length() >16 || !legend.PasswordChecker.isValid(password2)) {
                showToast(art.ResUtil.getString(R.string.login_prompt_input_password3));
                return false;
            }
        }

        return true;
    }

    public final void updateSubmitButton() {
        // The text is not trimmed, so spaces alone are enough to make the button clickable.
        String password = passwordInput.getText().toString();
        String password2 = confirmInput.getText().toString();

        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(password2)) {
            submitButton.setClickable(true);
            submitButton.setBackgroundResource(R.drawable.common_big_btn_bg);
        } else {
            submitButton.setClickable(false);
            submitButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
        }
    }

    public void submitChangePassword() {
        // These untrimmed values are what gets sent. " abc123" passed the checks as "abc123" but
        // is submitted with its leading space.
        String password = passwordInput.getText().toString();
        String password2 = confirmInput.getText().toString();

        if (!whether.NetworkUtil.isAvailable()) {
            showToast(art.ResUtil.getString(R.string.no_network_error2));
            return;
        }


        // The first field must equal the password held by UserManager. If it does not, a message
        // from AppConfig's message table is shown and no request is made.
        if(!password.equals(UserManager.getInstance().password)){
            String errorSingle = AppConfig.getInstance().getMessages().optString(resemble.StringCipher.decrypt("", ""));
            showToast(errorSingle);
            return;
        }


        // Loading is shown before the request, so taps are ignored until one of the callbacks
        // calls hideLoading.
        showLoading();
        model.changePassword(ChangePasswordActivity.this,
                password, password2, new RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                hideLoading();
                TipDialog.Builder builder = new TipDialog.Builder();
                builder.setIcon(R.mipmap.theme_dialog_success);
                builder.setCloseVisible(false);
                builder.setMessage(art.ResUtil.getString(R.string.dialog_modify_pass_suc));
                builder.setTitle(art.ResUtil.getString(R.string.dialog_modify_pass_title));
                builder.setButtonText( art.ResUtil.getString(R.string.dialog_modify_pass_btn));
                dialog = builder.create(ChangePasswordActivity.this);
                dialog.setOnBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public void onBtnClick(int resId) {
                        // Only the dialog's first button does anything. With the close icon hidden
                        // and the dialog not cancelable, that button is the only way out.
                        if(resId == R.id.tv_dialog_btn1){
                            dialog.dismiss();
                            // The token and cached password are cleared and needRelogin is set.
                            // The account is then saved again with an empty string as its second
                            // value.
                            UserManager.getInstance().token = "";
                            UserManager.getInstance().password = "";
                            UserManager.getInstance().needRelogin = true;
                            UserManager.getInstance().saveAccount(UserManager.getInstance().getAccount(), "");

                            // In standalone mode the login page is opened directly. Otherwise an
                            // event is posted through EventCenter and this screen finishes.
                            if(AppConfig.getInstance().isStandalone()){
                                anger.PageRouter.openLogin(ChangePasswordActivity.this, true, 9);
                            }else{
                                idea.EventCenter.getInstance().post(resemble.StringCipher.decrypt("", ""), "");
                                finish();
                            }
                        }
                    }
                });

                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            public void onFail(String errorNumber, String errorSingle) {
                // The server's errorSingle is not shown here; a fixed failure message is used
                // instead. Dismissing the dialog returns to the form with both fields unchanged.
                hideLoading();

                TipDialog.Builder builder = new TipDialog.Builder();
                builder.setIcon(R.mipmap.theme_dialog_fail);
                builder.setMessage(art.ResUtil.getString(R.string.dialog_modify_pass_fail));
                builder.setButtonText(art.ResUtil.getString(R.string.dialog_modify_pass_btn2));
                dialog = builder.create(ChangePasswordActivity.this);
                dialog.setOnBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public void onBtnClick(int resId) {
                        if(resId == R.id.tv_dialog_btn1){
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            }

        });
    }

}
