package module.page.browser;

import android.content.Intent;
import android.os.Bundle;

import web.WebFragment;

import model.guide.entity.bean.GuideInfo;

import hyh.ph.bn.R;

public class WebPageActivity extends base.BaseActivity {
    public String argKey = text.StringCodec.decode("","");
    public String tagKey = text.StringCodec.decode("","");
    public WebFragment webFragment;

    public data.Record detail;
    public GuideInfo.Data guideData;

    public final Bundle createArguments () {
        Bundle bundle = new Bundle();
        bundle.putParcelable(text.StringCodec.decode("",""), detail);
        bundle.putParcelable(text.StringCodec.decode("",""), guideData);
        return bundle;
    }

    @Override
    public void initParams() {
        if (getIntent() != null) {
            detail = getIntent().getParcelableExtra(text.StringCodec.decode("",""));
            guideData = getIntent().getParcelableExtra(text.StringCodec.decode("",""));
        }
    }

    @Override
    public void initData() {
        if (detail.getString(text.StringCodec.decode("","")).contains(text.StringCodec.decode("",""))){
            getWindow().setSoftInputMode(16);
        }
        else {
            getWindow().setSoftInputMode(32);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 311 || resultCode == 120) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (checkRedirect()) {
            return;
        }
        if (webFragment != null && webFragment.handleBackPressed()) {
            return;
        }
        if (webFragment == null) {
            super.onBackPressed();
        } else {
            handleBack();
        }
    }

    public final void handleBack () {
        if (currentFragment != null && ((WebFragment)currentFragment).webView != null && ((WebFragment)currentFragment).webView.canGoBack()) {
            ((WebFragment)currentFragment).goBack();
        } else if (currentFragment != null && ((WebFragment)currentFragment).webView != null && ((WebFragment)currentFragment).currentUrl.contains(text.StringCodec.decode("",""))) {
            ((WebFragment)currentFragment).goBack();
        } else {
            ((WebFragment)currentFragment).goBack();
        }
    }

    // Finishes this page when the intent asks for a redirect, opening the target page first if needed
    public final boolean checkRedirect () {
        if (!getIntent().getBooleanExtra(text.StringCodec.decode("",""),false)) {
            return false;
        } else if (getIntent().getBooleanExtra(text.StringCodec.decode("",""),false)) {
            finish();
            return true;
        } else {
            if (getIntent().getExtras() != null && getIntent().getIntExtra(text.StringCodec.decode("",""), 0) == 15) {
                common.Navigator.startWithExtras(this, text.StringCodec.decode("",""), getIntent().getExtras());
            } else {
                common.Navigator.start(this, text.StringCodec.decode("",""), 0);
            }
            finish();
            return true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_page2;
    }

    @Override
    public void initView() {
        showWebFragment();
    }

    public void showWebFragment() {
        webFragment = (WebFragment) fragmentHelper.findByTag(tagKey);
        if (webFragment == null) {
            webFragment = new WebFragment();
            webFragment.setArguments(createArguments());
        }
        showFragment(webFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
