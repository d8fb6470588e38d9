package among.democrat.beach.incredible;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import anger.UserState;

import hyh.ph.bn.R;

public class WebPageActivity extends conflict.BaseActivity{

    public String fallbackKey = resemble.StringDecoder.decode("", "");
    public String pageTag = resemble.StringDecoder.decode("", "");
    public democratic.WebPageFragment pageFragment;
    public for_.PageParams pageModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_page2;
    }

    @Override
    public void initIntent(){
        if (getIntent() != null) {
            pageModel = getIntent().getParcelableExtra(resemble.StringDecoder.decode("", ""));
        }
    }

    @Override
    public void initView(){
        showPageFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void showPageFragment(){
        pageFragment = (democratic.WebPageFragment) fragmentHelper.findFragment(pageTag);
        if (pageFragment == null) {
            pageFragment = new democratic.WebPageFragment();
            pageFragment.setArguments(buildFragmentArgs());
        }
        showFragment(pageFragment);
    }

    @Override
    public void initData() {
        if (pageModel.getValue(resemble.StringDecoder.decode("", "")).contains(resemble.StringDecoder.decode("", ""))) getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        else getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 311 || resultCode == 120) this.finish();
    }

    public final boolean finishFromIntent() {
        boolean needFinish = getIntent().getBooleanExtra(resemble.StringDecoder.decode("", ""), false);
        if (needFinish) {
            boolean favorite = getIntent().getBooleanExtra(resemble.StringDecoder.decode("", ""), false);
            if (favorite) {
                finish();
                return true;
            }
            if (getIntent().getExtras() == null || getIntent().getIntExtra(resemble.StringDecoder.decode("", ""), 0) != 15)
                anger.PageRouter.start(this, resemble.StringDecoder.decode("", ""), 0);
            else anger.PageRouter.startWithExtras(this, resemble.StringDecoder.decode("", ""), getIntent().getExtras());
            finish();
            return true;
        }
        return false;
    }

    public void onBackPressed() {
        if (finishFromIntent()) return;
        if (pageFragment != null && pageFragment.handleBackPressed()) return;
        super.onBackPressed();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pageFragment != null) {
                routeFromIntent();
                handleBackNavigation();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * 根据Intent参数跳转页面
     */
    public final void routeFromIntent() {
        boolean toHome = getIntent().getBooleanExtra(resemble.StringDecoder.decode("", ""), false);
        if (toHome) {
            boolean finished = getIntent().getBooleanExtra(resemble.StringDecoder.decode("", ""), false);
            if (finished) finish();
            if (getIntent().getExtras() == null || getIntent().getIntExtra(resemble.StringDecoder.decode("", ""), 0) != 15) {
                if (UserState.getInstance().isLoggedIn()) anger.PageRouter.start(this, resemble.StringDecoder.decode("", ""), 0);
                else anger.PageRouter.start(this, resemble.StringDecoder.decode("", ""), 0);
            } else {
                if (UserState.getInstance().isLoggedIn()) anger.PageRouter.startWithExtras(this, resemble.StringDecoder.decode("", ""), getIntent().getExtras());
                else anger.PageRouter.startWithExtras(this, resemble.StringDecoder.decode("", ""), getIntent().getExtras());
            }
        }
    }

    public final void handleBackNavigation() {
        if(currentFragment != null && ((democratic.WebPageFragment) currentFragment).webView != null && pageFragment.pageType == 1) finish();
        else if(!TextUtils.isEmpty(((democratic.WebPageFragment) currentFragment).url) && ((democratic.WebPageFragment) currentFragment).url.contains(resemble.StringDecoder.decode("", ""))) {
            ((democratic.WebPageFragment) currentFragment).closePage(context, false);
        } else {
            if (currentFragment != null && ((democratic.WebPageFragment) currentFragment).webView != null && ((democratic.WebPageFragment) currentFragment).webView.canGoBack()) ((democratic.WebPageFragment) currentFragment).goBack();
            else finish();
        }
    }

    public final Bundle buildFragmentArgs() {
        Bundle args = new Bundle();
        args.putParcelable(resemble.StringDecoder.decode("", ""), pageModel);
        return args;
    }
}
