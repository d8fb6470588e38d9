/*
 * Response model whose data holds a single captcha flag.
 */
package paint.educational.disappear.chamber;

import effective.key.introduce.BaseResponse;

public class CaptchaResponse extends BaseResponse {


    public DataBean data;
    public Object ext;

    public static class DataBean {

        public boolean captcha;
    }
}
