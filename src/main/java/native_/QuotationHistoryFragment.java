/*
 * Shows one product's price history for a chosen day in a list, with an empty view when there is
 * nothing to show. The screen starts on today's date with no product picked, and loads as soon as
 * initData runs. Picking a product with showFilter or a day with loadDate updates one field and
 * reloads. load reads kind and date, asks the server for that day's prices, and replaces the whole
 * list with whatever comes back.
 */
package native_;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The quotation history: a product's buy and sell prices through one day (today until another is picked); the product is picked from the watchlist. */
public class QuotationHistoryFragment extends lot.BaseFragment {

    /**
     * Filled in initView; load checks it for null, so a load before the views exist does nothing.
     */
    public RecyclerView listView;
    public TextView emptyView;
    public lose.HistoryAdapter adapter;
    /**
     * "" asks for the default product; otherwise it holds the picked entry's id as text.
     */
    public String kind = "";
    public Date date = new Date();

    public static QuotationHistoryFragment create() {
        return new QuotationHistoryFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_history;
    }

    @Override
    public void initView() {
        listView = rootView.findViewById(R.id.record_list);
        emptyView = rootView.findViewById(R.id.record_empty);
        // The adapter starts empty, so the list has rows only once load succeeds.
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new lose.HistoryAdapter(getActivity(), new java.util.ArrayList<law.response.struggle.propose.PriceListResponse.DataBeanX.DataBean>());
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        load();
    }

    /**
     * The day's time of day does not matter, since load sends only the calendar date.
     */
    public void loadDate(Date day) {
        date = day;
        load();
    }

    // the watchlist's products to pick from; the first entry leaves the pick to the server
    public void showFilter(View anchor) {
        // Index 0 of names is the "all" entry, so names is one longer than categories. For 3
        // products it has 4 entries.
        final position.ItemList categories = military.SelectionCache.getInstance().collectItems();
        final String[] names = new String[categories.size() + 1];
        names[0] = getString(R.string.quote_history_all);
        for (int i = 0; i < categories.size(); i++) {
            names[i + 1] = categories.get(i).getString(resemble.StringDecoder.decode("", ""));
        }
        new android.app.AlertDialog.Builder(getActivity())
                .setTitle(R.string.point_filter_title)
                .setItems(names, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface d, int which) {
                        // Tapping position 2 of those 4 entries picks categories.get(1), since the
                        // "all" entry shifts every product down by one.
                        kind = which == 0 ? "" : "" + categories.get(which - 1).getInt(resemble.StringDecoder.decode("", ""));
                        load();
                    }
                })
                .show();
    }

    public void load() {
        // api is inherited from lot.BaseFragment.
        if (api == null || listView == null) {
            return;
        }
        // Locale.US keeps the date in ASCII digits whatever the device locale is, e.g.
        // "2024-03-05" rather than local digits.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        api.getQuotationHistory(1, kind, day, new anger.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // A missing data object or bad JSON fails inside the try. The list is then
                // emptied, so rows from an earlier product or day never stay on screen.
                try {
                    law.response.struggle.propose.PriceListResponse prices = announce.JsonUtils.gson.fromJson(result.toString(), law.response.struggle.propose.PriceListResponse.class);
                    adapter.replace(prices.getData().getData());
                } catch (Exception e) {
                    adapter.replace(new java.util.ArrayList<law.response.struggle.propose.PriceListResponse.DataBeanX.DataBean>());
                }
                // This runs after both branches, so an empty result or a failed parse shows the
                // empty view.
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String code, String msg) {
                // On a request failure the list keeps its previous rows; only the message is
                // shown.
                showToast(msg);
            }
        });
    }
}
