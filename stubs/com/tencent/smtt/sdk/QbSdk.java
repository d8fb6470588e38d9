// Stand-in for the Tencent X5 web engine's start-up (a web engine that downloads its core from its maker's
// servers, not rebuilt here): no X5 core is ever loaded, so the web views run on the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public static TbsListener tbsListener;

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void setTbsListener(TbsListener listener) {
        tbsListener = listener;
    }

    public static void preInit(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        preInit(context, callback);
    }
}
