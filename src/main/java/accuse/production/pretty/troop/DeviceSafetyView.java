/*
 * Provides an embedded panel that verifies the phone number set through setPhoneName with a code.
 * Tapping get-code checks the network and shows a captcha. Once the captcha passes,
 * LoginRequest.sendCode is called and CodeCountDown locks the get-code label for 60 seconds. The
 * next button sends the typed code through verifyCode; on success the result goes to onCodeFailed,
 * which stops the countdown, releases the captcha and notifies the OnNextListener. While isLoading
 * is set, taps on both buttons are ignored.
 */
package accuse.production.pretty.troop;

import activity.LoadingDialog;
import activity.OnBtnClickListener;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import anger.OnNextListener;
import anger.RequestCallback;

import bill.wealth.dry.stupid.ClearEditText;

import helicopter.manager.form.eat.TitleBarView;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;

public class DeviceSafetyView extends LinearLayout implements View.OnClickListener{

    public LayoutInflater inflater;
    public View rootView;

    public TitleBarView titleBar = null;

    public TextView                nextButton;
    public View                    codeLayout;
    public ClearEditText              codeInput;

    public TextView                getCodeButton;
    public ProgressBar             progressBar;

    public TextView                phoneTitle;

    public boolean                         isLoading           = false;
    public String                 phoneNumber         = "";
    public String                 phoneRegion         = "";
    /**
     * Set from the constructing context by a cast, so a context that is not an Activity throws
     * ClassCastException during construction.
     */
    public Activity                hostActivity;

    /**
     * Created on the first successful send and reused after that. It is cleared when the phone
     * number changes or cancelPending runs.
     */
    public CodeCountDown           countDownTimer      = null;
    public detail.LoginRequest codeModel;
    public OnNextListener       nextListener;

    public remote.CaptchaDialog captcha;

    public DeviceSafetyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public DeviceSafetyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DeviceSafetyView(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        this.hostActivity = (Activity) context;
        inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, so rootView and this are the
        // same object.
        rootView = inflater.inflate(R.layout.fragment_login_device_safety, this, true);

        titleBar = (TitleBarView) rootView.findViewById(R.id.common_title_bar);
        phoneTitle = (TextView) rootView.findViewById(R.id.phone_title);
        nextButton = (TextView) rootView.findViewById(R.id.sign_in_button);
        progressBar = (ProgressBar) rootView.findViewById(R.id.sign_in_progress);
        codeInput = (ClearEditText) rootView.findViewById(R.id.login_code);
        getCodeButton = (TextView) rootView.findViewById(R.id.tv_code_text);
        codeLayout = rootView.findViewById(R.id.login_code_layout);

        nextButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);

        titleBar.setAppTitle(R.string.login_safety_title1);
        titleBar.setBtnClickListener(new OnBtnClickListener() {

            @Override
            public void onBtnClick(int resId) {
                if(resId == R.id.title_left_btn) {
                    // Back hides this panel instead of finishing the host activity.
                    setVisibility(View.GONE);
                }
            }
        });

        tourist.InputWatcher.bind(codeInput, R.id.login_code_clean, new Handler(){

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch(msg.what){
                    // text changed
                    case 100302:
                        updateNextButton();
                        break;
                    // focus gained
                    case 100303:
                        codeLayout.setSelected(true);
                        break;
                    // focus lost
                    case 100304:
                        codeLayout.setSelected(false);
                        break;
                }
            }
        });

        updateNextButton();
        codeModel = new detail.LoginRequest();
    }


    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        nextButton.setText("");
        isLoading = true;
    }

    public void hideLoading() {
        progressBar.setVisibility(View.INVISIBLE);
        nextButton.setText(art.ResUtil.getString(R.string.btn_next));
        isLoading = false;
    }

    public final void showError(String error) {
        // Errors are shown only when the host is a BaseActivity; otherwise they are dropped
        // without a message.
        if(hostActivity != null && hostActivity instanceof conflict.BaseActivity) {
            ((conflict.BaseActivity) hostActivity).showToast(error);
        }
    }

    /**
     * The error argument is not used. The timer and captcha are torn down before the listener is
     * called with an empty string.
     */
    public final void onCodeFailed(String error) {

        cancelPending();
        if(nextListener != null) {
            nextListener.onNext("");
        }
    }

    public void setPhoneName(String phone, String region) {

        // When a different number replaces one that was already set, the running countdown is
        // stopped and the get-code label is reset so a code can be requested at once. The first
        // call, while phoneNumber is still empty, skips this reset.
        if(!TextUtils.isEmpty(phoneNumber) && !phoneNumber.equals(phone)) {
            if (countDownTimer != null) {
                countDownTimer.stopTimer();
                countDownTimer = null;
            }
            getCodeButton.setText(art.ResUtil.getString(R.string.login_title_register_btn1));
            getCodeButton.setClickable(true);
            getCodeButton.setTextColor(getResources().getColor(R.color.color_k));
        }

        phoneNumber = phone;
        phoneRegion = region;
        phoneTitle.setText(profile.StringHelper.formatMobile(phone));
    }

    public final void updateNextButton() {
        String code = codeInput.getText().toString();

        // The text is not trimmed, so a single space is enough to enable the next button.
        if (!TextUtils.isEmpty(code)) {
            nextButton.setClickable(true);
            nextButton.setBackgroundResource(R.drawable.common_big_btn_bg);
        } else {
            nextButton.setClickable(false);
            nextButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
        }
    }

    @Override
    public void onClick(View v) {
        if (isLoading) {
            return;
        }
        int vId = v.getId();
        if (vId == R.id.tv_code_text) {
            requestCode();
        }else if(vId == R.id.sign_in_button){
            submitCode();
        }
    }

    public final void requestCode(){
        if (!whether.NetworkUtil.isAvailable()) {
            showError(art.ResUtil.getString(R.string.no_network_error2));
            return;
        }

        // The code is requested only after the captcha passes, and the token it returns is sent
        // with the phone number.
        captcha = new remote.CaptchaDialog(hostActivity, art.ResUtil.getString(R.string.captcha_key), new remote.CaptchaDialog.Callback() {
            @Override
            public void onVerified(String token) {
                // This loading dialog cannot be cancelled and stays up until sendCode answers with
                // either result.
                LoadingDialog.showUncancelable(hostActivity);
                codeModel.sendCode(hostActivity, phoneNumber, token,
                        new RequestCallback() {
                            @Override
                            public void onFail(String errorNumber, String errorSingle) {
                                showError(errorSingle);
                                LoadingDialog.dismissCurrent();
                            }

                            @Override
                            public void onSuccess(Object object) {

                                if(hostActivity == null) {
                                    return;
                                }

                                LoadingDialog.dismissCurrent();
                                showError(resemble.StringCipher.decrypt("", ""));
                                // The timer is created or restarted on the UI thread. With a 60000
                                // ms span and 1000 ms steps, the label counts down from about 60
                                // seconds.
                                hostActivity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (null == countDownTimer) {
                                            countDownTimer = new CodeCountDown(getCodeButton, 60 * 1000, 1000);
                                        }
                                        countDownTimer.start();
                                    }
                                });
                            }
                        });
            }
        });
    }

    public final void submitCode() {
        // Loading is shown first. The failure path hides it again, but the success path hands off
        // to onCodeFailed without calling hideLoading.
        showLoading();
        String codeNumber = codeInput.getText().toString();
        codeModel.verifyCode(hostActivity, phoneNumber, codeNumber, phoneRegion, new RequestCallback() {
            @Override
            public void onSuccess(final Object info) {
                try {
                    // A response that is not a String throws ClassCastException here. The
                    // exception is swallowed, so the listener is not called in that case.
                    onCodeFailed((String)info);
                }catch(Exception e){
                    // ignored
                }
            }

            @Override
            public void onFail(final String errorNumber, final String errorSingle) {
                // An empty error is not shown, but the loading state is cleared either way.
                if(!TextUtils.isEmpty(errorSingle)){
                    showError(""+errorSingle);
                }

                hideLoading();
            }

        });
    }

    /**
     * The timer is dropped so the next send builds a new one. The captcha is released but its
     * reference is kept.
     */
    public void cancelPending(){

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if(captcha != null) {
            captcha.release();
        }
    }

    public class CodeCountDown extends CountDownTimer {

        /**
         * Held weakly so the timer does not keep the label alive; every callback checks it before
         * use.
         */
        public WeakReference<TextView> textRef;

        public CodeCountDown(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.textRef = new WeakReference<TextView>(textView);
        }

        @Override
        public void onFinish() {

            if(textRef.get() == null) {
                stopTimer();
                return;
            }
            // The label is reset to the retry text only while the panel is visible. When the panel
            // is hidden, the label keeps what the last tick set.
            if(DeviceSafetyView.this.getVisibility() == View.VISIBLE) {
                textRef.get().setText(art.ResUtil.getString(R.string.restart_get_code));
                textRef.get().setClickable(true);
                textRef.get().setTextColor(DeviceSafetyView.this.getResources().getColor(R.color.color_4D8CF5));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(hostActivity == null) {
                stopTimer();
                return;
            }
            if(textRef.get() == null) {
                stopTimer();
                return;
            }
            textRef.get().setClickable(false);
            // For example, 42500 ms left gives 42 followed by the seconds suffix, and the label
            // stays unclickable until onFinish.
            textRef.get().setText(millisUntilFinished / 1000 + art.ResUtil.getString(R.string.get_code_s));
            textRef.get().setTextColor(DeviceSafetyView.this.getResources().getColor(R.color.color_c));
        }

        public void stopTimer() {
            cancel();
        }
    }

    /**
     * Receives the empty string that onCodeFailed passes after a verification succeeds.
     */
    public void setOnClickNextListener(OnNextListener listener) {
        this.nextListener = listener;
    }
}
