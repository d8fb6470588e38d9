/*
 * Shows a dialog listing banks fetched from the server and reports the one the user taps. When the
 * views are bound, an ApiPresenter is created, and its init-success callback triggers loadBanks.
 * loadBanks turns each key/value pair of a nested JSON object into a two-entry HashMap row and
 * puts the rows into both bankList and the adapter. A row tap reads two values from bankList at
 * that position, passes them to the listener given to the constructor, and dismisses the dialog.
 */
package initial;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.RequestCallback;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import lady.BaseListAdapter;

import org.json.JSONObject;

public class BankTypeDialog extends cool.BaseDialog {
    /**
     * Rows shown in the dialog; each map holds one response key and its value under two decoded
     * keys. The click handler indexes this list by adapter position, so it must stay in the same
     * order as the adapter data.
     */
    public List<HashMap<String, String>> bankList = new ArrayList<>();
    public RecyclerView recyclerView;
    public afternoon.ApiPresenter presenter;
    public BankTypeAdapter adapter;

    public interface OnBankSelectedListener {
        void onSelected(String bankCode, String bankName);
    }

    public OnBankSelectedListener callback;
    public boolean enabled, visible;

    /**
     * Stores the selection listener, which every row tap calls, and the two option flags.
     */
    public BankTypeDialog(Context context, boolean enabled, boolean visible, OnBankSelectedListener callback) {
        super(context);
        this.callback = callback;
        setOptions(enabled, visible);
    }

    public final void setOptions(boolean enabled, boolean visible) {
        this.enabled = enabled;
        this.visible = visible;
    }

    @Override
    public void initLayout() {
        // Only picks the layout resource here; the base dialog is expected to inflate it and later
        // pass the root to initViews.
        layoutId = R.layout.dialog_item_bank_card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View view) {
        bindViews(view);
    }

    public void bindViews(View view) {
        // Banks are requested only from the presenter's init-success callback; if init fails,
        // nothing is requested and the list stays empty.
        presenter = new afternoon.ApiPresenter(context);
        presenter.setInitListener(new treaty.InitListener() {
            @Override
            public void onSuccess(int code) {
                loadBanks();
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });

        recyclerView = view.findViewById(R.id.bankRecyclerView);

        TextView textView = view.findViewById(R.id.order_deposit_title);
        textView.setText(art.AppUtils.getString(R.string.select_bank_type));

        adapter = new BankTypeAdapter(bankList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseListAdapter adapter, View view, int position) {
                // Position comes from the adapter, so this relies on loadBanks having filled
                // bankList with the same rows, in the same order, that it gave the adapter.
                String bankCode = bankList.get(position).get(resemble.StringDecoder.decode("", ""));
                String bankName = bankList.get(position).get(resemble.StringDecoder.decode("", ""));
                callback.onSelected(bankCode, bankName);
                dismiss();
            }
        });

        // Caps the list at 200dp, converted to pixels for this screen, so a long bank list scrolls
        // inside the dialog.
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bone.DensityUtils.dp2px(getContext(), 200)));
    }

    public final void loadBanks() {
        presenter.request(resemble.StringDecoder.decode("", ""), new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    // Descends two nested objects of the response and makes one row per key, e.g.
                    // an inner object {"A":"x","B":"y"} yields two rows, ordered as JSONObject
                    // iterates its keys.
                    JSONObject jb = new JSONObject(obj.toString())
                            .getJSONObject(resemble.StringDecoder.decode("", ""))
                            .getJSONObject(resemble.StringDecoder.decode("", ""));
                    Iterator<String> iterator = jb.keys();
                    List<HashMap<String, String>> options = new ArrayList<>();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = jb.getString(key);

                        HashMap<String, String> option = new HashMap<>();
                        option.put(resemble.StringDecoder.decode("", ""), key);
                        option.put(resemble.StringDecoder.decode("", ""), value);
                        options.add(option);
                    }

                    // Replaces rather than appends, and only after the whole parse has succeeded,
                    // so a reload never duplicates rows and a failed parse keeps the old ones.
                    bankList.clear();
                    bankList.addAll(options);

                    adapter.setNewData(options);
                } catch (Exception e) {
                    // a malformed response leaves the list unchanged
                }
            }

            @Override
            public void onFailure(String msg, String data) {

            }
        });
    }

    public static class BankTypeAdapter extends BaseListAdapter<HashMap<String, String>, yield.ItemViewHolder> {


        public BankTypeAdapter(List<HashMap<String, String>> data) {
            super(R.layout.item_search_bank_type, data);
        }

        @Override
        public void convert(yield.ItemViewHolder helper, HashMap<String, String> item) {
            // A missing or empty value clears the text, so a recycled row view never keeps a
            // previous bank's name.
            if(!TextUtils.isEmpty(item.get(resemble.StringDecoder.decode("", "")))) {
                ((TextView) helper.getView(R.id.searchName)).setText(item.get(resemble.StringDecoder.decode("", "")));
            } else {
                helper.setText(R.id.searchName, "");
            }

        }
    }
}
