/*
 * Builds a filter dialog for records with four inputs: a search box for an order id, a grid of
 * record types, a grid of products, and two checkbox groups for status and direction. The
 * selections live in shared fields. typeIndex and productIndex (-1 for none) are written by the
 * two inner grid adapters, and statusFilter and directionFilter (null for none) are written by
 * onCheckedChanged. initView wires the views, restores the checkboxes with syncChecks and posts
 * loadProducts to fill the product grid later. The confirm button turns the current selections
 * into strings and passes them to OnFilterListener, and the reset button clears them.
 */
package plastic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bill.wealth.dry.stupid.ClearEditText;

import hyh.ph.bn.R;

import java.util.List;

public class RecordFilterDialog extends cool.BaseDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static interface OnFilterListener {
        /**
         * Receives the chosen filters, where an empty string means no filter for that field. When
         * an order id is given, the other four arguments are empty.
         */
        void confirm(String orderid, String prdtype, String status, String direct, String productId);
    }

    public Context context;
    public String placeholder = "";
    public ClearEditText searchEdit;
    public fantasy.FilterData typeData;
    public CheckBox statusAll, statusOpen, statusClose;
    public CheckBox directionAll, directionBuy, directionAsk;
    public TypeAdapter typeAdapter;
    public ProductAdapter productAdapter;

    public OnFilterListener filterListener;
    public String statusFilter = null;
    public String directionFilter = null;
    public String emptyText = "";
    /**
     * Products from ProductManager. A product grid position p above 0 maps to entry p-1 here,
     * because position 0 is the extra leading entry.
     */
    public position.ProductList optionsData;

    /**
     * Selected positions in the type grid and the product grid, or -1 for none.
     */
    public int typeIndex = -1;
    public int productIndex = -1;
    /**
     * A value of 1 shows the type/category section in initView, and any other value hides it.
     */
    public int layoutType = 1;

    /**
     * context must be a FragmentActivity because of the cast here, and a conflict.BaseActivity for
     * the no-network toast in onClick. initLayout sets layoutId before inflateContent and
     * initWindow run.
     */
    public RecordFilterDialog(Context context, int type) {
        super(context, R.style.BottomAnimDialogStyle);
        activity = (FragmentActivity) context;
        this.context = context;
        layoutType = type;

        initLayout();
        inflateContent();
        initWindow();
    }

    /**
     * Six type labels in a fixed order. Their positions are the typeIndex values that onClick maps
     * to kinds, so reordering these lines changes which kind is sent. type_6 sits at position 4
     * and type_5 at position 5.
     */
    public final void initTypeData() {
        typeData = new fantasy.FilterData();

        typeData.addType(art.ResUtils.getString(R.string.time_select_type_1));
        typeData.addType(art.ResUtils.getString(R.string.time_select_type_2));
        typeData.addType(art.ResUtils.getString(R.string.time_select_type_3));
        typeData.addType(art.ResUtils.getString(R.string.time_select_type_4));
        typeData.addType(art.ResUtils.getString(R.string.time_select_type_6));
        typeData.addType(art.ResUtils.getString(R.string.time_select_type_5));

    }

    /**
     * Restores the two checkbox groups from the stored filter values. A null filter leaves its
     * group untouched, and a value matching neither decoded constant checks the "all" box. Returns
     * early if initTypeData has not run yet.
     */
    public void syncChecks() {
        if (typeData == null) {
            return;
        }

        if (statusFilter != null) {
            if (statusFilter.equals(resemble.StringCipher.decode("", ""))) {
                statusOpen.setChecked(true);
                statusAll.setChecked(false);
                statusClose.setChecked(false);
            } else if (statusFilter.equals(resemble.StringCipher.decode("", ""))) {
                statusOpen.setChecked(false);
                statusAll.setChecked(false);
                statusClose.setChecked(true);
            } else {
                statusOpen.setChecked(false);
                statusAll.setChecked(true);
                statusClose.setChecked(false);
            }
        }

        if (directionFilter != null) {
            if (directionFilter.equals(resemble.StringCipher.decode("", ""))) {
                directionBuy.setChecked(true);
                directionAll.setChecked(false);
                directionAsk.setChecked(false);
            } else if (directionFilter.equals(resemble.StringCipher.decode("", ""))) {
                directionBuy.setChecked(false);
                directionAll.setChecked(false);
                directionAsk.setChecked(true);
            } else {
                directionBuy.setChecked(false);
                directionAll.setChecked(true);
                directionAsk.setChecked(false);
            }
        }
    } // end method syncChecks

    /**
     * Unchecking a box that was checked fires onCheckedChanged, which already sets its filter to
     * null. The explicit assignments also cover the case where nothing was checked. Both grids are
     * redrawn so their boxes match the -1 indexes.
     */
    public final void resetFilters() {
        directionAll.setChecked(false);
        directionBuy.setChecked(false);
        directionAsk.setChecked(false);

        statusAll.setChecked(false);
        statusOpen.setChecked(false);
        statusClose.setChecked(false);

        statusFilter = null;
        directionFilter = null;
        typeIndex = -1;
        productIndex = -1;

        typeAdapter.notifyDataSetChanged();
        productAdapter.notifyDataSetChanged();
    } // end method resetFilters

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();

        if (id == R.id.cb_status_all) {
            if (isChecked) {
                statusAll.setChecked(true);
                statusOpen.setChecked(false);
                statusClose.setChecked(false);

                // Checking "all" stores a non-null value, so syncChecks can see that a choice was
                // made. onClick sends it the same way as no choice.
                this.statusFilter = "";
            } else {
                this.statusFilter = null;
            }
        } else if (id == R.id.cb_status_open) {
            if (isChecked) {
                statusOpen.setChecked(true);
                statusAll.setChecked(false);
                statusClose.setChecked(false);

                this.statusFilter = resemble.StringCipher.decode("", "");
            } else {
                this.statusFilter = null;
            }
        } else if (id == R.id.cb_status_close) {
            if (isChecked) {
                statusClose.setChecked(true);
                statusOpen.setChecked(false);
                statusAll.setChecked(false);

                this.statusFilter = resemble.StringCipher.decode("", "");
            } else {
                this.statusFilter = null;
            }
        } else if (id == R.id.cb_direction_all) {
            if (isChecked) {
                directionAll.setChecked(true);
                directionBuy.setChecked(false);
                directionAsk.setChecked(false);

                this.directionFilter = "";
            } else {
                this.directionFilter = null;
            }
        } else if (id == R.id.cb_direction_buy) {
            if (isChecked) {
                directionBuy.setChecked(true);
                directionAll.setChecked(false);
                directionAsk.setChecked(false);

                this.directionFilter = resemble.StringCipher.decode("", "");
            } else {
                this.directionFilter = null;
            }
        } else if (id == R.id.cb_direction_ask) {
            if (isChecked) {
                directionAsk.setChecked(true);
                directionBuy.setChecked(false);
                directionAll.setChecked(false);

                this.directionFilter = resemble.StringCipher.decode("", "");
            } else {
                this.directionFilter = null;
            }
        } // end if else
    } // end method onCheckedChanged

    @Override
    public void onClick(View v) {
        // Network availability is checked before the fast-click guard, so neither button acts
        // while offline.
        if (!whether.NetworkUtils.isAvailable()) {
            ((conflict.BaseActivity) context).showToast(art.ResUtils.getString(R.string.no_network_error2));
            return;
        } // end if


        if (sudden.ClickUtils.isFastClick()) {
            return;
        }

        int id = v.getId();

        if (id == R.id.tv_reset) {
            // Reset clears the search box as well as the grids and checkboxes.
            searchEdit.setText("");
            resetFilters();
        } else if (id == R.id.tv_confirm) {


            // A non-blank order id overrides every other filter: only the trimmed id is sent, the
            // selections are cleared and the dialog closes.
            if (!searchEdit.getText().toString().trim().equals("")) {
                filterListener.confirm(searchEdit.getText().toString().trim(), "", "", "", "");
                resetFilters();
                dismiss();
                return;
            }

            // Product id for the listener. It stays empty when no product or the leading entry is
            // chosen. Example: productIndex 3 reads optionsData entry 2.
            String typeStr = "";
            // position 0 is the "all" entry placed before the products
            if (productIndex != -1) {
                if (productIndex == 0) {
                    typeStr = "";
                } else {
                    typeStr = optionsData.get(productIndex - 1).getString(resemble.StringCipher.decode("", ""));
                }
            }


            String kindStr = "";

            // Null filters become empty strings for the listener.
            String directionStr = directionFilter == null ? "" : directionFilter;
            String statusStr = statusFilter == null ? "" : statusFilter;

            // typeIndex values 1 to 5 each map to one kind value. Position 0 (the first type
            // entry) and -1 both send an empty kind.
            switch (typeIndex) {
                case 1:
                    kindStr = resemble.StringCipher.decode("", "");
                    break;
                case 2:
                    kindStr = resemble.StringCipher.decode("", "");
                    break;
                case 3:
                    kindStr = resemble.StringCipher.decode("", "");
                    break;
                case 4:
                    kindStr = resemble.StringCipher.decode("", "");
                    break;
                case 5:
                    kindStr = resemble.StringCipher.decode("", "");
                    break;
                default:
                    break;
            }

            // Unlike the order-id path, the selections are not reset here, so the fields keep
            // their values after dismiss.
            filterListener.confirm("", kindStr, statusStr, directionStr, typeStr);
            dismiss();
        } // end if else
    } // end method onClick

    /**
     * When ProductManager returns any products, adds the first-type label as the leading entry.
     * Then it adds each product's name with two decoded substrings removed and hands
     * typeData.products to the adapter. Each call adds more entries to typeData, and initView
     * creates a new typeData just before posting this.
     */
    public final void loadProducts() {
        // 获取产品列表
        optionsData = glance.ProductManager.getInstance().listByType(resemble.StringCipher.decode("", ""));
        if (optionsData.size() > 0) {
            typeData.addProduct(art.ResUtils.getString(R.string.time_select_type_1));

            for (int m = 0; m < optionsData.size(); m++) {
                typeData.addProduct(optionsData.get(m).getString(resemble.StringCipher.decode("", ""))
                        .replace(resemble.StringCipher.decode("", ""), "").replace(resemble.StringCipher.decode("", ""), ""));
            } // end for m

            if (typeData.products.size() > 0) {
                productAdapter.updateItems(typeData.products);
            }
        } // end if
    }

    @Override
    public void initView(View view) {
        TextView categoryText = view.findViewById(R.id.tv_type_status);
        LinearLayout categoryLayout = view.findViewById(R.id.ll_type_status);

        // The type section is shown only for layoutType 1.
        if (layoutType == 1) {
            categoryText.setVisibility(View.VISIBLE);
            categoryLayout.setVisibility(View.VISIBLE);
        } else {
            categoryText.setVisibility(View.GONE);
            categoryLayout.setVisibility(View.GONE);
        } // end if esle

        // Must run before the adapters below, which take their lists from typeData.
        initTypeData();

        searchEdit = view.findViewById(R.id.et_search_orderid);

        // Links the search box to its clear button view.
        tourist.EditTextHelper.bindClearButton(searchEdit, R.id.et_search_orderid_clean);

        RecyclerView typeRecyclerView = view.findViewById(R.id.rcv_type);
        // Both grids use four columns with 10dp spacing between cells.
        typeRecyclerView.addItemDecoration(new hat.SpaceItemDecoration(infection.DisplayUtils.getInstance().dpToPx(10f, context)));
        typeRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        typeAdapter = new TypeAdapter(context, typeData == null ? null : typeData.types);
        typeRecyclerView.setAdapter(typeAdapter);

        statusAll = view.findViewById(R.id.cb_status_all);
        statusOpen = view.findViewById(R.id.cb_status_open);
        statusClose = view.findViewById(R.id.cb_status_close);

        statusAll.setOnCheckedChangeListener(this);
        statusOpen.setOnCheckedChangeListener(this);
        statusClose.setOnCheckedChangeListener(this);

        directionAll = view.findViewById(R.id.cb_direction_all);
        directionBuy = view.findViewById(R.id.cb_direction_buy);
        directionAsk = view.findViewById(R.id.cb_direction_ask);

        directionAll.setOnCheckedChangeListener(this);
        directionBuy.setOnCheckedChangeListener(this);
        directionAsk.setOnCheckedChangeListener(this);

        RecyclerView productRecyclerView = view.findViewById(R.id.rcv_product);
        productRecyclerView.addItemDecoration(new hat.SpaceItemDecoration(infection.DisplayUtils.getInstance().dpToPx(10f, context)));
        productRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        productAdapter = new ProductAdapter(context, typeData == null ? null : typeData.products);
        productRecyclerView.setAdapter(productAdapter);

        view.findViewById(R.id.tv_reset).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);


        // Runs after the checkbox listeners are attached, so each setChecked here also updates the
        // filter fields through onCheckedChanged.
        syncChecks();

        // Product loading is queued on the view's message queue, so it runs after initView
        // returns. Until then the product grid shows whatever typeData.products already holds.
        view.post(new Runnable() {
            @Override
            public void run() {
                loadProducts();
            }
        });
    }

    @Override
    public void initLayout() {
        // Layout inflated as the dialog content.
        layoutId = R.layout.view_pop_record_filter;
    }

    public void setFilterListener(OnFilterListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Single-choice product grid. The selection is the outer productIndex, which onClick and
     * resetFilters also read and write.
     */
    public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public List<String> items;

        public ProductAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Returns null for a null list or a position out of range.
         */
        public final String getItem(int pos) {
            if (items == null || pos < 0 || pos >= items.size()) {
                return null;
            } // end if

            return items.get(pos);
        }

        /**
         * Swaps in the new list reference and redraws every cell.
         */
        public void updateItems(List<String> newItems) {
            this.items = newItems;

            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CheckHolder(LayoutInflater.from(context).inflate(R.layout.item_country, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final String item = getItem(position);
            final CheckHolder h = (CheckHolder) holder;
            h.checkBox.setText(item);

            // The checked state comes only from productIndex, so a recycled cell never keeps a
            // stale check.
            if (productIndex == position) {
                h.checkBox.setChecked(true);
            } else {
                h.checkBox.setChecked(false);
            } // end if else

            h.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the selected cell clears the selection. Tapping another cell stores
                    // it and redraws all cells so the previous one is unchecked. setChecked sets
                    // the box again after the checkbox's own toggle, so it always matches the
                    // index.
                    if (productIndex == position) {
                        productIndex = -1;
                        h.checkBox.setChecked(false);
                    } else {
                        productIndex = position;//当前选中的position
                        h.checkBox.setChecked(true);
                        notifyDataSetChanged();
                    }

                }
            });


        }

        /**
         * Each cell is a single checkbox from the item_country layout.
         */
        public class CheckHolder extends RecyclerView.ViewHolder {

            public CheckBox checkBox;

            public CheckHolder(View itemView) {
                super(itemView);

                checkBox = itemView.findViewById(R.id.rb_country);
            }
        }
    }

    /**
     * Type grid with the same single-choice rule as ProductAdapter, stored in typeIndex. Its list
     * is fixed when it is built, and nothing here replaces it.
     */
    public class TypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public List<String> items;

        public TypeAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;

        }

        public final String getItem(int pos) {
            if (items == null || pos < 0 || pos >= items.size()) {
                return null;
            } // end if

            return items.get(pos);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CheckHolder(LayoutInflater.from(context).inflate(R.layout.item_country, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final String item = getItem(position);
            final CheckHolder h = (CheckHolder) holder;
            h.checkBox.setText(item);

            if (typeIndex == position) {
                h.checkBox.setChecked(true);
            } else {
                h.checkBox.setChecked(false);
            } // end if else

            h.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same toggle as in ProductAdapter. typeIndex is the value that onClick's
                    // switch maps to a kind.
                    if (typeIndex == position) {
                        typeIndex = -1;
                        h.checkBox.setChecked(false);
                    } else {
                        typeIndex = position;
                        h.checkBox.setChecked(true);
                        notifyDataSetChanged();
                    }

                }
            });


        }

        /**
         * Same single-checkbox cell as ProductAdapter uses.
         */
        public class CheckHolder extends RecyclerView.ViewHolder {

            public CheckBox checkBox;

            public CheckHolder(View itemView) {
                super(itemView);

                checkBox = itemView.findViewById(R.id.rb_country);
            }
        }
    }


}
