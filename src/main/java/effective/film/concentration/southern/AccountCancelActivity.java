/*
 * Runs the account cancellation screen: the user passes a captcha, receives a verification code
 * and submits it to cancel the account. Tapping the code text leads through requestCaptcha and the
 * captcha dialog to presenter.sendCode, and a successful send starts a 60-second CodeTimer on that
 * text. Tapping the button runs submit, which calls presenter.cancelAccount. On success it shows a
 * dialog that clears the stored session once the user confirms. The loading flag, the reused
 * countDown timer and the captchaRequest dialog are shared across these paths, and onDestroy
 * cleans up the last two.
 */
package effective.film.concentration.southern;

import activity.LoadingDialog;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import anger.AppSettings;
import anger.UserManager;

import bill.wealth.dry.stupid.ClearEditText;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;

/**
 * 注销
 */
public class AccountCancelActivity extends conflict.BaseActivity {
    public ClearEditText codeInput;
    public ProgressBar progressBar;
    public TextView codeText;
    public TextView signInButton;
    public View codeLayout;

    /**
     * Set by showLoading and cleared by hideLoading. While it is true, onClick ignores every tap,
     * so a second cancel request or code request cannot start while one is in flight.
     */
    public boolean loading = false;

    public afternoon.AccountPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_cancel;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initIntent() {
        getIntent();
    }

    @Override
    public void initView() {
        signInButton = (TextView) findViewById(R.id.sign_in_button);
        progressBar = (ProgressBar) findViewById(R.id.sign_in_progress);
        codeInput = (ClearEditText) findViewById(R.id.login_code);
        codeText = (TextView) findViewById(R.id.tv_code_text);
        codeLayout = findViewById(R.id.login_code_layout);
        signInButton.setOnClickListener(this);
        codeText.setOnClickListener(this);

        titleBar.setAppTitle(R.string.account_cancel_title);
        // InputHelper posts input events to this handler as messages. Only the three codes below
        // are acted on, and any other code falls through to default and is ignored.
        tourist.InputHelper.bind(codeInput, R.id.login_code_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 内容变化
                    case 100302:
                        updateButton();
                        break;
                    // 获得焦点
                    case 100303:
                        codeLayout.setSelected(true);
                        break;
                    // 失去焦点
                    case 100304:
                        codeLayout.setSelected(false);
                        break;
                    default:
                        break;
                }
            }
        });

        // Runs once before any typing so the button background matches the initially empty code
        // field.
        updateButton();

        // Both requestCaptcha and submit dereference presenter, so it is built here during view
        // setup.
        presenter = new afternoon.AccountPresenter(this);
    }

    /**
     * Created lazily on the first successful code send and reused by later sends rather than
     * rebuilt.
     */
    public CodeTimer countDown = null;

    public solve.CommonDialog dialog;

    /**
     * Stops the countdown and restores the button first, then shows the result dialog. The session
     * is cleared only when the positive button is pressed.
     */
    public final void showSuccessDialog(final String message) {
        if (countDown != null) {
            countDown.cancelTimer();
        }
        hideLoading();
        dialog = new solve.CommonDialog(this, R.mipmap.ef_account_suc, art.ResUtils.getString(R.string.account_cancel_suc), "");
        dialog.setListener(new activity.DialogClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.action_btn_pos) {
                    dialog.dismiss();
                    // These four steps log the user out locally. They blank the token and user
                    // info, mark the session logged out, and save an empty value under the current
                    // account.
                    UserManager.getInstance().token = "";
                    UserManager.getInstance().userInfo = "";
                    UserManager.getInstance().loggedOut = true;
                    UserManager.getInstance().saveValue(UserManager.getInstance().getAccount(), "");
                    if (AppSettings.getInstance().isLoginRequired()) {
                        anger.PageRouter.open(AccountCancelActivity.this, true, 9);
                    }
                }
            }
        });
        // Back presses and outside touches cannot dismiss the dialog, so it can only be left
        // through its buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Holds the code text only weakly, so a pending timer does not keep the view alive. Each tick
     * disables the text and shows the remaining seconds.
     */
    public class CodeTimer extends CountDownTimer {
        public WeakReference<TextView> codeView;

        public CodeTimer(TextView view, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.codeView = new WeakReference<>(view);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isFinishing()) {
                //取消倒计时
                cancelTimer();
                return;
            }
            if (codeView.get() == null) {
                cancelTimer();
                return;
            }
            codeView.get().setClickable(false);
            codeView.get()
                    .setText(millisUntilFinished / 1000 + art.ResUtils.getString(R.string.get_code_s));
            codeView.get().setTextColor(getResources().getColor(R.color.color_c));
        }

        @Override
        public void onFinish() {
            if (codeView.get() == null) {
                //取消倒计时
                cancelTimer();
                return;
            }
            codeView.get().setText(art.ResUtils.getString(R.string.restart_get_code));
            codeView.get().setClickable(true);
            codeView.get().setTextColor(getResources().getColor(R.color.color_4D8CF5));
        }

        public void cancelTimer() {
            cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // The fast-click guard runs before the loading guard, so rapid double taps are dropped
        // even when nothing is loading.
        if (sudden.ClickUtils.isFastClick()) {
            return;
        }

        if (loading) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.tv_code_text) {
            requestCaptcha();    // 发送验证码
        } else if (viewId == R.id.sign_in_button) {
            submit();
        }
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // The label is emptied so that only the progress bar shows inside the button.
        signInButton.setText("");
        loading = true;
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.INVISIBLE);
        signInButton.setText(art.ResUtils.getString(R.string.account_cancel_btn1));
        loading = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from touching views after the activity is destroyed.
        if (countDown != null) {
            countDown.cancelTimer();
            countDown = null;
        }

        if (captchaRequest != null) {
            captchaRequest.release();
        }
    }

    /**
     * Only the background changes with the input state: the filled drawable when a code is
     * present, the empty-state drawable otherwise.
     */
    public final void updateButton() {
        if (!TextUtils.isEmpty(codeInput.getText().toString())) {
            signInButton.setClickable(true);
            signInButton.setBackgroundResource(R.drawable.common_big_btn_bg);
        } else {
            signInButton.setClickable(true);
            signInButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
        }
    }

    public remote.CaptchaDialog captchaRequest;

    /**
     * Checks the network first, then shows the captcha. sendCode runs only after the dialog
     * reports a verified ticket.
     */
    public final void requestCaptcha() {
        if (!whether.NetworkUtils.isAvailable()) {
            showToast(art.ResUtils.getString(R.string.no_network_error2));
            return;
        }
        captchaRequest = new remote.CaptchaDialog(AccountCancelActivity.this,
                art.ResUtils.getString(R.string.captcha_key), new remote.CaptchaDialog.OnVerifyListener() {
            @Override
            public void onVerified(String ticket) {
                LoadingDialog.create(AccountCancelActivity.this);
                presenter.sendCode(AccountCancelActivity.this, ticket, new anger.RequestCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        LoadingDialog.dismissCurrent();
                        showToast(resemble.StringCipher.decode("", ""));
                        // The timer is created and started on the UI thread. A CountDownTimer
                        // delivers its callbacks on the looper of the thread that created it, so
                        // its view updates land on the main thread.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (countDown == null) {
                                    // 60 000 ms total with a 1000 ms interval gives roughly one
                                    // tick per second for a minute.
                                    countDown = new CodeTimer(codeText, 60 * 1000, 1000);
                                }
                                countDown.start();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        showToast(message);
                        LoadingDialog.dismissCurrent();
                    }
                });
            }

        });
    }

    public final void submit() {
        // showLoading sets loading before the request, which blocks repeat taps until hideLoading
        // or the success dialog resets it.
        showLoading();
        String code = codeInput.getText().toString();
        presenter.cancelAccount(this, code, new anger.RequestCallback() {

            @Override
            public void onSuccess(Object response) {
                try {
                    showSuccessDialog((String) response);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // A failure with an empty message shows no toast, but the button is still
                // restored.
                if (!TextUtils.isEmpty(message)) {
                    showToast("" + message);
                }
                hideLoading();
            }
        });
    }
}
