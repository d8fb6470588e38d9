// Stand-in for the UC browser web view SDK (a web engine, not rebuilt here):
// the error members that the monitoring agent reads.
package com.uc.webview.export;

public abstract class WebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
