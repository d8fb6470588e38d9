/*
 * Shows a filter dialog whose confirm button hands either an order ID or a type, direction and
 * product choice to an OnFilterConfirmListener. initView binds the views, builds the type and
 * product labels with buildFilterData and attaches two four-column grid adapters. The selection
 * lives on the dialog itself in timeSelected, categorySelected and direction. The inner adapters
 * read and write the two indexes, the direction check boxes write direction, and onClick reads all
 * three when confirming.
 */
package south;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

import java.util.List;

public class FilterDialog extends cool.BaseDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public EditText searchEdit;
    public TextView titleView;
    public CheckBox allCheckBox;
    public CheckBox buyCheckBox;
    public CheckBox askCheckBox;
    public ProductAdapter productAdapter;
    public TypeAdapter typeAdapter;
    public OnFilterConfirmListener listener;
    public Context context;
    public fantasy.FilterData filterData;
    public position.ProductList typeNames;
    /**
     * null means no direction box is checked; the all box stores "", and buy and ask store decoded
     * strings.
     */
    public String direction = null;
    /**
     * Index of the checked cell in filterData.types, or -1 for none.
     */
    public int timeSelected = -1;
    /**
     * Index of the checked product cell, or -1; cell 0 is the leading all entry, so cell i+1 maps
     * to typeNames entry i.
     */
    public int categorySelected = -1;
    /**
     * 1 and 2 choose the title and the set of type labels that buildFilterData adds.
     */
    public int mode = 1;

    /**
     * context is cast to FragmentActivity here, so it must be one.
     */
    public FilterDialog(Context context, int mode) {
        super(context, R.style.BottomAnimDialogStyle);
        this.activity = (FragmentActivity) context;
        this.context = context;
        this.mode = mode;
        initLayout();
        inflateContent();
        initWindow();
    }

    /**
     * Unchecking a box that was checked runs onCheckedChanged, which already nulls direction; the
     * explicit null covers the case where none was checked. The adapters then rebind so every cell
     * shows unchecked.
     */
    public final void resetSelection() {
        allCheckBox.setChecked(false);
        buyCheckBox.setChecked(false);
        askCheckBox.setChecked(false);
        direction = null;

        categorySelected = -1;
        timeSelected = -1;

        typeAdapter.notifyDataSetChanged();
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a fresh FilterData on each call and writes the title, so titleView must be bound
     * first. Mode 1 adds five type labels and mode 2 adds six, both starting with the same label;
     * any other mode adds none here. The product list starts with that label too, then one cleaned
     * name per typeNames entry in the same order, which onClick relies on when it subtracts 1.
     */
    public final void buildFilterData() {
        filterData = new fantasy.FilterData();

        if (mode == 1) {
            titleView.setText(art.ResUtils.getString(R.string.news_calendar_status));

            filterData.addType(art.ResUtils.getString(R.string.time_select_type_1));
            filterData.addType(art.ResUtils.getString(R.string.successed));
            filterData.addType(art.ResUtils.getString(R.string.un_auto));
            filterData.addType(art.ResUtils.getString(R.string.unfuse));
            filterData.addType(art.ResUtils.getString(R.string.system_cancel));

        } else if (mode == 2) {
            titleView.setText(art.ResUtils.getString(R.string.news_project));

            filterData.addType(art.ResUtils.getString(R.string.time_select_type_1));
            filterData.addType(art.ResUtils.getString(R.string.delivery_success));
            filterData.addType(art.ResUtils.getString(R.string.delivery_cancel));
            filterData.addType(art.ResUtils.getString(R.string.delivery_fail));
            filterData.addType(art.ResUtils.getString(R.string.delivery_open_mobi));
            filterData.addType(art.ResUtils.getString(R.string.delivery_open_price));
        }

        typeNames = glance.ProductManager.getInstance().listByType(resemble.StringDecoder.decode("", ""));

        filterData.addProduct(art.ResUtils.getString(R.string.time_select_type_1));
        for (int i = 0; i < typeNames.size(); i++) {
            String productName = typeNames.get(i).getString(resemble.StringDecoder.decode("", "")).replace(resemble.StringDecoder.decode("", ""), "");
            productName = productName.replace(resemble.StringDecoder.decode("", ""), "");
            filterData.addProduct(productName);
        }
    }

    /**
     * Makes the three direction boxes act as a single choice. Unchecking the other two re-enters
     * this method with isChecked false, which sets direction to null. direction is therefore
     * assigned only after those calls, or it would be lost. Unchecking the checked box leaves no
     * direction.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int check_id = buttonView.getId();
        if (check_id == R.id.cb_direction_all) {
            if (isChecked) {
                allCheckBox.setChecked(true);
                buyCheckBox.setChecked(false);
                askCheckBox.setChecked(false);
                direction = "";
            } else {
                direction = null;
            }
        } else if (check_id == R.id.cb_direction_buy) {
            if (isChecked) {
                buyCheckBox.setChecked(true);
                allCheckBox.setChecked(false);
                askCheckBox.setChecked(false);
                direction = resemble.StringDecoder.decode("", "");
            } else {
                direction = null;
            }
        } else if (check_id == R.id.cb_direction_ask) {
            if (isChecked) {
                askCheckBox.setChecked(true);
                buyCheckBox.setChecked(false);
                allCheckBox.setChecked(false);
                direction = resemble.StringDecoder.decode("", "");
            } else {
                direction = null;
            }
        }
    }

    /**
     * Returns early without a network connection, showing a toast through a cast to
     * conflict.BaseActivity, or when the click is flagged as too fast. A non-empty trimmed search
     * text wins over every other choice: only the order ID is sent, the selection is reset and the
     * dialog closes.
     */
    @Override
    public void onClick(View v) {
        if (!whether.NetworkUtils.isConnected()) {
            ((conflict.BaseActivity) context).showToast(art.ResUtils.getString(R.string.no_network_error2));
            return;
        }
        if (sudden.ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_reset) {
            searchEdit.setText("");
            resetSelection();
        } else if (id == R.id.tv_confirm) {
            if (!searchEdit.getText().toString().trim().equals("")) {
                listener.onConfirm(searchEdit.getText().toString().trim(), "", "", "");
                resetSelection();
                dismiss();
                return;
            }
            String product = "";
            // Both no selection (-1) and the leading all cell (0) send an empty product.
            if (categorySelected == -1 || categorySelected == 0) {
                product = "";
            } else {
                // index 0 of the product list is the "all" entry
                product = typeNames.get(categorySelected - 1).getString(resemble.StringDecoder.decode("", ""));
            }
            String type_str = "";
            // Type cells 1 to 5 map to fixed strings, while cell 0 and no selection send an empty
            // string. Mode 1 has five labels, so case 5 is reached only in mode 2.
            switch (timeSelected) {
                case 1:
                    type_str = resemble.StringDecoder.decode("", "");
                    break;
                case 2:
                    type_str = resemble.StringDecoder.decode("", "");
                    break;
                case 3:
                    type_str = resemble.StringDecoder.decode("", "");
                    break;
                case 4:
                    type_str = resemble.StringDecoder.decode("", "");
                    break;
                case 5:
                    type_str = resemble.StringDecoder.decode("", "");
                    break;
                default:
                    type_str = "";
            }

            String direction_str = direction == null ? "" : direction;
            this.listener.onConfirm("", type_str, direction_str, product);
            // This path closes without resetting, so timeSelected, categorySelected and direction
            // keep their values.
            dismiss();
        }
    }

    /**
     * The string matched first checks buy, the second checks ask, and any other non-null value,
     * including "", checks all; null changes nothing. The listeners are attached before initView
     * calls this, so these setChecked calls run onCheckedChanged, which sets direction again from
     * the box left checked.
     */
    public void restoreChecks() {
        if (filterData == null) {
            return;
        }
        if (this.direction != null) {
            if (this.direction.equals(resemble.StringDecoder.decode("", ""))) {
                buyCheckBox.setChecked(true);
                allCheckBox.setChecked(false);
                askCheckBox.setChecked(false);
            } else if (this.direction.equals(resemble.StringDecoder.decode("", ""))) {
                buyCheckBox.setChecked(false);
                allCheckBox.setChecked(false);
                askCheckBox.setChecked(true);
            } else {
                buyCheckBox.setChecked(false);
                allCheckBox.setChecked(true);
                askCheckBox.setChecked(false);
            }
        }
    }

    @Override
    public void initView(View view) {
        // titleView is bound before buildFilterData because that method writes the title.
        this.titleView = (TextView) view.findViewById(R.id.rcv_type_name);
        buildFilterData();

        searchEdit = (EditText) view.findViewById(R.id.et_search_orderid);
        tourist.EditTextHelper.bindClearButton(searchEdit, R.id.et_search_orderid_clean);

        RecyclerView type_rcv = (RecyclerView) view.findViewById(R.id.rcv_type);
        type_rcv.addItemDecoration(new hat.SpaceItemDecoration(infection.DisplayUtils.getInstance().dpToPx(10.0F, this.context)));
        type_rcv.setLayoutManager(new GridLayoutManager(this.context, 4));
        type_rcv.setAdapter(typeAdapter = new TypeAdapter(this.context, filterData == null ? null : filterData.types));

        allCheckBox = (CheckBox) view.findViewById(R.id.cb_direction_all);
        buyCheckBox = (CheckBox) view.findViewById(R.id.cb_direction_buy);
        askCheckBox = (CheckBox) view.findViewById(R.id.cb_direction_ask);
        allCheckBox.setOnCheckedChangeListener(this);
        buyCheckBox.setOnCheckedChangeListener(this);
        askCheckBox.setOnCheckedChangeListener(this);

        RecyclerView product_rcv = (RecyclerView) view.findViewById(R.id.rcv_product);
        product_rcv.addItemDecoration(new hat.SpaceItemDecoration(infection.DisplayUtils.getInstance().dpToPx(10.0F, this.context)));
        product_rcv.setLayoutManager(new GridLayoutManager(this.context, 4));
        product_rcv.setAdapter(productAdapter = new ProductAdapter(this.context, filterData != null ? filterData.products : null));
        view.findViewById(R.id.tv_reset).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);

        // Runs last, so the direction listeners and both adapters already exist.
        restoreChecks();
    }

    public void setListener(OnFilterConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void initLayout() {
        layoutId = R.layout.view_pop_record_css_filter;
    }

    /**
     * onConfirm takes the order ID, type string, direction string and product string in that
     * order; onClick fills either the first alone or the last three, leaving the rest empty.
     */
    public interface OnFilterConfirmListener {
        void onConfirm(String orderID, String time_str, String operation_str, String product_str);
    }

    /**
     * As an inner class it shares the dialog's categorySelected, so the index it writes is the one
     * onClick reads.
     */
    public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public List<String> items;

        public ProductAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Returns null for a null list or an index outside 0 to size - 1.
         */
        public final String itemAt(int itemPosition) {
            if (items != null && itemPosition >= 0 && itemPosition < items.size()) {
                return items.get(itemPosition);
            } else {
                return null;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            String item = itemAt(position);
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            productViewHolder.checkBox.setText(item);
            if (categorySelected == position) {
                productViewHolder.checkBox.setChecked(true);
            } else {
                productViewHolder.checkBox.setChecked(false);
            }
            // Tapping the checked cell clears the selection and unchecks only that view. Tapping
            // another cell stores its position and rebinds the whole grid so the previous cell
            // shows unchecked. position is captured at bind time and renewed on each rebind.
            productViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (categorySelected == position) {
                        categorySelected = -1;
                        productViewHolder.checkBox.setChecked(false);
                    } else {
                        categorySelected = position;
                        productViewHolder.checkBox.setChecked(true);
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
            // Both adapters inflate item_country and use its rb_country check box as the cell.
            LayoutInflater inflater = LayoutInflater.from(context);
            final View view = inflater.inflate(R.layout.item_country, parent, false);
            return new ProductViewHolder(view);
        }

        public class ProductViewHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;

            public ProductViewHolder(View itemView) {
                super(itemView);
                checkBox = (CheckBox) itemView.findViewById(R.id.rb_country);
            }
        }
    }

    /**
     * Works like ProductAdapter but over the type labels, sharing timeSelected with onClick.
     */
    public class TypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public List<String> items;

        public TypeAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        public final String itemAt(int itemPosition) {
            if (items != null && itemPosition >= 0 && itemPosition < items.size()) {
                return items.get(itemPosition);
            } else {
                return null;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            String country = itemAt(position);
            TypeViewHolder typeViewHolder = (TypeViewHolder) holder;
            typeViewHolder.checkBox.setText(country);
            if (timeSelected == position) {
                typeViewHolder.checkBox.setChecked(true);
            } else {
                typeViewHolder.checkBox.setChecked(false);
            }
            typeViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (timeSelected == position) {
                        timeSelected = -1;
                        typeViewHolder.checkBox.setChecked(false);
                    } else {
                        timeSelected = position;
                        typeViewHolder.checkBox.setChecked(true);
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
            final View view = inflater.inflate(R.layout.item_country, parent, false);
            return new TypeViewHolder(view);
        }

        public class TypeViewHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;

            public TypeViewHolder(View itemView) {
                super(itemView);
                checkBox = (CheckBox) itemView.findViewById(R.id.rb_country);
            }
        }
    }
}
