// Stand-in for the Tencent X5 web engine's answer to a page's alert or confirm box.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
