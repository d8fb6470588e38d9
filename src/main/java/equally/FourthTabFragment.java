package equally;

import android.os.Bundle;
import android.view.View;

import hyh.ph.bn.R;

/**
 * The trade screen's fourth page, a trade list page ({@link ban.TradeListFragment}); the first commit holds
 * neither its list nor its rows, so it shows its empty state.
 */
public class FourthTabFragment extends ban.TradeListFragment {

    public static FourthTabFragment newInstance() {
        FourthTabFragment fragment = new FourthTabFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    // no list to set up
    @Override
    public void setupAdapter() {
    }

    @Override
    public void setEmptyText() {
        emptyTitle.setText(art.ResUtils.getString(R.string.trade_history_no_date));
        emptyTitle.setVisibility(View.VISIBLE);
    }
}
