/*
 * Bottom dialog that lets the user filter records by order id, by one of three direction boxes, or
 * by a single product chosen from a four-column grid, then reports the choice to an
 * OnConfirmListener. bindView wires the views and queues loadCountries, which fills the grid from
 * ProductManager behind a leading "all" label. The check boxes and the grid write into the shared
 * direction and selectedIndex fields, and onClick reads them on confirm. A non-empty order id
 * overrides both.
 */
package sector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import art.Res;
import bill.wealth.dry.stupid.ClearEditText;
import cool.BaseDialog;
import fantasy.ItemList;
import hat.SpaceItemDecoration;
import hyh.ph.bn.R;
import infection.DisplayUtils;
import resemble.Text;
import sudden.ClickGuard;
import tourist.EditTextHelper;
import whether.Network;

import java.util.List;

public class DirectionFilterDialog extends BaseDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Grid labels shown by countryAdapter; created in bindView and filled by loadCountries.
     */
    public ItemList countries;

    /**
     * Chosen direction value, or null when no direction box is checked; confirm sends null as an
     * empty string.
     */
    public String direction = null;
    public String searchText = "";
    public CheckBox allCheck, buyCheck, sellCheck;
    public OnConfirmListener listener;
    public ClearEditText orderIdInput;
    public CountryAdapter countryAdapter;
    /**
     * Grid position of the selected product, or -1 for none; position 0 is the leading label, not
     * a record.
     */
    public int selectedIndex = -1;
    /**
     * Product records backing the grid; record i is shown at grid position i + 1.
     */
    public position.ProductList records;
    public Context context;

    /**
     * The context must be a FragmentActivity or the cast throws; onClick also casts it to
     * conflict.BaseActivity. initLayout runs first so layoutId is set before initWindow and init.
     */
    public DirectionFilterDialog(Context context) {
        super(context, R.style.BottomAnimDialogStyle);
        this.activity = (FragmentActivity) context;
        this.context = context;
        initLayout();
        initWindow();
        init();
    }

    /**
     * Checks the box matching the current direction; a null direction leaves the boxes untouched,
     * and a value matching neither comparison checks the all box. Each setChecked that changes a
     * box re-enters onCheckedChanged.
     */
    public void updateChecks() {
        if (countries == null) {
            return;
        }
        if (direction != null) {
            if (direction.equals(Text.pick("", ""))) {
                buyCheck.setChecked(true);
                allCheck.setChecked(false);
                sellCheck.setChecked(false);
            } else if (direction.equals(Text.pick("", ""))) {
                buyCheck.setChecked(false);
                allCheck.setChecked(false);
                sellCheck.setChecked(true);
            } else {
                buyCheck.setChecked(false);
                allCheck.setChecked(true);
                sellCheck.setChecked(false);
            }
        }
    }

    /**
     * Unchecking the boxes re-enters onCheckedChanged, which nulls direction; the explicit null
     * also covers boxes that were already unchecked. notifyDataSetChanged rebinds the grid so no
     * product box stays checked.
     */
    public final void resetSelection() {
        allCheck.setChecked(false);
        buyCheck.setChecked(false);
        sellCheck.setChecked(false);
        direction = null;
        selectedIndex = -1;
        countryAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the three direction boxes mutually exclusive. In each branch direction is assigned
     * after the other boxes are cleared, because every box going from checked to unchecked
     * re-enters this method with isChecked false and sets direction to null; assigning last keeps
     * the new value. Unchecking the box itself leaves no direction.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.cb_direction_all) {
            if (isChecked) {
                allCheck.setChecked(true);
                buyCheck.setChecked(false);
                sellCheck.setChecked(false);
                direction = "";
            } else {
                direction = null;
            }
        } else if (id == R.id.cb_direction_buy) {
            if (isChecked) {
                buyCheck.setChecked(true);
                allCheck.setChecked(false);
                sellCheck.setChecked(false);
                direction = Text.pick("", "");
            } else {
                direction = null;
            }
        } else if (id == R.id.cb_direction_ask) {
            if (isChecked) {
                sellCheck.setChecked(true);
                buyCheck.setChecked(false);
                allCheck.setChecked(false);
                direction = Text.pick("", "");
            } else {
                direction = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Without a connection the tap only shows a message; a tap that ClickGuard reports as
        // blocked is ignored.
        if (!Network.isConnected()) {
            ((conflict.BaseActivity) context).showMessage(Res.getString(R.string.no_network_error2));
            return;
        }
        if (ClickGuard.isBlocked()) return;
        int id = v.getId();
        if (id == R.id.tv_reset) {
            // 重置
            orderIdInput.setText("");
            // Clearing the text means a later confirm falls through to the direction and product
            // filter.
            resetSelection();
        } else if (id == R.id.tv_confirm) {
            // 确认
            if (!orderIdInput.getText().toString().trim().equals("")) {
                listener.onFilterConfirmed(orderIdInput.getText().toString().trim(), "", "");
                resetSelection();
                dismiss();
                return;
            }
            String currency = "";
            // For example selectedIndex 3 reads records.get(2); both -1 and 0 leave currency
            // empty.
            if (selectedIndex != -1 && selectedIndex != 0) {
                // index 0 is the "all" entry, so list positions are shifted by one
                int targetIndex = selectedIndex - 1;
                currency = records.get(targetIndex).getString(Text.pick("", ""));
            }
            String directionVal = direction == null ? "" : direction;
            String orderIdVal = "";
            listener.onFilterConfirmed(orderIdVal, directionVal, currency);
            // This path does not call resetSelection, so the boxes and grid choice stay as they
            // were.
            dismiss();
        }
    }

    /**
     * When listByType returns no records nothing is added and the grid stays empty. The leading
     * label goes in first, so each record lands one position after its index in records.
     */
    public final void loadCountries() {
        records = glance.ProductManager.getInstance().listByType(Text.pick("", ""));
        if (records.size() > 0) {
            countries.add(Res.getString(R.string.time_select_type_1));
            for (int i = 0; i < records.size(); i++) {
                String optionId = records.get(i).getString(Text.pick("", ""));
                // Two substrings are stripped from each record's field to form its grid label.
                optionId = optionId.replace(Text.pick("", ""), "");
                optionId = optionId.replace(Text.pick("", ""), "");
                countries.add(optionId);
            }

            if (countries.values.size() > 0) {
                // setItems stores this list reference and rebinds the grid.
                countryAdapter.setItems(countries.values);
            }
        }
    }

    @Override
    public void bindView(View view) {
        // countries must exist before the adapter and updateChecks read it, so it is created
        // first.
        createCountries();
        orderIdInput = view.findViewById(R.id.et_search_orderid);
        EditTextHelper.bindClearButton(orderIdInput, R.id.et_search_orderid_clean);
        allCheck = view.findViewById(R.id.cb_direction_all);
        buyCheck = view.findViewById(R.id.cb_direction_buy);
        sellCheck = view.findViewById(R.id.cb_direction_ask);
        allCheck.setOnCheckedChangeListener(this);
        buyCheck.setOnCheckedChangeListener(this);
        sellCheck.setOnCheckedChangeListener(this);
        RecyclerView productList = view.findViewById(R.id.rcv_product);
        productList.addItemDecoration(new SpaceItemDecoration(DisplayUtils.getInstance().dpToPx(10.0F, context)));
        // Four columns, with 10 dp spacing converted to pixels for this context.
        productList.setLayoutManager(new GridLayoutManager(context, 4));
        // The adapter starts on the still-empty list; loadCountries fills it later.
        countryAdapter = new CountryAdapter(context, countries == null ? null : countries.values);
        productList.setAdapter(countryAdapter);
        view.findViewById(R.id.tv_reset).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        updateChecks();

        // Posting defers loading to a later turn of the UI thread's message queue, after bindView
        // returns.
        view.post(new Runnable() {
            @Override
            public void run() {
                loadCountries();
            }
        });
    }

    // 创建区域数据
    public final void createCountries() {
        countries = new ItemList();
    }

    @Override
    public void initLayout() {
        this.layoutId = R.layout.view_pop_record_loss_filter;
    }

    /**
     * Must be set before confirm is tapped, since onClick calls the listener without a null check.
     */
    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Receives either an order id alone with empty direction and symbol, or an empty order id with
     * the direction and product field, each empty when not chosen.
     */
    public interface OnConfirmListener {
        void onFilterConfirmed(String orderId, String direction, String symbol);
    }

    /**
     * Grid adapter for the product labels; its selection lives in the dialog's selectedIndex, so
     * at most one product is checked.
     */
    public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public List<String> items;

        public CountryAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Returns null for a null list or a position outside it.
         */
        public final String getItem(int pos) {
            if (items != null && pos >= 0 && pos < items.size()) {
                return items.get(pos);
            }
            return null;
        }

        public void setItems(List<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder2, @SuppressLint("RecyclerView") final int position) {
            final String item = getItem(position);
            CountryHolder holder = (CountryHolder) holder2;
            holder.checkBox.setText(item);
            // The box state is set from selectedIndex on every bind because recycled holders keep
            // the previous row's checked state.
            if (selectedIndex == position) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            // Tapping the selected box clears the selection without a rebind; tapping another
            // stores its position and rebinds all rows so the previously checked box unchecks.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedIndex == position) {
                        selectedIndex = -1;
                        holder.checkBox.setChecked(false);
                    } else {
                        selectedIndex = position;
                        holder.checkBox.setChecked(true);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CountryHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_country, parent, false));
        }

        /**
         * 区域Item对象
         */
        public class CountryHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;

            public CountryHolder(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.rb_country);
            }
        }
    }

}
