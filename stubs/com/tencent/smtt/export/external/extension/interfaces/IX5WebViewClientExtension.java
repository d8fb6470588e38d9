// Stand-in for the Tencent X5 web engine's client extension type: the stand-in web view keeps it and
// handles touches and scrolling itself.
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewClientExtension {
}
