package corporation;

import android.app.Activity;
import android.view.View;

import hyh.ph.bn.R;

/**
 * The base of the "me" tab's fragment (colonial.MeFragment): the app's base fragment, with the hooks the tab
 * answers (its account changed, its status bar's state) and the guides it shows over its views.
 */
public class BaseFragment extends court.BaseFragment {

    // the page is on screen: resumed and not hidden behind another tab
    public boolean isPageVisible() {
        return isShowing();
    }

    // the account in use changed
    public void onAccountChanged() {
    }

    // sets the screen's state (its status bar) for this page
    public void refreshState() {
    }

    public void showGuide(Activity activity, View anchor) {
        showTips(activity, anchor, R.string.guide_account_tips);
    }

    public void showWalletGuide(Activity activity, View anchor) {
        showTips(activity, anchor, R.string.guide_wallet_tips);
    }

    public void showDepositGuide(View anchor) {
        showTips(getActivity(), anchor, R.string.guide_deposit_tips);
    }

    public final void showTips(Activity activity, View anchor, int textId) {
        if (activity != null && anchor != null && !activity.isFinishing()) {
            miss.TipsPopup popup = new miss.TipsPopup(activity);
            popup.setTips(anchor, activity.getString(textId), miss.TipsPopup.styleCenter);
            popup.show();
        }
    }
}
