package layer;

import android.os.Bundle;
import android.view.View;

import hyh.ph.bn.R;

//持仓列表Fragment
public class OrderPositionFragment extends ban.BaseListFragment{
    public static OrderPositionFragment newInstance(int status) {
        OrderPositionFragment fragment = new OrderPositionFragment();
        Bundle args = new Bundle();
        args.putInt(resemble.StringDecoder.decode("",""), status);
        fragment.setArguments(args);
        return fragment;
    }
    public int status=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getInt(resemble.StringDecoder.decode("",""));
        }
    }

    @Override
    public void initView() {
        pageTag = resemble.StringDecoder.decode("","");
        adapter = new pursue.TradeOrderAdapter(getActivity(),listView);
        listView.setAdapter((pursue.TradeOrderAdapter)adapter);
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(anger.AccountManager.getInstance().getAccountType() == 0){

                    selectItem(0);
                    listView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                    if(overlayLayout !=null&& overlayLayout.getVisibility() == View.VISIBLE){
                        overlayLayout.setVisibility(View.GONE);
                    }

                }else {
                    if(anger.AccountManager.getInstance().getAccountType() == 2){
                        selectItem(4);
                    }else if(status != -1)
                        selectItem(status);
                    refreshData();
                }
            }
        },1L);

    }

    @Override
    public void initEmptyText() {
        emptyText.setText(art.AppUtils.getString(R.string.order_position_no_date));
    }
}
