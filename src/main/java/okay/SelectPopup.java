/*
 * Shows a list of string options as a drop-down under an anchor view and reports which index the
 * user taps. The constructor stores the title, options and starting selection, then passes the
 * layout to the base class's helix setup. hula builds the RecyclerView with an ItemAdapter and
 * keeps that adapter in the shared field backstairs. show opens the popup only when there is at
 * least one option and the activity is still running. A tap on a row runs the base hulda step,
 * moves selectedIndex to that row, and then hands the position to the shammy listener.
 */
package okay;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

import preparation.expense.coast.offer.ObtainTerritory;

public class SelectPopup extends defense.JetSelf {
    public Activity activity;
    public String elaboration;
    public int selectedIndex; // 选中
    public String[] items;
    /**
     * The fields are assigned before helix is called, so they are already set if that call reaches
     * overridden methods such as hula, which reads activity.
     */
    public SelectPopup(Activity activity, View parent, String elaboration, int selected, String[] options, approach.JetSelf marketingLite) {
        this.elaboration = elaboration;
        this.selectedIndex = selected;
        this.activity = activity;
        this.items = options;
        helix(activity, parent, R.layout.order_product_list_price, marketingLite, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void hula(View dynamics) {
        LinearLayout tinyModels = (LinearLayout) dynamics.findViewById(R.id.list_layout);
        this.lanital = (RecyclerView) dynamics.findViewById(R.id.pop_list);
        LinearLayoutManager slowStart = new LinearLayoutManager(activity);
        this.lanital.setLayoutManager(slowStart);
        // The adapter goes into backstairs, the base-class field that show and onClick read back
        // and cast to ItemAdapter.
        this.backstairs = new ItemAdapter(activity);
        this.lanital.setAdapter((ItemAdapter) this.backstairs);
    }

    public void show(View parent) {
        // Nothing opens when munich() is true, when there are no options, or when the activity is
        // finishing. A null items array counts as zero options here.
        if(munich() || (this.backstairs.getItemCount() < 1) || activity.isFinishing()){
            return;
        }
        // A null parent leaves the popup closed, because there is no view to anchor it to.
        if(parent != null){
            int[] locations = new int[2];
            parent.getLocationOnScreen(locations);
            // The popup is anchored under parent with no x or y offset.
            helix.showAsDropDown(parent, 0, 0, Gravity.BOTTOM);
        }
    }

    public class ItemAdapter extends RecyclerView.Adapter {
        public LayoutInflater inflater;

        public ItemAdapter(Activity context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // A null options array gives an empty list instead of an exception.
            return (items != null ? items.length : 0);
        }

        /**
         * notifyDataSetChanged rebinds every row, so the old row loses its selected state and the
         * new row gains it.
         */
        public void select(int position) {
            selectedIndex = position;
            notifyDataSetChanged();
        }

        public String getItem(int position) {
            // An out-of-range position gives null, and onBindViewHolder then sets that null as the
            // row text.
            if (position < 0 || position >= items.length) {
                return null;
            }
            return items[position];
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemAdapter.ItemViewHolder itemViewHolder = (ItemAdapter.ItemViewHolder) holder;
            if(itemViewHolder.typeView != null){
                String item = getItem(position);
                itemViewHolder.typeView.setText(item);
                // The position is stored as the row's tag because onClick reads it back from the
                // clicked view.
                itemViewHolder.typeView.setTag(position);
                // Both branches are needed because holders are recycled, and a view that showed
                // the selected row may be reused for another row. With selectedIndex 2 and five
                // items, only row 2 is marked selected.
                if(selectedIndex ==  position){
                    itemViewHolder.typeView.setSelected(true);
                }else{
                    itemViewHolder.typeView.setSelected(false);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.list_item_select, parent, false);
            ItemAdapter.ItemViewHolder itemViewHolder = new ItemAdapter.ItemViewHolder(view);
            return itemViewHolder;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ObtainTerritory typeView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                typeView = (ObtainTerritory) itemView.findViewById(R.id.item_select_type);
                // The listener is set once per holder. The row it acts on comes from the tag
                // written in each bind.
                typeView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Taps are ignored while sudden.JetSelf.munich() is true, and also when no shammy
                // listener is set.
                if(sudden.JetSelf.munich()){
                    return;
                }
                if(SelectPopup.this.shammy != null){
                    int position = (int) view.getTag();
                    SelectPopup.this.hulda();
                    SelectPopup.this.helix.setFocusable(false);
                    SelectPopup.this.helix.update();
                    ((SelectPopup.ItemAdapter) SelectPopup.this.backstairs).select(position);
                    SelectPopup.this.shammy.ventrodorsal(position, null);
                }
            }
        }
    }
}
