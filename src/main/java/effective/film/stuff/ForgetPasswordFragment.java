/*
 * Handles the phone step of a password reset: the user enters a phone number, requests an SMS code
 * and submits it for verification. Requesting a code may first run a phone check, depending on
 * AppSettings, then goes through a captcha dialog to model.sendSmsCode, and a successful send
 * starts a 60-second CodeCountDown. Submitting sends the phone and code to model.verifySmsCode. On
 * success, onSmsSent joins the phone with the response and hands the result to the callback set
 * through setCallback. Input handlers keep the code text and the submit button enabled or disabled
 * as the fields change.
 */
package effective.film.stuff;

import activity.LoadingDialog;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import bill.wealth.dry.stupid.ClearEditText;

import court.BaseFragment;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;

public class ForgetPasswordFragment extends BaseFragment implements View.OnClickListener {
    public ClearEditText phoneInput;
    public ClearEditText codeInput;
    public ProgressBar progressBar;
    public TextView codeText;
    public TextView signInButton;
    public View usernameLayout;
    public View codeLayout;

    /**
     * Created in initData. sendMessage and submit both use it, while the phone check in
     * verifyAndSend builds its own instance.
     */
    public afternoon.PasswordModel model;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_forgetpwd;
    }

    @Override
    public void initData() {
        model = new afternoon.PasswordModel();
    }

    public boolean loading = false;

    @Override
    @SuppressLint("HandlerLeak")
    public void initView() {
        signInButton = (TextView) rootView.findViewById(R.id.sign_in_button);
        progressBar = (ProgressBar) rootView.findViewById(R.id.sign_in_progress);
        phoneInput = (ClearEditText) rootView.findViewById(R.id.loginnameEditText);
        codeInput = (ClearEditText) rootView.findViewById(R.id.login_code);
        codeText = (TextView) rootView.findViewById(R.id.tv_code_text);
        usernameLayout = rootView.findViewById(R.id.username_layout);
        codeLayout = rootView.findViewById(R.id.login_code_layout);
        signInButton.setOnClickListener(this);
        codeText.setOnClickListener(this);

        // A phone change refreshes both controls, because the code text's enabled state depends on
        // the phone length.
        tourist.InputHelper.bind(phoneInput, R.id.username_content_clean, new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 内容变化
                    case 100302:
                        updateSignInButton();
                        updateCodeText();
                        break;
                    // 获得焦点
                    case 100303:
                        usernameLayout.setSelected(true);
                        break;
                    // 失去焦点
                    case 100304:
                        usernameLayout.setSelected(false);
                        break;
                    default:
                        break;
                }
            }
        });

        tourist.InputHelper.bind(codeInput, R.id.login_code_clean, new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100302:
                        updateSignInButton();
                        break;
                    case 100303:
                        codeLayout.setSelected(true);
                        // 校验手机号，不合法时给出提示
                        isPhoneValid();
                        break;
                    case 100304:
                        codeLayout.setSelected(false);
                        break;
                    default:
                        break;
                }
            }
        });

        // Puts the button in its disabled state while both fields are still empty.
        updateSignInButton();
    }

    public CodeCountDown countDown = null;

    public remote.CaptchaDialog captchaRequest;

    /**
     * Receives the combined phone-and-response string from onSmsSent. If no callback has been set,
     * the result is silently dropped.
     */
    public anger.OnResultListener callback;

    public void setCallback(anger.OnResultListener callback) {
        this.callback = callback;
    }

    /**
     * The phone is read before the guards run. The order is: fast-click guard, then network check,
     * then either a direct sendMessage when phone checking is disabled or a server-side checkPhone
     * first.
     */
    public final void verifyAndSend() {
        final String phone = phoneInput.getText().toString();
        if (sudden.ClickUtils.isFastClick()) {
            return;
        }

        if (!whether.NetworkUtils.isAvailable()) {
            showToast(art.ResUtils.getString(R.string.no_network_error2));
            return;
        }
        if (!anger.AppSettings.getInstance().isPhoneCheckEnabled()) {
            sendMessage();
            return;
        }
        LoadingDialog.create(getActivity());
        new afternoon.PasswordModel().checkPhone(context, phone, resemble.StringCipher.decode("", ""),
                new anger.RequestCallback() {

            @Override
            public void onSuccess(Object response) {
                LoadingDialog.dismissCurrent();
                sendMessage();
            }

            @Override
            public void onFailure(String code, String message) {
                LoadingDialog.dismissCurrent();
                // Only these two failure codes stop the flow, showing the server message as a tip.
                // Any other failure code still proceeds to sendMessage, as a success does.
                if (code.equals(resemble.StringCipher.decode("", "")) || code.equals(resemble.StringCipher
                        .decode("", ""))) {
                    attract.TipUtils.showTip(context, message);
                } else {
                    sendMessage();
                }
            }
        });
    }

    /**
     * Works on the trimmed text. An empty phone returns false without a toast, so taps with no
     * number give no feedback. A non-empty phone must be exactly 11 characters and start with the
     * required prefix; for example, "1234" shows the error toast and returns false.
     */
    public final boolean isPhoneValid() {
        String phone = phoneInput.getText().toString().trim();
        if (phone.length() == 0) {
            return false;
        }
        if (phone.length() > 0) {
            if (phone.length() == 11 && phone.startsWith(resemble.StringCipher.decode("", ""))) {
                return true;
            } else {
                showToast(art.ResUtils.getString(R.string.login_title_forget_error_phone));
                return false;
            }
        }
        return true;
    }

    public class CodeCountDown extends CountDownTimer {
        /**
         * Weak reference so a running countdown does not hold the code text after the view is
         * gone.
         */
        public WeakReference<TextView> codeView;

        public CodeCountDown(TextView view, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.codeView = new WeakReference<>(view);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // A null activity means the fragment is detached, so ticking stops instead of touching
            // resources.
            if (getActivity() == null) {
                //取消倒计时
                cancelTimer();
                return;
            }
            if (codeView.get() == null) {
                cancelTimer();
                return;
            }
            codeView.get().setClickable(false);
            codeView.get().setText(millisUntilFinished / 1000 + art.ResUtils.getString(R.string.get_code_s));
            codeView.get().setTextColor(getResources().getColor(R.color.color_c));
        }

        @Override
        public void onFinish() {
            if (codeView.get() == null) {
                cancelTimer();
                return;
            }
            // getResources throws on a fragment that is no longer attached, so the reset styling
            // is applied only while isAdded is true.
            if (isAdded()) {
                codeView.get().setText(art.ResUtils.getString(R.string.restart_get_code));
                codeView.get().setClickable(true);
                codeView.get().setTextColor(getResources().getColor(R.color.color_4D8CF5));
            }
        }

        public void cancelTimer() {
            cancel();
        }
    }

    public final void sendMessage() {
        // The phone is captured now, so edits made while the captcha is open do not change the
        // number the code is sent to.
        final String phone = phoneInput.getText().toString();
        captchaRequest = new remote.CaptchaDialog(getActivity(), art.ResUtils.getString(R.string.captcha_key), new remote
                .CaptchaDialog.OnVerifyListener() {
            @Override
            public void onVerified(String ticket) {
                LoadingDialog.create(getActivity());
                model.sendSmsCode(getActivity(), phone, ticket, new anger.RequestCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        // A success that arrives after the fragment has detached does nothing, so
                        // the loading dialog is not dismissed in that case.
                        if (getActivity() != null) {
                            LoadingDialog.dismissCurrent();

                            showToast(resemble.StringCipher.decode("", ""));
                            getActivity().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (countDown == null) {
                                        // 60 000 ms in 1000 ms steps, created on the UI thread so
                                        // its ticks run there; the same instance is reused on
                                        // later sends.
                                        countDown = new CodeCountDown(codeText, 60 * 1000, 1000);
                                    }
                                    countDown.start();
                                }
                            });
                        }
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

    /**
     * Unlike the code request, no loading state is shown. A failure only toasts the message and
     * leaves the form as it is.
     */
    public final void submit() {
        String phone = phoneInput.getText().toString();
        String code = codeInput.getText().toString();
        model.verifySmsCode(getActivity(), phone, code, new anger.RequestCallback() {

            @Override
            public void onSuccess(Object response) {
                try {
                    onSmsSent((String) response);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String code, String message) {
                showToast(message);
            }

        });
    }

    @Override
    public void onClick(View v) {
        // Nothing in this fragment sets loading to true, so this guard never stops a tap.
        if (loading) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.tv_code_text) {
            // Both actions require isPhoneValid first, which also shows the error toast for a
            // malformed number.
            if (!isPhoneValid()) {
                return;
            }
            verifyAndSend();
        } else if (viewId == R.id.sign_in_button) {
            if (!isPhoneValid()) {
                return;
            }
            submit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDown != null) {
            // Stops pending ticks so they do not run against a destroyed view.
            countDown.cancel();
            countDown = null;
        }

        if (captchaRequest != null) {
            captchaRequest.release();
        }
    }

    public final void onSmsSent(String sms) {
        String phone = phoneInput.getText().toString();

        // cancel stops further ticks without calling onFinish, so the code text keeps its last
        // disabled countdown state.
        if (countDown != null) {
            countDown.cancelTimer();
        }

        // Builds the result as phone, then a separator, then the server response, all in one
        // string.
        String phoneNum = phone + resemble.StringCipher.decode("", "") + sms;
        if (callback != null) {
            callback.onResult(phoneNum);
        }
    }

    public final void updateCodeText() {
        // Compares the trimmed length with the same 11-character rule used by isPhoneValid. Ten
        // digits keep the code text grey and unclickable, and the eleventh enables it.
        if (phoneInput.getText().toString().trim().length() == 11) {
            codeText.setClickable(true);
            codeText.setTextColor(getResources().getColor(R.color.color_k));
        } else {
            codeText.setTextColor(getResources().getColor(R.color.color_h));
            codeText.setClickable(false);
        }
    }

    public final void updateSignInButton() {
        String phone = phoneInput.getText().toString();
        String code = codeInput.getText().toString();
        // Both fields must be non-empty as typed, without trimming, so input made only of spaces
        // still enables the button.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            signInButton.setClickable(true);
            signInButton.setBackgroundResource(R.drawable.common_big_btn_bg);
        } else {
            signInButton.setClickable(false);
            signInButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
        }
    }

}
