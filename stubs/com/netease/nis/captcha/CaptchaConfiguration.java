// Stand-in for the NetEase Yidun captcha SDK (a captcha service, not rebuilt here):
// the captcha's settings.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    public Context context;
    public String captchaId;
    public CaptchaListener listener;
    public boolean debug;
    public boolean touchOutsideDisappear;
    public int failedMaxRetryCount;
    public boolean hideCloseButton;
    public String loadingText;

    public static class Builder {
        public final CaptchaConfiguration config = new CaptchaConfiguration();

        public Builder captchaId(String captchaId) {
            config.captchaId = captchaId;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            config.listener = listener;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder touchOutsideDisappear(boolean disappear) {
            config.touchOutsideDisappear = disappear;
            return this;
        }

        public Builder failedMaxRetryCount(int count) {
            config.failedMaxRetryCount = count;
            return this;
        }

        public Builder hideCloseButton(boolean hide) {
            config.hideCloseButton = hide;
            return this;
        }

        public Builder loadingText(String text) {
            config.loadingText = text;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            config.context = context;
            return config;
        }
    }
}
