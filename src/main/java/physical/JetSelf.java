package physical;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;

import preparation.expense.shine.car.LikelyTranslate;

/** The web engine's client extension of a {@link LikelyTranslate}: it belongs to that web view. */
public class JetSelf implements IX5WebViewClientExtension {
    public final LikelyTranslate webView;

    public JetSelf(LikelyTranslate webView) {
        this.webView = webView;
    }
}
