package ease;

import android.os.Bundle;
import android.view.View;

import hyh.ph.bn.R;

public class EaseFragment extends ban.BaseListFragment {

    public int selectedIndex = 0;

    public static EaseFragment newInstance(int selectIndex) {
        EaseFragment fragment = new EaseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(resemble.StringDecoder.decode("", ""), selectIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupList() {
        this.pageKey = resemble.StringDecoder.decode("", "");
        adapter = new notice.TradeAdapter(getActivity(), this.listView);
        this.listView.setAdapter(adapter);
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (anger.StatusHolder.getInstance().getStatus() == 0) {
                    selectItem(0);

                    listView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);

                    if (null != overlayLayout && overlayLayout.getVisibility() == View.VISIBLE) {
                        overlayLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (anger.StatusHolder.getInstance().getStatus() == 2) {
                        selectItem(4);
                    } else {
                        if (selectedIndex != -1) {
                            selectItem(selectedIndex);
                        }
                    }

                    refreshData();
                }
            }
        }, 1);

    }

    @Override
    public void setEmptyText() {
        emptyText.setText(art.ResUtil.getString(R.string.order_position_no_date));
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            selectedIndex = getArguments().getInt(resemble.StringDecoder.decode("", ""));
        }
    }

}
