/*
 * Hosts one SysWebFragment page built from a parcelable PageArgs and an optional GuideInfo.Data
 * taken from the launching intent. initParams reads both extras. initData picks how the window
 * reacts to the keyboard from a string in the args. initView shows the fragment, reusing one
 * already registered under tagKey before creating a new one with those extras as arguments. Back
 * presses go through a redirect check, then the fragment's own back handling, then handleBack.
 */
package module.page.browser;

import android.content.Intent;
import android.os.Bundle;

import democratic.SysWebFragment;

import model.guide.entity.bean.GuideInfo;

import hyh.ph.bn.R;

public class WebPageActivity extends base.BaseActivity {
    public String argKey = text.StringCodec.decode("","");
    public String tagKey = text.StringCodec.decode("","");
    public SysWebFragment webFragment;

    public for_.PageArgs detail;
    public GuideInfo.Data guideData;

    /**
     * Packs detail and guideData under their decoded keys for a newly created fragment; either can
     * be null when the intent lacked that extra.
     */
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
        // Relies on detail having been read from the intent. When its decoded string field
        // contains the decoded marker, 16 (SOFT_INPUT_ADJUST_RESIZE) resizes the window above the
        // keyboard; otherwise 32 (SOFT_INPUT_ADJUST_PAN) pans the content instead.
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
        // Result codes 311 and 120 from a page started here close this page as well; any other
        // result keeps it open.
        if (resultCode == 311 || resultCode == 120) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Order matters: a pending redirect wins over web history, and the fragment gets the first
        // chance to consume the press before this activity's own back logic runs.
        if (checkRedirect()) {
            return;
        }
        if (webFragment != null && webFragment.handleBackPress()) {
            return;
        }
        // With a fragment present, handleBack decides; super.onBackPressed is reached only when no
        // fragment was created.
        if (webFragment == null) {
            super.onBackPressed();
        } else {
            handleBack();
        }
    }

    public final void handleBack () {
        // Assumes currentFragment is the SysWebFragment shown by showWebFragment, since it is cast
        // without a type check.
        if (currentFragment != null && ((SysWebFragment)currentFragment).webView != null && ((SysWebFragment)currentFragment).webView.canGoBack()) {
            ((SysWebFragment)currentFragment).navigateBackOrExit();
        } else if (currentFragment != null && ((SysWebFragment)currentFragment).webView != null && ((SysWebFragment)currentFragment).currentUrl.contains(text.StringCodec.decode("",""))) {
            ((SysWebFragment)currentFragment).navigateBackOrExit();
        } else {
            ((SysWebFragment)currentFragment).navigateBackOrExit();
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
                anger.PageRouter.startWithExtras(this, text.StringCodec.decode("",""), getIntent().getExtras());
            } else {
                anger.PageRouter.start(this, text.StringCodec.decode("",""), 0);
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
        // Looks up an existing fragment by tagKey first, so a recreated activity reuses it instead
        // of stacking a second copy; only a fresh fragment receives arguments.
        webFragment = (SysWebFragment) fragmentHelper.findFragment(tagKey);
        if (webFragment == null) {
            webFragment = new SysWebFragment();
            webFragment.setArguments(createArguments());
        }
        showFragment(webFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
