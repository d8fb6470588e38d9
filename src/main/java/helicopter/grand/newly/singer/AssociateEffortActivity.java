package helicopter.grand.newly.singer;

import hyh.ph.bn.R;

/**
 * The card page, opened with whether the card is being re-submitted; back closes it.
 */
public class AssociateEffortActivity extends conflict.BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_page_content;
    }

    @Override
    public void initViews() {

    }
}
