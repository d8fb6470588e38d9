/*
 * Filter dialog for funding records: the user either types an order number or picks one of seven
 * type options in a four-column grid, and the choice is reported through Callback.onConfirm.
 * initView builds the option list, wires the search field's clear button and the grid adapter, and
 * sends the reset and confirm buttons to onClick. The dialog and its adapter share
 * selectedPosition, where -1 means nothing is checked, so grid taps and the reset button work on
 * the same state. On confirm, a non-empty order number takes priority over the grid choice.
 */
package strongly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

import java.util.List;

/*
* 进出详情筛选
* */
public class FundingDetailsPicker extends cool.BaseDialog implements View.OnClickListener {

    /**
     * Copied from the base dialog in initLayout. initView uses it for the grid spacing, layout
     * manager and adapter, so it must already be set when initView runs.
     */
    public Context context;
    public PickerAdapter adapter;
    public fantasy.ItemList items;
    public EditText searchEdit;//以单号筛选
    /**
     * Index into items of the single checked option, or -1 when none is checked. The adapter's
     * click handler and clearSelection write it.
     */
    public int selectedPosition = -1;
    public Callback callback;

    public FundingDetailsPicker(Context context) {
        super(context);
    }

    /**
     * Adds the seven options in display order. Their positions 0 to 6 are the values
     * selectedPosition holds and that onClick maps to a type.
     */
    public final void initItems() {
        items = new fantasy.ItemList();
        items.add(art.ResUtil.getString(R.string.funding_tranfer_1));
        items.add(art.ResUtil.getString(R.string.funding_tranfer_2));
        items.add(art.ResUtil.getString(R.string.funding_tranfer_3));
        items.add(art.ResUtil.getString(R.string.funding_tranfer_4));
        items.add(art.ResUtil.getString(R.string.funding_tranfer_5));
        items.add(art.ResUtil.getString(R.string.funding_tranfer_6));
        items.add(art.ResUtil.getString(R.string.funding_tranfer_7));

    }

    @Override
    public void initLayout() {
        context = super.context;
        layoutId = R.layout.view_pop_record_fundingdetails;
    }

    @Override
    public void onClick(View v) {

        // Both guards run before any button logic, so with no network, or on a rapid repeat tap,
        // neither reset nor confirm does anything.
        if (!whether.NetworkUtil.isNetworkAvailable()) {
            ((conflict.BaseActivity) context).showToast(art.ResUtil.getString(R.string.no_network_error2));
            return;
        }

        if (sudden.ClickUtil.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.tv_reset) {//重置
            searchEdit.setText("");
            clearSelection();

        } else if (id == R.id.tv_confirm) {//确定

            // The order-number search wins. When the trimmed field is non-empty, the grid choice
            // is sent as an empty type and then cleared. callback must already have been set
            // through setCallback.
            if (!searchEdit.getText().toString().trim().equals("")) {
                callback.onConfirm(searchEdit.getText().toString().trim(), "");
                clearSelection();
                dismiss();
                return;
            }

            String iocType = "";

            // Only positions 1 to 6 get a decoded type. Position 0 (the first option) and -1
            // (nothing checked) both leave iocType empty. Unlike the search branch, this path
            // keeps the selection.
            switch (selectedPosition) {
                case 1:
                    iocType = resemble.StringDecoder.decode("", "");
                    break;

                case 2:
                    iocType = resemble.StringDecoder.decode("", "");
                    break;

                case 3:
                    iocType = resemble.StringDecoder.decode("", "");
                    break;

                case 4:
                    iocType = resemble.StringDecoder.decode("", "");
                    break;

                case 5:
                    iocType = resemble.StringDecoder.decode("", "");
                    break;

                case 6:
                    iocType = resemble.StringDecoder.decode("", "");
                    break;
            }

            callback.onConfirm("", iocType);
            dismiss();
        }
    }

    /**
     * Resets to -1 and redraws every cell so that no check box stays checked. The adapter must
     * already exist, so initView has to have run.
     */
    public final void clearSelection() {
        selectedPosition = -1;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View contentView) {

        initItems();
        searchEdit = (EditText) contentView.findViewById(R.id.et_search_orderid);
        tourist.EditTextHelper.bindClearButton(searchEdit, R.id.et_search_orderid_clean);

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rcv_type);
        recyclerView.addItemDecoration(new hat.SpaceItemDecoration(infection.ScreenUtil.getInstance().dpToPx(10.0f, context)));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new PickerAdapter(context, items == null ? null : items.values);
        recyclerView.setAdapter(adapter);

        contentView.findViewById(R.id.tv_reset).setOnClickListener(this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(this);

    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onConfirm(String orderNo, String iocType);
    }

    /**
     * Inner, not static, so its bind code can read and write the dialog's selectedPosition
     * directly.
     */
    public class PickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Context context;
        public List<String> items;

        public PickerAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        public final String getItem(int position) {
            if (items == null || position < 0 || position >= items.size()) {
                return null;
            }
            return items.get(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder PickerViewHolder, int position) {

            String item = getItem(position);
            final PickerViewHolder pickerHolder = (PickerViewHolder) PickerViewHolder;
            pickerHolder.checkBox.setText(item);
            // On every bind, the checked state is set again from the shared index, so recycled
            // holders never carry an old check.
            if (selectedPosition == position) {
                pickerHolder.checkBox.setChecked(true);
            } else {
                pickerHolder.checkBox.setChecked(false);
            }

            final int pos = position;
            pickerHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the checked option unchecks it in place, with no redraw, because no
                    // other cell changes. Selecting a different option calls notifyDataSetChanged
                    // so the old cell rebinds and unchecks; for example, moving from 2 to 5
                    // unchecks cell 2, which keeps a single selection.
                    if (selectedPosition == pos) {//取消选中
                        selectedPosition = -1;
                        pickerHolder.checkBox.setChecked(false);

                    } else {//选中

                        selectedPosition = pos;
                        pickerHolder.checkBox.setChecked(true);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.item_country, parent, false);
            return new PickerViewHolder(view);
        }

        public class PickerViewHolder extends RecyclerView.ViewHolder {

            public CheckBox checkBox;

            /**
             * Constructor. Finds the check box in the item layout.
             *
             * @param v The root View of the XML layout file for this item.
             */
            public PickerViewHolder(View v) {
                super(v);
                checkBox = (CheckBox) v.findViewById(R.id.rb_country);
            }
        }
    }
}
