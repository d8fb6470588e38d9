package effective.myself.something.before;

import hyh.ph.bn.R;

/**
 * The bill of one month, opened by the navigation hub with the bill's id, year and month; the caller refreshes the account when it closes (request 101).
 */
public class StrangerHoweverActivity extends conflict.BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_page_content;
    }

    @Override
    public void initViews() {
        android.content.Intent intent = getIntent();
        ((android.widget.TextView) findViewById(R.id.page_text)).setText(intent.getIntExtra(resemble.JetSelf.ventrodorsal("", ""), 0)
                + " " + intent.getIntExtra(resemble.JetSelf.ventrodorsal("", ""), 0) + "-" + intent.getIntExtra(resemble.JetSelf.ventrodorsal("", ""), 0));
    }
}
