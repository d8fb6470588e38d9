package guarantee;

import android.os.Bundle;

/** The home screen's trade tab page (shown in page mode 1): keeps its selected sub-tab and refreshes on the account's changes. */
public class GuaranteeFragment extends court.BaseFragment {
    public String tab = "";

    public static GuaranteeFragment newInstance(String tab) {
        GuaranteeFragment fragment = new GuaranteeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tab", tab);
        fragment.setArguments(bundle);
        fragment.tab = tab;
        return fragment;
    }

    public void setTab(String tab) {
        this.tab = tab;
        refresh();
    }

    public void refreshStatus() {
        refresh();
    }

    public void reset() {
        tab = "";
    }

    public void onKycChanged(int type) {
        refresh();
    }

    public void scrollTop() {
        if (rootView != null) {
            rootView.scrollTo(0, 0);
        }
    }
}
