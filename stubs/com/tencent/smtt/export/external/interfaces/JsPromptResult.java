// Stand-in for the Tencent X5 web engine's answer to a page's prompt box.
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult extends JsResult {
    void confirm(String result);
}
