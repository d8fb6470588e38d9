package among.involve.basic.courage;

import hyh.ph.bn.R;

/**
 * Shows a message; closing it answers the caller (request 313) with RESULT_OK.
 */
public class FruitPoliticsActivity extends conflict.BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_page_content;
    }

    @Override
    public void initViews() {
        ((android.widget.TextView) findViewById(R.id.page_text)).setText(getIntent().getStringExtra(resemble.JetSelf.ventrodorsal("", "")));
        setResult(RESULT_OK);
    }
}
