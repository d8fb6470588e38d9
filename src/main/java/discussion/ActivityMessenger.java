/*
 * Passes a text message to the activity behind the given context, which must be a
 * QuotationActivity or null; a null context does nothing.
 */
package discussion;

import android.content.Context;

import conflict.QuotationActivity;

public class ActivityMessenger {


    /**
     * 发送信息
     */
    public static void sendMessage(Context context, String content) {
        QuotationActivity quotationActivity = (QuotationActivity) context;
        if (null != quotationActivity) {
            quotationActivity.handleMessage(content);
        }
    }

}
