package accuse.bill.collapse;

import hyh.ph.bn.R;

/**
 * The payment page of an order, opened with a bundle of the order's ids, its rate and pay mode and an optional title.
 */
public class JointIceActivity extends conflict.BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_page_content;
    }

    @Override
    public void initViews() {
        android.os.Bundle bundle = getIntent().getBundleExtra(resemble.JetSelf.ventrodorsal("", ""));
        if (bundle != null && titleBar != null) {
            titleBar.titleText.setText(bundle.getString(resemble.JetSelf.ventrodorsal("", ""), ""));
        }
    }
}
