// Stand-in for the NetEase Yidun captcha SDK (a captcha service, not rebuilt here):
// with no captcha server to reach, validate() reports an error to the listener.
package com.netease.nis.captcha;

public class Captcha {
    public enum CloseType {
        USER_CLOSE,
        VERIFY_SUCCESS_CLOSE
    }

    public static final Captcha instance = new Captcha();

    public CaptchaConfiguration config;

    public static Captcha getInstance() {
        return instance;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        config = configuration;
        return this;
    }

    public void validate() {
        if (config != null && config.listener != null) {
            config.listener.onError(-1, "captcha service not available");
        }
    }

    public void destroy() {
        config = null;
    }
}
