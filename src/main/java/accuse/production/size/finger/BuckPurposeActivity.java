/*
 * Uses the shared page layout and, in initViews, puts the intent's string extra, keyed by
 * resemble.JetSelf.ventrodorsal, into page_text.
 */
package accuse.production.size.finger;

import hyh.ph.bn.R;

/**
 * Shows the text that it is opened with.
 */
public class BuckPurposeActivity extends conflict.BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_page_content;
    }

    @Override
    public void initViews() {
        ((android.widget.TextView) findViewById(R.id.page_text)).setText(getIntent().getStringExtra(resemble.JetSelf.ventrodorsal("", "")));
    }
}
