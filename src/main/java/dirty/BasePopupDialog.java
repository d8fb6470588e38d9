package dirty;

import android.content.Context;
import android.view.View;

import hyh.ph.bn.R;

/**
 * A {@link BaseDialog} that pops up with its own layout: the subclass sets the layout up in
 * setupLayout and binds it in initView. The layout's close button (R.id.close_btn) is closeButton,
 * the body holding the layout is bodyView; showLaterButton says whether a "later" button shows.
 */
public class BasePopupDialog extends BaseDialog {
    public boolean showLaterButton = true;
    public View closeButton;
    public View bodyView;

    public BasePopupDialog(Context context) {
        super(context);
    }

    public void setupLayout() {
    }

    public void initView(View root) {
    }

    @Override
    public void configure() {
        setupLayout();
    }

    @Override
    public void bindView(View root) {
        bodyView = contentView;
        closeButton = root.findViewById(R.id.close_btn);
        initView(root);
    }
}
