package target.reservation.adolescent.salad;

import hyh.ph.bn.R;

/**
 * The spending page for a beneficiary, opened with the beneficiary's id and the request code the caller waits on.
 */
public class SpendProductActivity extends conflict.BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_page_content;
    }

    @Override
    public void initViews() {
        ((android.widget.TextView) findViewById(R.id.page_text)).setText(String.valueOf(getIntent().getIntExtra(resemble.JetSelf.ventrodorsal("", ""), 0)));
    }
}
