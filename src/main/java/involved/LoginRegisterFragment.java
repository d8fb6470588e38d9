/*
 * Runs a phone-number registration screen: an account field, a verification code sent by SMS after
 * a captcha, a password, an optional invite code and a terms checkbox. initView wires the four
 * input fields to message handlers that recheck the account and password rules and enable or
 * disable the submit button as the user edits. The send-code path goes from the captcha dialog
 * through presenter.sendCode and then starts a 60-second CodeTimer on the send-code text. The
 * submit path goes through submitRegister and presenter.register, and either shows an inflated
 * result panel or hands a UserInfo to the callback. The shared busy flag, set by showLoading and
 * cleared by hideLoading, blocks further clicks while a register request is in flight.
 */
package involved;

import activity.LoadingDialog;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import bill.wealth.dry.stupid.ClearEditText;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;

import preparation.only.simply.minor.IconImageView;

public class LoginRegisterFragment extends court.BaseFragment implements View.OnClickListener {
    public TextView signInButton;
    public ProgressBar signInProgress;
    public ClearEditText accountEdit;
    public ClearEditText codeEdit;
    public ClearEditText passwordEdit;

    public IconImageView passwordEyeButton;
    /**
     * When false, the next eye tap masks the password and sets this to true; when true, the next
     * tap shows plain text and sets it to false.
     */
    public boolean passwordVisible = true;
    public CheckBox agreeCheckBox;
    public TextView titleHint;
    public View accountLayout;
    public View codeLayout;
    public View passwordLayout;
    public ClearEditText inviteCodeEdit;
    public View inviteCodeLayout;

    public View userInfoLayout;
    public View resultView;

    /**
     * True between showLoading and hideLoading; the submit listener and onClick return at once
     * while it is set, so a second register or send-code request cannot start mid-request.
     */
    public boolean busy = false;


    /**
     * Receives the UserInfo built after a successful register, or the one built by the result
     * panel's back button; it may be null, and each use checks for that.
     */
    public anger.ResultCallback callback;
    public detail.LoginRequest presenter;

    public TextView sendCodeText;
    /**
     * Created on the first successful code send and reused after that; onDestroy cancels it and
     * sets it back to null.
     */
    public CodeTimer countDownTimer = null;

    /**
     * Counts down on the send-code text, keeping it unclickable and grey while time remains, then
     * restores the retry text, blue colour and clickability when it finishes.
     */
    public class CodeTimer extends CountDownTimer {

        /**
         * Held weakly so a pending timer does not keep the TextView alive; every callback checks
         * get() and cancels the timer once the view is gone.
         */
        public WeakReference<TextView> textView;

        /**
         * @param millisInFuture    倒计时的总时长，以毫秒为单位，例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 间隔多少毫秒调用一次 onTick，例如 countDownInterval=1000 表示每 1000毫秒调用一次 onTick()
         */
        public CodeTimer(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.textView = new WeakReference<>(textView);
        }

        public void stopTimer() {
            cancel();
        }

        @Override
        public void onFinish() {
            if (textView.get() == null) {
                stopTimer();
                return;
            }
            textView.get().setText(art.ResUtils.getString(R.string.restart_get_code));
            textView.get().setClickable(true);
            textView.get().setTextColor(getResources().getColor(R.color.color_4D8CF5));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Fragment.getResources throws if the fragment is not attached, so the timer stops
            // before the colour lookup once the activity is gone.
            if (getActivity() == null) {
                stopTimer();
                return;
            }
            if (textView.get() == null) {
                stopTimer();
                return;
            }
            textView.get().setClickable(false);
            // Integer division floors the remaining time, so 59400 ms shows as 59 followed by the
            // seconds suffix.
            textView.get().setText(millisUntilFinished / 1000 + art.ResUtils.getString(R.string.get_code_s));
            textView.get().setTextColor(getResources().getColor(R.color.color_c));

        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initView() {
        signInButton = (TextView) rootView.findViewById(R.id.sign_in_button);
        signInProgress = (ProgressBar) rootView.findViewById(R.id.sign_in_progress);
        accountEdit = (ClearEditText) rootView.findViewById(R.id.loginnameEditText);
        codeEdit = (ClearEditText) rootView.findViewById(R.id.login_code);
        passwordEdit = (ClearEditText) rootView.findViewById(R.id.login_pass);
        passwordEyeButton = (IconImageView) rootView.findViewById(R.id.login_pass_eye);
        accountLayout = rootView.findViewById(R.id.username_layout);
        codeLayout = rootView.findViewById(R.id.login_code_layout);
        passwordLayout = rootView.findViewById(R.id.login_pass_layout);
        sendCodeText = (TextView) rootView.findViewById(R.id.tv_code_text);
        agreeCheckBox = (CheckBox) rootView.findViewById(R.id.checkbox);
        userInfoLayout = rootView.findViewById(R.id.userinfo_layout);
        titleHint = (TextView) rootView.findViewById(R.id.tv_register_title_hint);
        inviteCodeEdit = (ClearEditText) rootView.findViewById(R.id.invite_code);
        inviteCodeLayout = rootView.findViewById(R.id.invite_code_layout);

        sendCodeText.setOnClickListener(this);
        passwordEyeButton.setOnClickListener(this);
        //账号
        tourist.InputHelper.bindClean(accountEdit, R.id.username_content_clean, new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                switch (message.what) {
                    case 100302: {
                        refreshSubmitButton();
                        updateSendCodeState();
                        break;
                    }
                    case 100303: {
                        accountLayout.setSelected(true);
                        checkPassword();
                        break;
                    }
                    case 100304: {
                        accountLayout.setSelected(false);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
        //验证码
        tourist.InputHelper.bindClean(codeEdit, R.id.login_code_clean, new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                switch (message.what) {
                    case 100302: {
                        refreshSubmitButton();
                        break;
                    }
                    case 100303: {
                        codeLayout.setSelected(true);
                        // A failed account check stops here, so the user sees at most one toast,
                        // the one about the phone number, rather than a password toast as well.
                        if (!checkAccount()) {
                            break;
                        }
                        checkPassword();
                        break;
                    }
                    case 100304: {
                        codeLayout.setSelected(false);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
        //密码
        tourist.InputHelper.bindClean(passwordEdit, R.id.login_pass_clean, new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                switch (message.what) {
                    case 100302: {
                        refreshSubmitButton();
                        break;
                    }
                    case 100303: {
                        passwordLayout.setSelected(true);
                        checkAccount();
                        break;
                    }
                    case 100304: {
                        passwordLayout.setSelected(false);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
        //邀请码
        tourist.InputHelper.bindClean(inviteCodeEdit, R.id.invite_code_clean, new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                switch (message.what) {
                    case 100302: {
                        refreshSubmitButton();
                        break;
                    }
                    case 100303: {
                        inviteCodeLayout.setSelected(true);
                        if (!checkAccount()) {
                            break;
                        }
                        checkPassword();
                        break;
                    }
                    case 100304: {
                        inviteCodeLayout.setSelected(false);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });

        // Ticking or unticking the terms box only refreshes the button's look; the agreement
        // itself is enforced in the submit listener.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreeCheckBox.setChecked(isChecked);
                refreshSubmitButton();
            }
        });
        String serivePolicyStr = art.ResUtils.getString(R.string.login_title_register_check1);

        SpannableString spannableString = new SpannableString(serivePolicyStr);
        // Only the last six characters of the policy string are clickable. For a 20-character
        // string the span covers indices 14 to 20, and tapping it opens the service policy page
        // with its title string.
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.color_k));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                anger.Navigator.openSettings(getActivity(), "", art.ResUtils.getString(R.string.servise_policy), "");
            }
        }, serivePolicyStr.length() - 6, serivePolicyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreeCheckBox.setText(spannableString);
        agreeCheckBox.setMovementMethod(LinkMovementMethod.getInstance());

        // The hint is built from two resource strings around a decoded middle piece and parsed as
        // HTML, so the resources may carry markup.
        titleHint.setText(Html.fromHtml(
                art.ResUtils.getString(R.string.login_title_register_sub)
                        + resemble.StringDecoder.decode("", "")
                        + art.ResUtils.getString(R.string.login_title_register_sub_2))
        );
        //点击注册
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order (busy, account, password, terms), and each
                // failure returns before any request is made.
                if (busy) {
                    return;
                }
                if (!checkAccount()) {
                    return;
                }
                if (!checkPassword()) {
                    return;
                }
                // The checkbox is hidden when prompts are disabled, and in that case this check is
                // skipped, so registration then needs no agreement tick.
                if (agreeCheckBox.getVisibility() == View.VISIBLE && !agreeCheckBox.isChecked()) {
                    //展示同意服务协议提示
                    showToast(art.ResUtils.getString(R.string.login_title_private_tips));
                    return;
                }
                submitRegister();
            }
        });

        // setOnClickListener makes a view clickable, so this refresh has to run after the listener
        // is set; only then does the button start disabled while the fields are empty.
        refreshSubmitButton();
        // With prompts disabled, the title hint and terms box are hidden and the button gets the
        // alternate label; hideLoading restores the same label.
        if (!anger.AppConfig.getInstance().isPromptEnabled()) {
            titleHint.setVisibility(View.GONE);
            agreeCheckBox.setVisibility(View.GONE);
            signInButton.setText(art.ResUtils.getString(R.string.login_title_register_btn3));
        }
    }

    /**
     * The button becomes clickable only when account, code and password are all non-blank after
     * trimming. The invite code is never required. For example, entering only spaces in the code
     * field keeps the button disabled with the grey background.
     */
    public final void refreshSubmitButton() {
        String username = accountEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            signInButton.setClickable(false);
            signInButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
        } else {
            signInButton.setClickable(true);
            signInButton.setBackgroundResource(R.drawable.common_big_btn_bg);
        }
    }

    @Override
    public void initPresenter() {
        presenter = new detail.LoginRequest();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_register;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Clearing the label leaves only the spinner visible on the button.
     */
    public void showLoading() {
        signInProgress.setVisibility(View.VISIBLE);
        signInButton.setText("");
        busy = true;
    }

    /**
     * Restores the label that matches the prompt setting, using the same choice made at the end of
     * initView, and releases the busy flag.
     */
    public void hideLoading() {
        signInProgress.setVisibility(View.INVISIBLE);
        if (anger.AppConfig.getInstance().isPromptEnabled()) {
            signInButton.setText(art.ResUtils.getString(R.string.login_title_register_btn2));
        } else {
            signInButton.setText(art.ResUtils.getString(R.string.login_title_register_btn3));
        }
        busy = false;
    }


    /**
     * Returns false silently for an empty account. A non-empty account must be exactly 11
     * characters and start with the decoded prefix, or a toast is shown; for example, a
     * 10-character entry shows the phone error and returns false.
     */
    public final boolean checkAccount() {
        //账号
        String loginname = accountEdit.getText().toString().trim();
        int nameLen = loginname.length();
        if (nameLen == 0) {
            return false;
        } else if (nameLen > 0) {
            if (nameLen != 11 || !loginname.startsWith(resemble.StringDecoder.decode("", ""))) {
                showToast(art.ResUtils.getString(R.string.login_title_forget_error_phone));
                return false;
            }
        }
        return true;
    }

    /**
     * The send-code text is enabled by length alone (exactly 11 characters) without the prefix
     * check; that check happens when it is tapped, through checkAccount in onClick.
     */
    public final void updateSendCodeState() {
        String account = accountEdit.getText().toString().trim();
        int len = account.length();
        if (len == 11) {
            sendCodeText.setClickable(true);
            sendCodeText.setTextColor(getResources().getColor(R.color.color_k));
        } else {
            sendCodeText.setTextColor(getResources().getColor(R.color.color_h));
            sendCodeText.setClickable(false);
        }
    }

    /**
     * Kept in a field so onDestroy can release the dialog.
     */
    public remote.CaptchaDialog captchaVerifier;

    /**
     * Reads the account without trimming, unlike the checks, so surrounding spaces go to the
     * server as typed.
     */
    public final void sendMessage() {
        final String account = accountEdit.getText().toString();
        if (!whether.NetworkUtils.isAvailable()) {
            showToast(art.ResUtils.getString(R.string.no_network_error2));
            return;
        }
        // The captcha key comes from a string resource; the code request starts only after the
        // dialog reports a verified ticket, and that ticket is passed along to sendCode.
        captchaVerifier = new remote.CaptchaDialog(getActivity(),
                art.ResUtils.getString(R.string.captcha_key), new remote.CaptchaDialog.OnVerifyListener() {
            @Override
            public void onVerified(String ticket) {
                // The uncancelable loading dialog is dismissed in both the failure and success
                // callbacks.
                LoadingDialog.showUncancelable(getActivity());
                presenter.sendCode(getActivity(), account, ticket, new anger.RequestCallback() {
                    @Override
                    public void onFailure(String key, String value) {
                        LoadingDialog.dismissCurrent();
                        showToast(value);
                    }

                    @Override
                    public void onSuccess(Object model) {
                        LoadingDialog.dismissCurrent();
                        showToast(resemble.StringDecoder.decode("", ""));
                        // The timer is started through runOnUiThread because the callback's thread
                        // is not fixed here; it is skipped when the fragment has no activity.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Reusing one timer means a new send restarts the same
                                    // countdown instead of running two timers on the same text.
                                    if (countDownTimer == null) {
                                        countDownTimer = new CodeTimer(sendCodeText, 60 * 1000, 1000);
                                    }
                                    countDownTimer.start();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the raw, untrimmed field values, with the invite code possibly empty, to
     * presenter.register; the outcome is decided by the String the presenter returns.
     */
    public final void submitRegister() {
        if (!whether.NetworkUtils.isAvailable()) {
            showToast(art.ResUtils.getString(R.string.no_network_error2));
            return;
        }
        // Called before the request so busy is already set when the user taps again.
        showLoading();
        final String account = accountEdit.getText().toString();
        final String code = codeEdit.getText().toString();
        final String password = passwordEdit.getText().toString();
        final String inviteCode = inviteCodeEdit.getText().toString();
        presenter.register(getActivity(), account, password, code, inviteCode, new anger.RequestCallback() {

            @Override
            public void onFailure(String key, String value) {
                showToast(value);
                hideLoading();
            }

            @Override
            public void onSuccess(Object model) {
                // The countdown stops on any successful response. Any exception in this block,
                // such as a non-String model failing the cast, is caught so that hideLoading below
                // still runs.
                try {
                    if (countDownTimer != null) {
                        countDownTimer.stopTimer();
                    }
                    String temp = (String) model;
                    // A response equal to either decoded marker leads to the result panel instead
                    // of a login hand-off.
                    if (temp.equals(resemble.StringDecoder.decode("", ""))
                            || temp.equals(resemble.StringDecoder.decode("", ""))) {
                        showResult();
                    } else {
                        // Otherwise the response, account and password go into a UserInfo under
                        // decoded keys, go to the callback, and the user manager is refreshed.
                        for_.UserInfo user = new for_.UserInfo();
                        user.put(resemble.StringDecoder.decode("", ""), temp);
                        user.put(resemble.StringDecoder.decode("", ""), account);
                        user.put(resemble.StringDecoder.decode("", ""), password);
                        if (callback != null) {
                            callback.onResult(user);
                        }
                        anger.UserManager.getInstance().refresh();
                    }
                } catch (Exception e) {
                }
                hideLoading();
            }
        });
    }

    public final void showResult() {
        // A ViewStub is removed from the hierarchy when inflated, so this lookup finds it only the
        // first time; the method expects to run once per view.
        resultView = ((ViewStub) rootView.findViewById(R.id.user_info_result_layout)).inflate();
        TextView backButton = (TextView) resultView.findViewById(R.id.back_button);
        TextView customClickView = (TextView) resultView.findViewById(R.id.custom_click);
        customClickView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button sends a UserInfo holding one decoded key and value to the
                // callback, with no account or password.
                for_.UserInfo user = new for_.UserInfo();
                user.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                if (callback != null) {
                    callback.onResult(user);
                }
            }
        });
        customClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                struggle.CustomerService customerService = new struggle.CustomerService();
                customerService.open(getActivity());
            }
        });
        // Hiding the input layout leaves the inflated result panel as the visible content.
        userInfoLayout.setVisibility(View.GONE);
    }

    /**
     * An empty password passes, since the submit button's enabled state covers that case.
     * Otherwise the length must be 6 to 16 and PasswordChecker must accept it; for example, a
     * 17-character password shows the toast and returns false.
     */
    public final boolean checkPassword() {
        //密码
        String pass = passwordEdit.getText().toString().trim();
        int passLen = pass.length();
        if (passLen > 0 && (passLen < 6 || passLen > 16 || !legend.PasswordChecker.isValid(pass))) {
            showToast(art.ResUtils.getString(R.string.login_prompt_input_password3));
            return false;
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        // Both the send-code text and the eye toggle are ignored while a register request is in
        // flight.
        if (busy) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_code_text) {
            if (!checkAccount()) {
                return;
            }
            sendMessage();
        } else if (id == R.id.login_pass_eye) {
            if (!passwordVisible) {
                passwordVisible = true;
                passwordEyeButton.setSelected(false);
                passwordEyeButton.setImageResource(R.mipmap.a_icon_login_uneyes);
                /*
                 设置EditText文本为隐藏的
                */
                passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text in both branches.
                passwordEdit.setSelection(passwordEdit.getText().length());
            } else {
                passwordVisible = false;
                passwordEyeButton.setSelected(true);
                passwordEyeButton.setImageResource(R.mipmap.a_icon_login_eyes);
                /*
                设置EditText文本为可见的
                */
                passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordEdit.setSelection(passwordEdit.getText().length());
            }
        }
    }


    /**
     * May be set before or after the view is created, since the callback is read only when a
     * result arrives.
     */
    public void setCallback(anger.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the pending ticks, and clearing the field keeps a later send from
        // restarting a timer left over from before.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Releases the captcha dialog created by the last sendMessage, if one was created.
        if (captchaVerifier != null) {
            captchaVerifier.release();
        }
    }
}
