/*
 * Hosts a web-page fragment and passes it the page arguments read from the launching Intent.
 * initIntent fills pageModel, and buildFragmentArgs and initData both read it, so it must run
 * before them. initData also uses pageModel to choose how the window reacts to the soft keyboard.
 * On back, Intent flags are checked first and may open another page and close this one. The
 * fragment may then handle navigation inside its web view before the page finishes.
 */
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
    /**
     * Tag passed to fragmentHelper. If a fragment is found under it, that fragment is shown again
     * instead of a new one being built.
     */
    public String pageTag = resemble.StringDecoder.decode("", "");
    public democratic.SysWebFragment pageFragment;
    /**
     * Page arguments read in initIntent. They are handed to the fragment and read by initData.
     */
    public for_.PageArgs pageModel;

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
        // A fragment found by tag keeps the arguments it already has; only a newly created one
        // receives pageModel.
        pageFragment = (democratic.SysWebFragment) fragmentHelper.findFragment(pageTag);
        if (pageFragment == null) {
            pageFragment = new democratic.SysWebFragment();
            pageFragment.setArguments(buildFragmentArgs());
        }
        showFragment(pageFragment);
    }

    @Override
    public void initData() {
        // The window resizes for the soft keyboard when the page value contains the decoded marker
        // and pans otherwise.
        if (pageModel.getString(resemble.StringDecoder.decode("", "")).contains(resemble.StringDecoder.decode("", ""))) getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        else getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 311 and 120 from a started activity close this page too.
        if (resultCode == 311 || resultCode == 120) this.finish();
    }

    /**
     * Returns true when the first Intent flag asks to leave on back. If the second flag is set,
     * the page just finishes. Otherwise it opens a target page, forwarding the extras only when
     * they exist and the int extra equals 15, and then finishes. Returns false so normal back
     * handling goes on.
     */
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

    /**
     * Order matters here: Intent routing comes first, then the fragment may consume back inside
     * the page, and only after that does the default back run.
     */
    public void onBackPressed() {
        if (finishFromIntent()) return;
        if (pageFragment != null && pageFragment.handleBackPress()) return;
        super.onBackPressed();
    }

    /**
     * Returns true for the back key whether or not a fragment exists, so the key counts as
     * handled. Other keys get the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pageFragment != null) {
                // routeFromIntent may finish this page and start another, and handleBackNavigation
                // still runs after it.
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
        // Once the first flag is set, this always routes, picking the target by login state. The
        // second flag only decides whether this page also finishes.
        boolean toHome = getIntent().getBooleanExtra(resemble.StringDecoder.decode("", ""), false);
        if (toHome) {
            boolean finished = getIntent().getBooleanExtra(resemble.StringDecoder.decode("", ""), false);
            if (finished) finish();
            // Extras are forwarded only when present and the int extra equals 15; otherwise a
            // plain start with 0 is used.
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
        // A type "1" page with a web view closes at once. If the current URL contains the decoded
        // marker, the fragment asks for exit confirmation. Otherwise the web view goes back if it
        // has history, and the page finishes if it does not.
        if(currentFragment != null && ((democratic.SysWebFragment) currentFragment).webView != null && "1".equals(pageFragment.pageType)) finish();
        else if(!TextUtils.isEmpty(((democratic.SysWebFragment) currentFragment).currentUrl) && ((democratic.SysWebFragment) currentFragment).currentUrl.contains(resemble.StringDecoder.decode("", ""))) {
            ((democratic.SysWebFragment) currentFragment).confirmExit(this, false);
        } else {
            if (currentFragment != null && ((democratic.SysWebFragment) currentFragment).webView != null && ((democratic.SysWebFragment) currentFragment).webView.canGoBack()) ((democratic.SysWebFragment) currentFragment).navigateBackOrExit();
            else finish();
        }
    }

    public final Bundle buildFragmentArgs() {
        // Puts pageModel under the decoded key for a newly created fragment.
        Bundle args = new Bundle();
        args.putParcelable(resemble.StringDecoder.decode("", ""), pageModel);
        return args;
    }
}
