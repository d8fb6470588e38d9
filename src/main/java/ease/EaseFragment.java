/*
 * Shows a trade list whose empty state depends on a shared status and on the index passed in at
 * creation. newInstance stores the index in the arguments, and onCreate reads it back.
 * setupAdapter then attaches the adapter and posts a task that chooses the empty view from
 * StatusHolder. Paging is disabled because loadMore does nothing.
 */
package ease;

import android.os.Bundle;
import android.view.View;

import hyh.ph.bn.R;

public class EaseFragment extends ban.TradeListFragment {

    public int selectedIndex = 0;

    public static EaseFragment newInstance(int selectIndex) {
        EaseFragment fragment = new EaseFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read back in onCreate.
        bundle.putInt(resemble.StringDecoder.decode("", ""), selectIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupAdapter() {
        this.token = resemble.StringDecoder.decode("", "");
        adapter = new notice.TradeAdapter(getActivity(), this.recyclerView);
        this.recyclerView.setAdapter(adapter);
        // Posted 1 ms later on the list's queue, so the status is read after setupAdapter returns.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Status 0 hides the list, shows the empty title with state 0 and hides a visible
                // loading view.
                if (anger.StatusHolder.getInstance().getStatus() == 0) {
                    showEmptyState(0);

                    recyclerView.setVisibility(View.GONE);
                    emptyTitle.setVisibility(View.VISIBLE);

                    if (null != loadingView && loadingView.getVisibility() == View.VISIBLE) {
                        loadingView.setVisibility(View.GONE);
                    }
                } else {
                    // Status 2 forces empty state 4; otherwise the selected index is used unless
                    // it is -1.
                    if (anger.StatusHolder.getInstance().getStatus() == 2) {
                        showEmptyState(4);
                    } else {
                        if (selectedIndex != -1) {
                            showEmptyState(selectedIndex);
                        }
                    }

                    refreshEmptyView();
                }
            }
        }, 1);

    }

    @Override
    public void setEmptyText() {
        emptyTitle.setText(art.ResUtil.getString(R.string.order_position_no_date));
    }

    /**
     * Left empty, so scrolling to the end loads nothing further.
     */
    @Override
    public void loadMore() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the index stays at its default of 0.
        if (getArguments() != null) {
            selectedIndex = getArguments().getInt(resemble.StringDecoder.decode("", ""));
        }
    }

}
