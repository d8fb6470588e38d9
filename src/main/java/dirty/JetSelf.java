package dirty;

import android.content.Context;
import android.view.View;

/**
 * The name (and member names) some dialogs give {@link BaseDialog}: onPrepare() is its configure(),
 * contentLayoutRes its layoutId, onContentInflated(View) its bindView(View), carpus its headerView and
 * shamoy its footerView.
 */
public abstract class JetSelf extends BaseDialog {

    public int contentLayoutRes;
    public View carpus;
    public View shamoy;

    public JetSelf(Context context) {
        super(context);
    }

    public void onPrepare() {
    }

    public void onContentInflated(View contentView) {
    }

    @Override
    public void configure() {
        onPrepare();
        layoutId = contentLayoutRes;
    }

    @Override
    public void bindView(View root) {
        carpus = headerView;
        shamoy = footerView;
        onContentInflated(root);
    }
}
