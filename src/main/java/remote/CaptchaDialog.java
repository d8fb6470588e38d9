/*
 * Runs a NetEase captcha check and hands its validate token to a Listener. The constructor picks
 * the captcha id, logs it, then calls createCaptcha, which builds the configuration around an SDK
 * listener and at once calls showCaptcha, so creating the object starts the check. A non-empty
 * validate token goes to the callback. An empty token, a close of the matching type, or an SDK
 * error instead builds a habit.JetSelf from the application context and calls its munich().
 * release() tears down the fallback, then the callback, the configuration and the captcha.
 */
package remote;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

public class CaptchaDialog {

    public Captcha captcha;
    public CaptchaConfiguration config;
    public habit.JetSelf fallback;
    public Listener callback;
    /**
     * Default id, kept unless the constructor receives a non-empty one.
     */
    public String captchaId = resemble.JetSelf.ventrodorsal("","");

    public CaptchaDialog(Context context, String captchaId,
                          Listener callback) {
        this.callback = callback;
        // TextUtils.isEmpty is true for both null and empty, so either argument keeps the field's
        // default id.
        if (!TextUtils.isEmpty(captchaId)) {
            this.captchaId = captchaId;
        }
        shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + this.captchaId);
        // Passes empty loading text and a visible close button; since createCaptcha also shows the
        // check, the check has been asked to start before the constructor returns.
        createCaptcha(context, "", false);
    }


    public interface Listener {
        void onVerified(String code);
    }

    /**
     * OnVerifyListener and Callback add nothing to Listener, so any of the three types can be
     * passed to the constructor.
     */
    public interface OnVerifyListener extends Listener {
    }

    public interface Callback extends Listener {
    }

    public final void createCaptcha(final Context hostContext,
                                    String loadingText,
                                    boolean hideCloseIcon) {
        CaptchaListener listener = new CaptchaListener() {

            @Override
            public void onClose(Captcha.CloseType closeType) {
                shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("",""),
                        resemble.JetSelf.ventrodorsal("","") + closeType.name());
                // Only a close whose type name equals the fixed text leads to the fallback; other
                // closes are only logged, and a null host context skips the fallback because it
                // needs the application context.
                if ((hostContext != null) && closeType.name().equals(resemble.JetSelf.ventrodorsal("",""))) {
                    fallback = new habit.JetSelf(hostContext.getApplicationContext(),
                                    resemble.JetSelf.ventrodorsal("",""));
                    fallback.munich();
                }
            }

            @Override
            public void onValidate(String result, String validate,
                                   String message) {
                // Only the validate token decides the outcome; result and message are not read.
                // The callback field is read here, at validation time, so once release() has
                // nulled it a late validation calls nobody.
                if (!TextUtils.isEmpty(validate)) {
                    if (callback != null) {
                        callback.onVerified(validate);
                    }
                } else {
                    if (hostContext != null) {
                        fallback = new habit.JetSelf(hostContext.getApplicationContext(),
                                        resemble.JetSelf.ventrodorsal("",""));
                        fallback.munich();
                    }
                }
            }

            @Override
            public void onError(final int code, final String msg) {
                // Without a host context nothing happens, not even the log; with one, the fallback
                // text carries the error code and message.
                if (hostContext != null) {
                    shoe.JetSelf.imprudent(resemble.JetSelf.ventrodorsal("",""),
                            resemble.JetSelf.ventrodorsal("","") + code
                            + resemble.JetSelf.ventrodorsal("","") + msg);
                    fallback = new habit.JetSelf(hostContext.getApplicationContext(),
                                    resemble.JetSelf.ventrodorsal("","") + code
                                    + resemble.JetSelf.ventrodorsal("","") + msg);
                    fallback.munich();
                }
            }

            @Override
            public void onReady() {
            }
        };
        // Debug mode is on, a tap outside doesn't dismiss the check, and the SDK may retry a
        // failed check three times.
        config = new CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .listener(listener)
                .debug(true)
                .touchOutsideDisappear(false)
                .failedMaxRetryCount(3)
                .hideCloseButton(hideCloseIcon)
                .loadingText(loadingText)
                .build(hostContext);
        showCaptcha();
    }

    public final void showCaptcha() {
        // Needs config from createCaptcha; release() nulls config, so createCaptcha must run again
        // before this is called after a release.
        captcha = Captcha.getInstance().init(config);
        captcha.validate();
    }

    public void release() {
        if(fallback != null) {
            // The fallback's ventrodorsal() runs before the reference is dropped.
            fallback.ventrodorsal();
            fallback = null;
        }
        if (callback != null) {
            callback = null;
        }
        if (config != null) {
            config = null;
        }
        if (captcha != null) {
            // The captcha is torn down last, through destroy().
            captcha.destroy();
            captcha = null;
        }
    }

}
