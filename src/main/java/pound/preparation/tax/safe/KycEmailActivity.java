/*
 * Lets the user bind an email address in three steps: type the address, request a verification
 * code, then submit the address together with that code. Events from tourist.InputHelper on the
 * two input fields drive the state of both buttons and a drop-down of domain suggestions fed by
 * our.EmailAdapter. The code request goes through a remote.CaptchaDialog, then api.sendEmailCode,
 * and starts a 60-second CodeCountDownTimer that locks the get-code button. Submitting calls
 * api.bindEmail; on success the email state is recorded as 2 in memory and in PreferenceStore, and
 * the activity finishes with result code 10.
 */
package pound.preparation.tax.safe;

import activity.OnViewClickListener;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import anger.ResultCallback;
import anger.TipsDialog;

import bill.wealth.dry.stupid.FilterEditText;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;

import three.percentage.lower.adult.FullHeightListView;

public class KycEmailActivity extends shine.BaseActivity {

    public FilterEditText emailInput;
    public View emailLayout;
    public View codeLayout;
    public TextView submitButton;
    public ProgressBar progressBar;
    public View emailEditLayout;        // 邮箱输入框上层容器
    public TextView emailHint;            // 邮箱提示文字

    public FullHeightListView listView;
    public FilterEditText codeInput;
    public TextView getCodeButton;
    public our.EmailAdapter<String> adapter;
    public View animLayout;

    /**
     * Created on the first successful code send and reused for later sends. It is cancelled and
     * cleared in onDestroy.
     */
    public CodeCountDownTimer timer = null;
    /**
     * Holds the intent extra read in initView, which may be null if the extra is absent; every
     * read goes through TextUtils.isEmpty, which treats null as empty. updateEmailSuggestions
     * resets it to "" the first time it runs.
     */
    public String presetEmail = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_kyc_userinfo_email;
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void initView() {
        // The extra's key comes from StringCipher.decrypt.
        presetEmail = getIntent().getStringExtra(resemble.StringCipher.decrypt("", ""));
        emailInput = findViewById(R.id.login_email);
        emailLayout = findViewById(R.id.login_email_layout);
        submitButton = findViewById(R.id.sign_in_button);
        progressBar = findViewById(R.id.sign_in_progress);

        emailEditLayout = findViewById(R.id.email_edit_layout);
        codeLayout = findViewById(R.id.login_code_layout);
        emailHint = findViewById(R.id.login_email_hint);
        listView = findViewById(R.id.list_view);
        codeInput = findViewById(R.id.login_code);
        getCodeButton = findViewById(R.id.tv_code_text);
        animLayout = findViewById(R.id.animLayout);
        // The suggestion list starts hidden; updateEmailSuggestions shows it only when the adapter
        // reports matches.
        listView.setVisibility(View.GONE);
        submitButton.setOnClickListener(this);
        emailEditLayout.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);

        emailInput.setTextFilter();

        codeInput.setTextFilter();
    }

    @Override
    public void initData() {
        // TextUtils.isEmpty guards against a missing extra (null) as well as an empty one.
        if (!TextUtils.isEmpty(presetEmail)) {
            emailInput.setText(presetEmail);
        }
    }

    /**
     * Both fields are checked untrimmed, so whitespace alone counts as input. Besides
     * clickability, the background drawable changes so the disabled state is visible.
     */
    public final void updateSubmitButton() {
        String mailStr = emailInput.getText().toString();
        String codeStr = codeInput.getText().toString();

        // 如果邮箱输入框和验证码输入框都有输入时，可以点击
        if (!TextUtils.isEmpty(mailStr) && !TextUtils.isEmpty(codeStr)) {
            submitButton.setClickable(true);
            submitButton.setBackgroundResource(R.drawable.common_big_btn_bg);
        } else {
            submitButton.setClickable(false);
            submitButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
        }
    }

    /**
     * Also resets adapter.checked, so a suggestion picked earlier does not stop the list reopening
     * on the next edit. It does nothing until showListView has created the adapter.
     */
    public final void hideListView() {
        if (listView != null && adapter != null) {
            listView.setVisibility(View.GONE);
            adapter.checked = false;// 是否有item被点击，被点击为true
        }
    }

    /**
     * The code button is enabled only for a non-empty, well-formed trimmed address, and its colour
     * switches between color_k and color_h to match.
     */
    public final void updateGetCodeButton() {
        String emailStr = emailInput.getText().toString().trim();
        if (emailStr.length() > 0 && period.ValidateUtils.isEmail(emailStr)) {
            getCodeButton.setClickable(true);
            getCodeButton.setTextColor(getResources().getColor(R.color.color_k));
        } else {
            getCodeButton.setTextColor(getResources().getColor(R.color.color_h));
            getCodeButton.setClickable(false);
        }
    }

    /**
     * An empty field passes, so only a non-empty malformed address is rejected and reported with a
     * toast.
     */
    public final boolean validateEmail() {
        String emailStr = emailInput.getText().toString().trim();
        if (emailStr.length() > 0 && !period.ValidateUtils.isEmail(emailStr)) {
            showToast(art.ResUtils.getString(R.string.email_veri));
            return false;
        }
        return true;
    }

    @Override
    public void initListener() {
        titleBar.setDividerView(false);
        titleBar.setAppTitle(R.string.kyc_userinfo_title_email);
        titleBar.setBtnClickListener(new OnViewClickListener() {

            @Override
            public void onViewClick(int resId) {
                if (resId == R.id.title_left_btn) {
                    finish();
                    emotional.KeyboardUtils.hideKeyboard(KycEmailActivity.this);
                }
            }
        });

        // The Handler receives the watcher's events as message codes, not through a TextWatcher.
        tourist.InputHelper.watch(emailInput, R.id.login_email_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // text changed
                    case 100302:
                        updateSubmitButton();
                        updateGetCodeButton();
                        updateEmailSuggestions();
                        break;
                    // input focused
                    case 100303:
                        // The selected state on the outer layout reflects whether the email field
                        // has focus.
                        emailLayout.setSelected(true);
                        updateEmailSuggestions();
                        break;
                    // input lost focus
                    case 100304:
                        emailLayout.setSelected(false);
                        hideListView();
                        break;
                }
            }
        });

        tourist.InputHelper.watch(codeInput, R.id.login_code_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100302:
                        updateSubmitButton();
                        break;
                    case 100303:
                        codeLayout.setSelected(true);
                        // Moving focus into the code field checks the email early, so a malformed
                        // address is reported before the user types a code.
                        validateEmail();
                        break;
                    case 100304:
                        codeLayout.setSelected(false);
                        break;
                }
            }
        });
        // Sets the submit button's initial disabled look, since both fields may still be empty at
        // this point.
        updateSubmitButton();
        // Creates the adapter that updateEmailSuggestions and hideListView rely on.
        // updateEmailSuggestions reads adapter.checked without a null check, so this call must
        // come before any email text event reaches it.
        showListView();
    }

    public final void showListView() {
        // Turns off the base activity's automatic keyboard hiding, presumably so taps on the
        // suggestion list keep the keyboard up.
        setAutoHideKeyboard(false);
        adapter = new our.EmailAdapter<>(this, R.layout.list_item_email_item);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null) {
                    // Marks that a suggestion was picked. The setText below fires a text-changed
                    // event, and updateEmailSuggestions then sees this flag, hides the list and
                    // clears the flag.
                    adapter.checked = true;
                    emailInput.setText(adapter.prefix + adapter.getItem(position));
                    // Moves the cursor to the end of the completed address.
                    emailInput.setSelection(emailInput.getText().toString().trim().length());
                }
            }
        });
        listView.setListViewHeightBasedOnChildren();
    }

    /**
     * Rebuilds the domain suggestions from the current text. It hides the list when the text is
     * empty, when a suggestion was just picked, or on the first call after a preset email, so a
     * prefilled address does not open the drop-down.
     */
    public final void updateEmailSuggestions() {
        String emailStr = emailInput.getText().toString().trim();
        if (TextUtils.isEmpty(emailStr) || adapter.checked || !TextUtils.isEmpty(presetEmail)) {
            // Clearing the preset here means it suppresses suggestions only once.
            presetEmail = "";
            hideListView();
            return;
        }
        String emailPre = emailStr, emailPost = "";
        // Splits the text at the first occurrence of the string from StringCipher.decrypt.
        // emailPre is the text before it and emailPost is everything after it. Without that
        // string, emailPre is the whole text and emailPost is empty.
        if (emailStr.contains(resemble.StringCipher.decrypt("", ""))) {
            emailPost = emailStr.substring(emailStr.indexOf(resemble.StringCipher.decrypt("", "")) + 1);
            emailPre = emailStr.substring(0, emailStr.indexOf(resemble.StringCipher.decrypt("", "")));
        }
        if (listView != null && adapter != null) {
            // applyFilter returns the number of matching entries, and the list is shown only when
            // that number is positive.
            int retCount = adapter.applyFilter(emailPre, emailPost);
            if (retCount > 0) {
                listView.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true when the address is valid and the part after the separator string is found
     * inside any entry of email_sub_list2. A false result does not block the request; it leads to
     * a confirmation dialog instead.
     */
    public final boolean isSupportedEmail() {
        boolean ret = false;
        String emailStr = emailInput.getText().toString().trim();
        if (emailStr.length() > 0 && period.ValidateUtils.isEmail(emailStr)) {
            String[] array = getResources().getStringArray(R.array.email_sub_list2);
            String emailPost = "";
            if (emailStr.contains(resemble.StringCipher.decrypt("", ""))) {
                emailPost = emailStr.substring(emailStr.indexOf(resemble.StringCipher.decrypt("", "")) + 1);
            }
            for (int i = 0; i < array.length; ++i) {
                String item = array[i];
                if (item.contains(emailPost)) {
                    ret = true;
                    break;
                }
            }
        }

        return ret;
    }

    @Override
    public void onClick(View view) {
        // Repeated taps in quick succession are dropped, which also stops duplicate code requests
        // or duplicate submits.
        if (sudden.ClickUtils.isFastClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.email_edit_layout) {
            hideListView();
        } else if (viewId == R.id.tv_code_text) {
            if (!validateEmail()) {
                return;
            }
            if (!whether.NetworkUtils.isAvailable()) {
                showToast(art.ResUtils.getString(R.string.no_network_error2));
                return;
            }
            // A domain that is not recognised gets a confirmation dialog, so the user can still go
            // ahead or stop.
            if (isSupportedEmail()) {
                requestCaptcha();
            } else {
                showConfirmDialog();
            }
        } else if (viewId == R.id.sign_in_button) {
            if (!whether.NetworkUtils.isAvailable()) {
                showToast(art.ResUtils.getString(R.string.no_network_error2));
                return;
            }
            // Clears any previous hint text before a new submit.
            emailHint.setText("");
            submit();
        }
    }

    public TipsDialog dialog;
    /**
     * The dialog is kept in a field so the button listener can dismiss it. Button 1 dismisses it
     * and goes ahead with requestCaptcha; button 2 only dismisses it.
     */
    public final void showConfirmDialog() {
        TipsDialog.Builder builder = new TipsDialog.Builder();
        builder.setIcon(R.mipmap.theme_dialog_comfirm);
        builder.setTitle(art.ResUtils.getString(R.string.dialog_title_tips1));
        builder.setMessage(art.ResUtils.getString(R.string.kyc_userinfo_email_tips));
        builder.setButton1Text(art.ResUtils.getString(R.string.kyc_userinfo_btn1));
        builder.setButton2Text(art.ResUtils.getString(R.string.kyc_userinfo_btn2));
        dialog = builder.build(this);
        dialog.setOnButtonClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(int resId) {
                if (resId == R.id.tv_dialog_btn1) {
                    dialog.dismiss();
                    requestCaptcha();
                } else if (resId == R.id.tv_dialog_btn2) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    public final void submit() {
        // Locks the submit button and shows the progress bar until bindEmail calls back.
        showSubmitLoading();
        String emailStr = emailInput.getText().toString().trim();    // 去空格
        String captcha = codeInput.getText().toString().trim();    // 去空格

        api.bindEmail(emailStr, captcha, new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                discussion.ToastUtils.show(mContext, resemble.StringCipher.decrypt("", ""));
                emotional.KeyboardUtils.hideKeyboard(KycEmailActivity.this);
                // The new state is stored both in memory and in preferences under the same value,
                // 2.
                water.UserStatus.emailState = 2;
                anger.PreferenceStore.getInstance().putInt(resemble.StringCipher.decrypt("", ""), 2);
                // Result code 10 tells the caller the email was bound.
                setResult(10);
                finish();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // On failure the button becomes usable again so the user can retry.
                restoreSubmitButton();
                discussion.ToastUtils.show(mContext, errorMsg);
            }
        });
    }

    /**
     * Checks the network again because this method is also reached from the dialog's button 1, not
     * only from onClick. The email is read untrimmed when the method is called, not later when the
     * captcha is verified.
     */
    public final void requestCaptcha() {
        final String email = emailInput.getText().toString();
        if (!whether.NetworkUtils.isAvailable()) {
            showToast(art.ResUtils.getString(R.string.no_network_error2));
            return;
        }

        new remote.CaptchaDialog(this, art.ResUtils.getString(R.string.captcha_key), new remote.CaptchaDialog.Callback() {
            @Override
            public void onVerified(String captcha) {
                // The token from the captcha dialog is passed with the email to request the code.
                api.sendEmailCode(email, captcha, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        showToast(resemble.StringCipher.decrypt("", ""));
                        // runOnUiThread makes sure the timer is created and started on the main
                        // thread, where its ticks update the button.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (timer == null) {
                                    timer = new CodeCountDownTimer(getCodeButton, 60000, 1000);
                                }
                                // Calling start on the reused timer restarts the full 60 seconds.
                                timer.start();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        showToast(message);
                    }
                });
            }
        });
    }

    /**
     * Locks the get-code button and shows a countdown; when the time runs out it re-enables the
     * button with restart text. It holds the button through a WeakReference and cancels itself if
     * the button has been collected.
     */
    public class CodeCountDownTimer extends CountDownTimer {

        public WeakReference<TextView> textRef;

        public CodeCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            textRef = new WeakReference<>(textView);
        }

        @Override
        public void onFinish() {
            if (textRef.get() == null) {
                cancelTimer();
                return;
            }
            textRef.get().setText(art.ResUtils.getString(R.string.restart_get_code));
            textRef.get().setClickable(true);
            textRef.get().setTextColor(getResources().getColor(R.color.color_k));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (textRef.get() == null) {
                cancelTimer();
                return;
            }
            textRef.get().setClickable(false);
            // The remaining time is cut down to whole seconds by integer division. For example,
            // 59400 ms shows as 59 followed by the get_code_s text.
            textRef.get().setText(millisUntilFinished / 1000 + art.ResUtils.getString(R.string.get_code_s));
            textRef.get().setTextColor(getResources().getColor(R.color.color_c));
        }

        public void cancelTimer() {
            cancel();
        }
    }

    public void restoreSubmitButton() {
        // Only submitButton is checked for null; progressBar is assumed to exist whenever the
        // button does.
        if (submitButton != null) {
            submitButton.setClickable(true);
            progressBar.setVisibility(View.INVISIBLE);
            submitButton.setText(art.ResUtils.getString(R.string.btn_submit));
        }
    }

    public void showSubmitLoading() {
        submitButton.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
        // The label is blanked so the progress bar is visible on the button.
        submitButton.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from reaching the views after the activity is destroyed.
        if (timer != null) {
            timer.cancelTimer();
            timer = null;
        }
    }
}
