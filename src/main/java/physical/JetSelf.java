package physical;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;

import preparation.expense.shine.car.LikelyTranslate;

/** The client extension that a web view ({@link LikelyTranslate}) hands the X5 engine, for that view. */
public class JetSelf implements IX5WebViewClientExtension {

    public final LikelyTranslate view;

    public JetSelf(LikelyTranslate view) {
        this.view = view;
    }
}
