// Stand-in for the NetEase Yidun captcha SDK (a captcha service, not rebuilt here):
// the listener of a captcha's outcome.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String message);

    void onError(int code, String message);

    void onClose(Captcha.CloseType closeType);
}
