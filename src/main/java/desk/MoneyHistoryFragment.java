package desk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

import org.json.JSONObject;

/** The funds history: the account's money records between two dates, all of them or the income or the expenses alone. */
public class MoneyHistoryFragment extends lot.BaseFragment {

    public RecyclerView listView;
    public TextView emptyView;
    public RecordAdapter adapter = new RecordAdapter();
    public bottle.FilterDialog filterDialog;
    public String kind = "";
    public String startDate = "";
    public String endDate = "";

    public static MoneyHistoryFragment create() {
        return new MoneyHistoryFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_history;
    }

    @Override
    public void initView() {
        listView = rootView.findViewById(R.id.record_list);
        emptyView = rootView.findViewById(R.id.record_empty);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        load();
    }

    public void loadRange(String start, String end) {
        startDate = start;
        endDate = end;
        load();
    }

    public void showFilterDialog(View anchor) {
        if (filterDialog == null) {
            filterDialog = new bottle.FilterDialog(getActivity());
            filterDialog.setOnFilterSelectedListener(new bottle.FilterDialog.OnFilterSelectedListener() {
                @Override
                public void onFilterSelected(String k, String v) {
                    kind = k;
                    load();
                }
            });
        }
        filterDialog.show();
    }

    public void load() {
        if (api == null || listView == null) {
            return;
        }
        api.getMoneyRecords(1, kind, startDate, endDate, new anger.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    position.ItemList records = new position.ItemList();
                    recording.JsonHelper.fillList(records, new JSONObject(result.toString()).optJSONArray(resemble.StringDecoder.decode("", "")));
                    adapter.setNewData(records.getList());
                } catch (Exception e) {
                    adapter.setNewData(null);
                }
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String code, String msg) {
                showToast(msg);
            }
        });
    }

    /** A money record's row: what it was, its amount and its time. */
    public static class RecordAdapter extends lady.BaseListAdapter<model.DataItem, yield.ItemViewHolder> {

        public RecordAdapter() {
            super(R.layout.item_record_history);
        }

        @Override
        public void convert(yield.ItemViewHolder holder, model.DataItem item) {
            holder.setText(R.id.record_title, item.getString(resemble.StringDecoder.decode("", "")));
            holder.setText(R.id.record_value, item.getString(resemble.StringDecoder.decode("", "")));
            holder.setText(R.id.record_time, item.getString(resemble.StringDecoder.decode("", "")));
        }
    }
}
