// Stand-in for the UC browser web view SDK (a web engine, not rebuilt here):
// the request members that the monitoring agent reads.
package com.uc.webview.export;

import android.net.Uri;

import java.util.Map;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    boolean hasGesture();

    String getMethod();

    Map<String, String> getRequestHeaders();
}
