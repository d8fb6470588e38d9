/*
 * Shows the open-positions list on top of TradeListFragment. newInstance stores a status in the
 * arguments and onCreate reads it back. setupAdapter installs a TradeOrderAdapter and then, in a
 * posted task, picks the empty state from the account type and that status.
 */
package layer;

import android.os.Bundle;
import android.view.View;

import hyh.ph.bn.R;

//持仓列表Fragment
public class OrderPositionFragment extends ban.TradeListFragment{
    public static OrderPositionFragment newInstance(int status) {
        OrderPositionFragment fragment = new OrderPositionFragment();
        Bundle args = new Bundle();
        args.putInt(resemble.StringDecoder.decode("",""), status);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Stays 0 when the fragment has no arguments, for example when it is created without
     * newInstance.
     */
    public int status=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getInt(resemble.StringDecoder.decode("",""));
        }
    }

    @Override
    public void setupAdapter() {
        token = resemble.StringDecoder.decode("","");
        adapter = new pursue.TradeOrderAdapter(getActivity(),recyclerView);
        recyclerView.setAdapter((pursue.TradeOrderAdapter)adapter);
        // Posting the check runs it on a later pass of the main looper, after setupAdapter has
        // returned.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Account type 0 shows empty state 0, hides the list and the loading view, and
                // shows the empty title. Type 2 always shows state 4. Any other type uses status,
                // except that -1 skips showEmptyState. For example, type 1 with status 3 calls
                // showEmptyState(3) and then refreshEmptyView.
                if(anger.AccountManager.getInstance().getAccountType() == 0){

                    showEmptyState(0);
                    recyclerView.setVisibility(View.GONE);
                    emptyTitle.setVisibility(View.VISIBLE);
                    if(loadingView !=null&& loadingView.getVisibility() == View.VISIBLE){
                        loadingView.setVisibility(View.GONE);
                    }

                }else {
                    if(anger.AccountManager.getInstance().getAccountType() == 2){
                        showEmptyState(4);
                    }else if(status != -1)
                        showEmptyState(status);
                    refreshEmptyView();
                }
            }
        },1L);

    }

    @Override
    public void setEmptyText() {
        emptyTitle.setText(art.AppUtils.getString(R.string.order_position_no_date));
    }
}
