package among.involve.basic;

import android.webkit.WebView;

import hyh.ph.bn.R;

/**
 * The payment web page: the navigation hub opens it with the page's address (already URL-encoded into it) in its
 * extras; when it closes, the caller (request 107) gets 106 and reloads the account.
 */
public class SpecialGoActivity extends conflict.BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_page_content;
    }

    @Override
    public void initViews() {
        for_.JetSelf extra = getIntent().getParcelableExtra(resemble.JetSelf.ventrodorsal("", ""));
        WebView web = findViewById(R.id.page_web);
        web.setVisibility(android.view.View.VISIBLE);
        if (extra != null) {
            web.loadUrl(extra.backstairs(resemble.JetSelf.ventrodorsal("", "")));
        }
        setResult(106);
    }
}
