package com.networkbench.agent.impl.instrumentation;

import com.tencent.smtt.sdk.WebView;

/**
 * Stand-in for the monitoring agent's page monitor of X5 web views: the agent's script that times a page is not
 * part of this build, so a page's progress is only noted.
 */
public class NBSWebChromeX5Client {
    public static int lastProgress = 0;

    public static void initJSMonitorX5(WebView view, int progress) {
        lastProgress = progress;
    }
}
