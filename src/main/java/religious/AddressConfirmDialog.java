/*
 * Shows a confirmation dialog that asks for a password and a verification code before one of three
 * submissions is sent through the account service. The type string given at construction decides
 * which labels and rows onCreate shows, which submit method the sign-in button runs and which
 * argument the code button passes to requestCaptcha. Each submit method reads its request fields
 * from the data model and sets the shared loading flag through showLoading, so repeat taps are
 * ignored until resetLoading clears it when the request answers. Results go back through the
 * ResultCallback, except on the third path, which on a non-null result opens its own dialog and
 * finishes the host activity. The code button first runs a captcha check, then asks the service to
 * send a code and starts a 60-second countdown on that button.
 */
package religious;

import activity.ButtonListener;
import activity.LoadingDialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import anger.ConfirmDialog;
import anger.RequestCallback;

import bill.wealth.dry.stupid.ClearEditText;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;

/**
 * Holds the host activity, data model and callback passed in, plus the view references and the
 * loading flag that the submit methods share.
 */
public class AddressConfirmDialog extends cool.BaseDialog implements View.OnClickListener {
    public String account;
    public afternoon.AccountService service;
    public Activity hostActivity;
    /**
     * True from showLoading until resetLoading; while it is set, each submit method returns at
     * once, so a second tap during a request sends nothing.
     */
    public boolean loading = false;
    public for_.DataModel signInModel;
    /**
     * May be null; every use below checks it first.
     */
    public ResultCallback callback;
    /**
     * Compared with equals in onCreate, resetLoading and onClick, so it must not be null or those
     * calls throw a NullPointerException.
     */
    public String type;
    public remote.CaptchaDialog captchaView;
    public TextView titleView;
    public TextView titleView1;
    public TextView titleValue1;
    public TextView titleValue2;
    public TextView titleValue3;
    public TextView titleValue4;
    public TextView titleValue5;
    public View titleLayout2;
    public View passwordLayout;
    public View codeLayout;
    public ClearEditText passwordInput;
    public ClearEditText codeInput;
    public TextView signInButton;
    public TextView codeTextView;
    public ProgressBar signInProgress;
    public ImageView closeButton;
    /**
     * Created on the first successful code request and reused afterwards, so later requests
     * restart the same timer.
     */
    public CodeCountDownTimer countDownTimer = null;

    // Counts down on the code button and makes it clickable again when done.
    public class CodeCountDownTimer extends CountDownTimer {
        /**
         * Held weakly so a pending timer does not keep the code view alive; once the reference is
         * cleared, the next callback cancels the timer.
         */
        public WeakReference<TextView> viewRef;

        public CodeCountDownTimer(TextView view, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Stops the countdown once the host activity reference is gone, because the color
            // lookup below needs its resources.
            if (AddressConfirmDialog.this.hostActivity == null) {
                cancelTimer();
                return;
            }
            if (this.viewRef.get() == null) {
                cancelTimer();
                return;
            }
            this.viewRef.get().setClickable(false);
            // Text is the whole seconds left followed by the resource string; for example, 59400
            // ms left shows 59 because integer division truncates.
            this.viewRef.get().setText((millisUntilFinished / 1000) + art.ResText.getString(R.string.get_code_s));
            this.viewRef.get().setTextColor(AddressConfirmDialog.this.hostActivity.getResources().getColor(R.color.color_c));
        }

        @Override
        public void onFinish() {
            if (this.viewRef.get() == null) {
                cancelTimer();
                return;
            }
            // Makes the button clickable again with the retry text and the other color.
            this.viewRef.get().setText(art.ResText.getString(R.string.restart_get_code));
            this.viewRef.get().setClickable(true);
            this.viewRef.get().setTextColor(AddressConfirmDialog.this.hostActivity.getResources().getColor(R.color.color_4D8CF5));
        }

        /**
         * Wraps CountDownTimer.cancel so the callbacks above can stop the timer.
         */
        public void cancelTimer() {
            cancel();
        }
    }

    /**
     * Reports outcomes to the dialog's creator as a single text string.
     */
    public interface ResultCallback {
        void onFailure(String str);

        void onSuccess(String str);
    }

    /**
     * The context is cast to Activity, so anything else throws ClassCastException. The from
     * argument becomes type and selects the dialog's mode.
     */
    public AddressConfirmDialog(Context context, String account, for_.DataModel signInModel, String from, ResultCallback callback) {
        super(context);
        this.hostActivity = (Activity) context;
        this.callback = callback;
        this.signInModel = signInModel;
        this.account = account;
        this.type = from;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The first mode shows the second title row and four model values; every other type hides
        // that row and the fourth value.
        if (this.type.equals(resemble.StringCodec.decode("", ""))) {
            this.titleLayout2.setVisibility(0);
            this.titleValue1.setText(this.signInModel.getString(resemble.StringCodec.decode("", "")));
            this.titleValue2.setText(this.signInModel.getString(resemble.StringCodec.decode("", "")));
            this.titleValue3.setText(this.signInModel.getString(resemble.StringCodec.decode("", "")));
            this.titleValue4.setText(this.signInModel.getString(resemble.StringCodec.decode("", "")));
            this.titleView.setText(art.ResText.getString(R.string.depo_ut_draw_btn3));
            this.signInButton.setText(art.ResText.getString(R.string.depo_ut_draw_btn3));
            this.titleValue5.setText(art.ResText.getString(R.string.depo_ut_draw_add_title8));
        } else {
            // Visibility 4 is INVISIBLE rather than GONE, so the hidden views keep their space in
            // the layout.
            this.titleLayout2.setVisibility(4);
            this.titleValue4.setVisibility(4);
            this.titleView1.setText(art.ResText.getString(R.string.depo_ut_draw_add_title1));
            this.titleValue1.setText(this.signInModel.getString(resemble.StringCodec.decode("", "")));
            this.titleValue3.setText(this.signInModel.getString(resemble.StringCodec.decode("", "")));
            this.titleValue5.setText(art.ResText.getString(R.string.depo_ut_draw_add_title8_1));
            // Among the remaining modes, this type gets the btn2 label and any other type gets the
            // btn4 label, matching the choice in resetLoading.
            if (this.type.equals(resemble.StringCodec.decode("", ""))) {
                this.titleView.setText(art.ResText.getString(R.string.depo_ut_draw_btn2));
                this.signInButton.setText(art.ResText.getString(R.string.depo_ut_draw_btn2));
            } else {
                this.titleView.setText(art.ResText.getString(R.string.depo_ut_draw_btn4));
                this.signInButton.setText(art.ResText.getString(R.string.depo_ut_draw_btn4));
            }
        }
        // Sets the button's starting state, so it begins unclickable unless both fields already
        // hold text.
        updateSignInButton();
    }

    @Override
    public void initViews(View rootView) {
        // Caches every view the dialog touches; the other methods assume these are non-null, so
        // each id must exist in the layout chosen in initLayout.
        this.closeButton = (ImageView) rootView.findViewById(R.id.iv_close);
        this.titleView = (TextView) rootView.findViewById(R.id.tv_title);
        this.titleView1 = (TextView) rootView.findViewById(R.id.title_view1);
        this.titleValue1 = (TextView) rootView.findViewById(R.id.title_value1);
        this.titleValue2 = (TextView) rootView.findViewById(R.id.title_value2);
        this.titleValue3 = (TextView) rootView.findViewById(R.id.title_value3);
        this.titleValue4 = (TextView) rootView.findViewById(R.id.title_value4);
        this.titleLayout2 = rootView.findViewById(R.id.title_layout2);
        this.passwordLayout = rootView.findViewById(R.id.input_pass_layout);
        this.codeLayout = rootView.findViewById(R.id.input_code_layout);
        this.passwordInput = (ClearEditText) rootView.findViewById(R.id.input_pass);
        this.codeInput = (ClearEditText) rootView.findViewById(R.id.input_code);
        this.codeTextView = (TextView) rootView.findViewById(R.id.tv_code_text);
        this.titleValue5 = (TextView) rootView.findViewById(R.id.code_view_title);
        this.signInButton = (TextView) rootView.findViewById(R.id.sign_in_button);
        this.signInProgress = (ProgressBar) rootView.findViewById(R.id.sign_in_progress);
        // The sign-in button and the code text both route to this class's onClick, which tells
        // them apart by id.
        this.signInButton.setOnClickListener(this);
        this.codeTextView.setOnClickListener(this);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddressConfirmDialog.this.dismiss();
            }
        });
        // Input events refresh the button state and toggle the field layout's selected state.
        tourist.InputHelper.watchInput(this.passwordInput, R.id.input_pass_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only codes 100302, 100303 and 100304 are acted on; any other message falls to
                // the default and does nothing.
                switch (msg.what) {
                    case 100302:
                        AddressConfirmDialog.this.updateSignInButton();
                        return;
                    case 100303:
                        AddressConfirmDialog.this.passwordLayout.setSelected(true);
                        return;
                    case 100304:
                        AddressConfirmDialog.this.passwordLayout.setSelected(false);
                        return;
                    default:
                        return;
                }
            }
        });
        // Same handling for the code field, so a change in either field re-checks that both are
        // filled.
        tourist.InputHelper.watchInput(this.codeInput, R.id.input_code_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100302:
                        AddressConfirmDialog.this.updateSignInButton();
                        return;
                    case 100303:
                        AddressConfirmDialog.this.codeLayout.setSelected(true);
                        return;
                    case 100304:
                        AddressConfirmDialog.this.codeLayout.setSelected(false);
                        return;
                    default:
                        return;
                }
            }
        });
        // One service instance, bound to the host activity, serves all three submits and the code
        // request.
        this.service = new afternoon.AccountService(this.hostActivity);
    }

    @Override
    public void initLayout() {
        // The views looked up in initViews come from this layout.
        this.layoutId = R.layout.dialog_depo_ut_address_comfirm;
    }

    /**
     * Undoes showLoading: hides the progress bar, restores the label for the current type and
     * clears the flag so the next tap can submit. The label choice mirrors onCreate, so adding a
     * type means changing both places.
     */
    public void resetLoading() {
        this.signInProgress.setVisibility(4);
        if (this.type.equals(resemble.StringCodec.decode("", ""))) {
            this.signInButton.setText(art.ResText.getString(R.string.depo_ut_draw_btn3));
        } else if (this.type.equals(resemble.StringCodec.decode("", ""))) {
            this.signInButton.setText(art.ResText.getString(R.string.depo_ut_draw_btn2));
        } else {
            this.signInButton.setText(art.ResText.getString(R.string.depo_ut_draw_btn4));
        }
        this.loading = false;
    }

    public void showLoading() {
        this.signInProgress.setVisibility(0);
        // The label is blanked so the progress bar shows in its place; resetLoading puts it back.
        this.signInButton.setText("");
        this.loading = true;
    }

    /**
     * Reads an int, two strings and a flag from the model and sends them with the typed password
     * and code. On success it logs an event, clears loading, dismisses and reports a success
     * message; on error it clears loading but keeps the dialog open for a retry.
     */
    public final void submitOptionB(String extraPasword, String code) {
        if (this.loading) {
            return;
        }
        showLoading();
        final int banker_id = this.signInModel.getInt(resemble.StringCodec.decode("", ""));
        final String bank_name = this.signInModel.getString(resemble.StringCodec.decode("", ""));
        final String bank_card_code = this.signInModel.getString(resemble.StringCodec.decode("", ""));
        final boolean useIban = this.signInModel.getBoolean(resemble.StringCodec.decode("", ""));
        // The argument order differs from the read order: the flag comes before the password, and
        // the card string comes last.
        this.service.sendOptionB(this.hostActivity, banker_id, bank_name, useIban, extraPasword, code, bank_card_code, new RequestCallback() {
            @Override
            public void onResult(Object object) {
                especially.EventTracker.getInstance().logEvent(resemble.StringCodec.decode("", ""), new Bundle());
                AddressConfirmDialog.this.resetLoading();
                AddressConfirmDialog.this.dismiss();
                if (AddressConfirmDialog.this.callback != null) {
                    AddressConfirmDialog.this.callback.onSuccess(art.ResText.getString(R.string.depo_ut_draw_tips4));
                }
            }

            @Override
            public void onError(String code2, String err) {
                AddressConfirmDialog.this.resetLoading();
                if (AddressConfirmDialog.this.callback != null) {
                    AddressConfirmDialog.this.callback.onFailure(err);
                }
            }
        });
    }

    /**
     * Only this path sets the service timeout to 20 before sending; the other submits leave it
     * unchanged.
     */
    public final void submitOptionC(String extraPasword, String code) {
        if (this.loading) {
            return;
        }
        if (this.service != null) {
            this.service.setTimeout(20);
        }
        showLoading();
        final String bankName = this.signInModel.getString(resemble.StringCodec.decode("", ""));
        final String bankShortcode = this.signInModel.getString(resemble.StringCodec.decode("", ""));
        final String bankAddress = this.signInModel.getString(resemble.StringCodec.decode("", ""));
        this.service.sendOptionC(this.hostActivity, bankName, bankShortcode, bankAddress, extraPasword, code, new RequestCallback() {
            @Override
            public void onResult(Object object) {
                AddressConfirmDialog.this.resetLoading();
                AddressConfirmDialog.this.dismiss();
                // A null result still clears loading and dismisses, but neither calls the callback
                // nor shows anything.
                if (object != null) {
                    ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
                    builder.setShowClose(false);
                    // The message is formatted with the address read from the model, captured as
                    // final for use in this inner class.
                    builder.setContent(art.ResText.format(R.string.depo_ut_draw_result3, bankAddress));
                    builder.setFirstButtonText(art.ResText.getString(R.string.btn_back));
                    final ConfirmDialog dialog = builder.build(AddressConfirmDialog.this.hostActivity);
                    dialog.setListener(new ButtonListener() {
                        @Override
                        public void onButtonClick(int dialogId) {
                            if (dialogId == R.id.tv_dialog_btn1) {
                                dialog.dismiss();
                                // Sets result code 213 on the host activity and then finishes it,
                                // so the activity that started it receives that code.
                                AddressConfirmDialog.this.hostActivity.setResult(213);
                                AddressConfirmDialog.this.hostActivity.finish();
                            }
                        }
                    });
                    // With cancel disabled and no close icon, the single button is the only way
                    // out, which ensures the finish step runs.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }

            @Override
            public void onError(String code2, String err) {
                // Here the callback runs before resetLoading, the reverse of the other error
                // paths; in both cases the dialog stays open.
                if (AddressConfirmDialog.this.callback != null) {
                    AddressConfirmDialog.this.callback.onFailure(err);
                }
                AddressConfirmDialog.this.resetLoading();
            }
        });
    }

    /**
     * Same flow as submitOptionB, but with three strings and a flag from the model, a different
     * tracked event and the tips3 success message.
     */
    public final void submitOptionA(String extraPasword, String code) {
        if (this.loading) {
            return;
        }
        showLoading();
        final String customerId = this.signInModel.getString(resemble.StringCodec.decode("", ""));
        final String customerName = this.signInModel.getString(resemble.StringCodec.decode("", ""));
        final String address = this.signInModel.getString(resemble.StringCodec.decode("", ""));
        final boolean isAddress_2 = this.signInModel.getBoolean(resemble.StringCodec.decode("", ""));
        // The address, read third, is passed last, after the password and code.
        this.service.sendOptionA(this.hostActivity, customerId, customerName, isAddress_2, extraPasword, code, address, new RequestCallback() {
            @Override
            public void onResult(Object object) {
                especially.EventTracker.getInstance().logEvent(resemble.StringCodec.decode("", ""), new Bundle());
                AddressConfirmDialog.this.resetLoading();
                AddressConfirmDialog.this.dismiss();
                if (AddressConfirmDialog.this.callback != null) {
                    AddressConfirmDialog.this.callback.onSuccess(art.ResText.getString(R.string.depo_ut_draw_tips3));
                }
            }

            @Override
            public void onError(String code2, String err) {
                AddressConfirmDialog.this.resetLoading();
                if (AddressConfirmDialog.this.callback != null) {
                    AddressConfirmDialog.this.callback.onFailure(err);
                }
            }
        });
    }

    /**
     * With no network it reports a failure, or does nothing if no callback is set, and builds no
     * captcha dialog. Otherwise it builds a captcha dialog with a key from resources; after
     * verification, the challenge string and the given argument go to the service to send a code.
     */
    public final void requestCaptcha(final String strForGetCode) {
        if (!whether.NetworkUtil.isConnected()) {
            if (this.callback != null) {
                this.callback.onFailure(art.ResText.getString(R.string.no_network_error2));
                return;
            }
            return;
        }
        this.captchaView = new remote.CaptchaDialog(this.hostActivity, art.ResText.getString(R.string.captcha_key), new remote.CaptchaDialog.Listener() {
            @Override
            public void onVerified(String geetest_challenge) {
                // A loading dialog covers the request, and both result paths dismiss it.
                LoadingDialog.create(AddressConfirmDialog.this.hostActivity);
                AddressConfirmDialog.this.service.sendCode(AddressConfirmDialog.this.hostActivity, geetest_challenge, strForGetCode, new RequestCallback() {
                    @Override
                    public void onResult(Object object) {
                        LoadingDialog.dismissCurrent();
                        if (AddressConfirmDialog.this.callback != null) {
                            AddressConfirmDialog.this.callback.onFailure(resemble.StringCodec.decode("", ""));
                        }
                        if (AddressConfirmDialog.this.hostActivity != null) {
                            // Posts to the UI thread so the timer is created and started there and
                            // its ticks can update the code view.
                            AddressConfirmDialog.this.hostActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Reusing the timer means start restarts it from the full
                                    // 60000 ms, ticking every 1000 ms.
                                    if (AddressConfirmDialog.this.countDownTimer == null) {
                                        AddressConfirmDialog.this.countDownTimer = AddressConfirmDialog.this.new CodeCountDownTimer(AddressConfirmDialog.this.codeTextView, 60000L, 1000L);
                                    }
                                    AddressConfirmDialog.this.countDownTimer.start();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(String code, String err) {
                        LoadingDialog.dismissCurrent();
                        if (AddressConfirmDialog.this.callback != null) {
                            AddressConfirmDialog.this.callback.onFailure(err);
                        }
                    }
                });
            }
        });
    }

    /**
     * Enables the button only when both fields hold text; for example, a typed password with an
     * empty code leaves it unclickable with the untext background.
     */
    public final void updateSignInButton() {
        String pass = this.passwordInput.getText().toString();
        String code = this.codeInput.getText().toString();
        if (TextUtils.isEmpty(pass) || TextUtils.isEmpty(code)) {
            this.signInButton.setClickable(false);
            this.signInButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
            return;
        }
        this.signInButton.setClickable(true);
        this.signInButton.setBackgroundResource(R.drawable.common_big_btn_bg);
    }

    @Override
    public void onClick(View view) {
        // Taps that fall inside the interval checked by TimeUtil are dropped before any branch
        // runs.
        if (assign.TimeUtil.checkInterval()) {
            return;
        }
        if (view.getId() == R.id.sign_in_button) {
            // With no model nothing is sent, and a type that matches none of the three strings
            // also sends nothing.
            if (this.signInModel != null) {
                String passwordStr = this.passwordInput.getText().toString();
                String codeStr = this.codeInput.getText().toString();
                if (this.type.equals(resemble.StringCodec.decode("", ""))) {
                    submitOptionA(passwordStr, codeStr);
                } else if (this.type.equals(resemble.StringCodec.decode("", ""))) {
                    submitOptionB(passwordStr, codeStr);
                } else if (this.type.equals(resemble.StringCodec.decode("", ""))) {
                    submitOptionC(passwordStr, codeStr);
                }
            }
        } else if (view.getId() == R.id.tv_code_text) {
            // This type requests the code with one argument, and every other type with the other.
            if (this.type.equals(resemble.StringCodec.decode("", ""))) {
                requestCaptcha(resemble.StringCodec.decode("", ""));
            } else {
                requestCaptcha(resemble.StringCodec.decode("", ""));
            }
        }
    }
}
