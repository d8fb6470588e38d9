/*
 * Shows the coupons of one status in a list. newInstance stores the status in the fragment
 * arguments, and initView reads it, builds the adapter and requests page one. The reply replaces
 * the adapter's items on the UI thread and, when the host is TodayMurderActivity, also passes it
 * the unused, used and overtime counts.
 */
package beyond;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import among.belief.visual.glad.TodayMurderActivity;

import anger.ClientCallback;

import com.google.gson.Gson;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.HashMap;

import three.survive.involved.CouponListResponse;

/**
 * One page of the coupon screen: the coupons of one use state (its key), first page on creation and on
 * {@link #onRefresh()}; the counts of the three states go to the screen's tabs.
 */
public class CouponListFragment extends court.BaseFragment {

    public String status = "";
    public weapon.CouponAdapter adapter;

    public static CouponListFragment newInstance(String status) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    public void initView() {
        // With no arguments the status is empty, and that empty status is still sent with the
        // request.
        status = getArguments() == null ? "" : getArguments().getString("status", "");
        RecyclerView list = rootView.findViewById(R.id.coupon_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new weapon.CouponAdapter(context, new ArrayList<>(), status);
        list.setAdapter(adapter);
        // The adapter is created first because the reply writes into it.
        onRefresh();
    }

    /**
     * Always asks for page 1, and the reply replaces the adapter's items, so a refresh rebuilds
     * the list from the start.
     */
    public void onRefresh() {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("status", status);
        fields.put("pageNo", "1");
        new anger.HostFailover("").postJson(activity, "coupon/list", fields, new ClientCallback() {
            @Override
            public void onSuccess(Object data) {
                CouponListResponse response = new Gson().fromJson(data.toString(), CouponListResponse.class);
                // A reply with no body or no data is dropped, and so is one that arrives when the
                // fragment has no activity.
                if (response == null || response.getData() == null || activity == null) {
                    return;
                }
                CouponListResponse.DataBeanX page = response.getData();
                // The adapter and the counts are only touched through runOnUiThread, whatever
                // thread the callback runs on.
                activity.runOnUiThread(() -> {
                    adapter.setItems(page.getData() == null ? new ArrayList<>() : page.getData());
                    if (activity instanceof TodayMurderActivity) {
                        ((TodayMurderActivity) activity).updateCounts(page.getUnusedCount(), page.getUsedCount(), page.getOvertimeCount());
                    }
                });
            }

            // Failures do nothing, so the list keeps what it showed before.
            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }
}
