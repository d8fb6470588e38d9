/*
 * Shows a filter dialog where the user either types a search term or checks one of seventeen
 * options in a four-column grid, then reports the choice through Callback. bindView builds the
 * option list and adapter and wires the reset and confirm buttons to onClick. The dialog and its
 * nested OptionAdapter share selectedIndex: the adapter writes it when a box is tapped, and
 * onClick reads it on confirm. A typed term takes precedence over any checked option.
 */
package religion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import art.Strings;
import cool.BaseDialog;
import fantasy.ItemList;
import hat.SpaceItemDecoration;
import infection.Dimens;
import resemble.StringDecoder;
import sudden.ClickUtil;
import tourist.EditTextHelper;
import whether.Network;

import hyh.ph.bn.R;

import java.util.List;

public class FundingDetailsDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Copied from the inherited context in setupLayout. bindView and the no-network toast depend
     * on it, and the toast's cast requires it to be a conflict.BaseActivity.
     */
    public Context hostContext;
    public EditText searchInput;
    public ItemList options;
    public OptionAdapter adapter;
    /**
     * Position of the checked option in options, or -1 when none is checked.
     */
    public int selectedIndex = -1;
    public Callback callback;

    public FundingDetailsDialog(Context context) {
        super(context);
    }
    /**
     * Insertion order defines the positions that the confirm switch maps. Position 0, the
     * time_select_type_1 entry, has no case there, so confirming it leaves the type at its initial
     * value.
     */
    public final void initOptions() {
        options = new ItemList();
        options.add(Strings.text(R.string.time_select_type_1));
        options.add(Strings.text(R.string.funding_details_1));
        options.add(Strings.text(R.string.funding_details_2));
        options.add(Strings.text(R.string.funding_details_3));
        options.add(Strings.text(R.string.funding_details_4));
        options.add(Strings.text(R.string.funding_details_5));
        options.add(Strings.text(R.string.funding_details_6));
        options.add(Strings.text(R.string.funding_details_7));
        options.add(Strings.text(R.string.funding_details_8));
        options.add(Strings.text(R.string.funding_details_9));
        options.add(Strings.text(R.string.funding_details_10));
        options.add(Strings.text(R.string.funding_details_11));
        options.add(Strings.text(R.string.funding_details_12));
        options.add(Strings.text(R.string.funding_details_13));
        options.add(Strings.text(R.string.funding_details_14));
        options.add(Strings.text(R.string.funding_details_15));
        options.add(Strings.text(R.string.funding_details_16));
    }
    @Override
    public void setupLayout() {
        // Must run before bindView, which uses hostContext for the item decoration, the layout
        // manager and the adapter.
        this.hostContext = context;
        layoutRes = R.layout.view_pop_record_fundingdetails;
    }

    @Override
    public void onClick(View v) {
        // Connectivity is checked before the fast-click throttle, so an offline tap always shows
        // the toast and never reaches ClickUtil.
        if (!Network.isConnected()) {
            ((conflict.BaseActivity) hostContext).showToast(Strings.text(R.string.no_network_error2));
            return;
        }
        if (ClickUtil.isFastClick()) return;
        int id = v.getId();
        // Reset clears both the typed text and the checked option but keeps the dialog open.
        if (id == R.id.tv_reset) {
            searchInput.setText("");
            clearSelection();
        } else if (id == R.id.tv_confirm) {
            // A non-blank trimmed term wins over any checked option. It is sent as orderId, and
            // the selection is cleared so a later confirm does not reuse it.
            if(!searchInput.getText().toString().trim().equals("")){
                callback.apply(searchInput.getText().toString().trim(),"");
                clearSelection();
                dismiss();
                return;
            }
            String userAddressType = "";
            // Maps positions 1 to 16 to decoded type values. Both -1 (nothing checked) and 0 match
            // no case. Unlike the search branch, this path keeps the selection after dismissing.
            switch (selectedIndex){
                case 1:
                    userAddressType = StringDecoder.decode("", "");
                    break;
                case 2:
                    userAddressType = StringDecoder.decode("", "");
                    break;
                case 3:
                    userAddressType = StringDecoder.decode("", "");
                    break;
                case 4:
                    userAddressType = StringDecoder.decode("", "");
                    break;
                case 5:
                    userAddressType = StringDecoder.decode("", "");
                    break;
                case 6:
                    userAddressType = StringDecoder.decode("", "");
                    break;
                case 7:
                    userAddressType = StringDecoder.decode("", "");
                    break;
                case 8:
                    userAddressType = StringDecoder.decode("", "");
                    break;
                case 9:
                    userAddressType = StringDecoder.decode("", "");
                    break;
                case 10:
                    userAddressType = StringDecoder.decode("", "");
                    break;
                case 11:
                    userAddressType = StringDecoder.decode("", "");
                    break;
                case 12:
                    userAddressType = StringDecoder.decode("", "");
                    break;
                case 13:
                    userAddressType = StringDecoder.decode("", "");
                    break;
                case 14:
                    userAddressType = StringDecoder.decode("", "");
                    break;
                case 15:
                    userAddressType = StringDecoder.decode("", "");
                    break;
                case 16:
                    userAddressType = StringDecoder.decode("", "");
                    break;
            }
            callback.apply("",userAddressType);
            dismiss();
        }
    }
    /**
     * Notifies the whole adapter so every visible row rebinds against -1 and unchecks.
     */
    public final void clearSelection() {
        selectedIndex = -1;
        adapter.notifyDataSetChanged();
    }
    @Override
    public void bindView(View root) {
        // Options must exist before the adapter is built from options.values below.
        initOptions();
        searchInput = root.findViewById(R.id.et_search_orderid);
        EditTextHelper.bindClearButton(searchInput, R.id.et_search_orderid_clean);
        RecyclerView rcv = root.findViewById(R.id.rcv_type);
        rcv.addItemDecoration(new SpaceItemDecoration(Dimens.instance().dp(10,hostContext)));
        // With four columns, the seventeen options fill four full rows and put one item on a fifth
        // row.
        rcv.setLayoutManager(new GridLayoutManager(hostContext,4));
        adapter = new OptionAdapter(hostContext,options==null?null:options.values);
        rcv.setAdapter(adapter);
        root.findViewById(R.id.tv_reset).setOnClickListener(this);
        root.findViewById(R.id.tv_confirm).setOnClickListener(this);
    }
    /**
     * Must be set before confirm is tapped, because onClick calls it without a null check.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
    public interface Callback {
        /**
         * The search path sends a blank type, and the option path sends a blank orderId.
         */
        void apply(String orderId, String type);
    }
    /**
     * Renders each option string as a checkbox and enforces single selection by writing the
     * dialog's selectedIndex.
     */
    public class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public List<String> items;
        public OptionAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }
        public final String itemAt(int position) {
            // Returns null for a null list or for a position outside 0 to size-1, instead of
            // throwing.
            return items == null || position < 0 || position >= items.size() ? null : items.get(position);
        }
        public class OptionHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;
            public OptionHolder(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.rb_country);
            }
        }
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            String item = itemAt(position);
            ((OptionHolder)holder).checkBox.setText(item);
            final OptionHolder optionHolder = (OptionHolder) holder;
            // The checked state is set on every bind because a recycled holder keeps the state of
            // the row it showed before.
            if (selectedIndex == position) {
                ((OptionHolder)holder).checkBox.setChecked(true);
            } else {
                ((OptionHolder)holder).checkBox.setChecked(false);
            }
            ((OptionHolder)holder).checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the checked box unchecks it. Tapping another box moves the selection
                    // and rebinds all rows so the old box clears. For example, with row 3 checked,
                    // tapping row 5 sets selectedIndex to 5 and row 3 rebinds unchecked.
                    if (selectedIndex == position) {
                        selectedIndex = -1;
                        optionHolder.checkBox.setChecked(false);
                    } else {
                        selectedIndex = position;
                        optionHolder.checkBox.setChecked(true);
                        notifyDataSetChanged();
                    }
                }
            });
        }
        @Override
        public int getItemCount() {
            // Zero rows when the adapter was built with a null list.
            return items == null ? 0 : items.size();
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row inflates item_country, whose rb_country checkbox OptionHolder looks up.
            return new OptionHolder(LayoutInflater.from(context).inflate(R.layout.item_country,parent,false));
        }
    }
}
