/*
 * Shows a chart type picker as a three-column grid of labels read from a string array, with icons.
 * The entry whose index equals selectedType is highlighted. selectedType starts from the id of
 * ChartSettings' look mode, and refresh reloads it from there. Tapping a cell records that index,
 * dismisses the dialog and reports the index through the callback at once. The confirm button
 * reports the current selectedType unchanged. The inner adapter reads the dialog's types and
 * selectedType fields directly, so changing selectedType and notifying the adapter is enough to
 * redraw the highlight and icons.
 */
package ethics;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

import preparation.expense.coast.offer.TitleTextView;
import preparation.only.simply.minor.IconImageView;

/**
 * K线类型弹窗
 */
public class ChartKTypeDialog extends cool.BaseDialog {
    /**
     * Receives the chosen index as its first argument; the item argument is always passed as null
     * here.
     */
    public approach.OnItemSelectedListener<for_.DataItem> callback;
    public String[] types;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    /**
     * Compared against adapter positions, so the look mode id must match the index of its label in
     * the chart_k_types array.
     */
    public int selectedType = 0;

    public ChartKTypeDialog(Context context, approach.OnItemSelectedListener<for_.DataItem> callback) {
        super(context);
        this.callback = callback;
        this.selectedType = fruit.ChartSettings.getInstance().getLookMode().getId();//取默认的K线类型
    }

    /**
     * Rereads the look mode id so highlight and icons follow a setting changed elsewhere; before
     * initView has built the list, only the field is updated because the adapter is still null.
     */
    public void refresh() {
        this.selectedType = fruit.ChartSettings.getInstance().getLookMode().getId();//取默认的K线类型
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initLayout() {
        layoutId = R.layout.dialog_chart_k_type;
    }

    @Override
    public void initView(View contentView) {
        // The order of this array defines the indices that selectedType and the callback use.
        types = art.ResUtils.getStringArray(R.array.chart_k_types);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.pop_list);
        adapter = new ChartTypeAdapter(activity);
        recyclerView.setAdapter(adapter);
        // Three columns, so for example three labels fill exactly one row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);

        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops repeated taps within the fast-click window so the callback is not fired
                // twice.
                if (sudden.ClickUtils.isFastClick()) {
                    return;
                }
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closing.
                dismiss();
                if (callback != null) {
                    callback.onItemSelected(selectedType, null);
                }
            }
        });
    }

    public class ChartTypeAdapter extends RecyclerView.Adapter {
        public LayoutInflater inflater;

        public ChartTypeAdapter(Activity context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // A null array yields an empty grid instead of failing.
            return types != null ? types.length : 0;
        }

        public String getItem(int position) {
            // Out-of-range positions return null instead of throwing.
            if (position >= 0 && position < types.length) {
                return types[position];
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates ItemHolder instances.
            ItemHolder itemHolder = ((ItemHolder) holder);
            String text = getItem(position);
            TitleTextView itemTitle = itemHolder.title;
            // If the layout has no title view, nothing in the row is bound.
            if (itemTitle != null) {
                // Selected state is set on title, container and image together so that their
                // state-based drawables switch as one.
                if (selectedType == position) {
                    itemTitle.setSelected(true);
                    itemHolder.titleLayout.setSelected(true);
                    itemHolder.image.setSelected(true);
                } else {
                    itemTitle.setSelected(false);
                    itemHolder.titleLayout.setSelected(false);
                    itemHolder.image.setSelected(false);
                }
                itemTitle.setText(text);

                itemHolder.image.setImageBitmap(getIcon(text, position));
                // The position is stored as a tag so that onItemClick can read back which index
                // was tapped.
                itemTitle.setTag(position);
            }
        }

        /**
         * Chooses the icon by comparing the label text with three known label strings rather than
         * by position. It then picks the selected or normal variant by whether position equals
         * selectedType. The size is 44 dp in pixels; for example, density 3 gives 132 px.
         */
        public final Bitmap getIcon(String key, int position) {
            Context context = art.ResUtils.getContext();
            int iconSize = (int) (infection.DisplayUtils.getInstance().getDensity(context) * 44);
            Bitmap bitmap;
            if (key.equals(art.ResUtils.getString(R.string.chart_k_type_candlestick))) {
                if (selectedType == position) {
                    bitmap = three.BitmapUtils.loadBitmap(context, recent.ChartTypeIcons.list_item_k1_selected, iconSize);
                } else {
                    bitmap = three.BitmapUtils.loadBitmap(context, recent.ChartTypeIcons.list_item_k1_normal, iconSize);
                }
            } else if (key.equals(art.ResUtils.getString(R.string.chart_k_type_bar))) {
                if (selectedType == position) {
                    bitmap = three.BitmapUtils.loadBitmap(context, recent.ChartTypeIcons.list_item_k2_selected, iconSize);
                } else {
                    bitmap = three.BitmapUtils.loadBitmap(context, recent.ChartTypeIcons.list_item_k2_normal, iconSize);
                }
            } else if (key.equals(art.ResUtils.getString(R.string.chart_k_type_line))) {
                if (selectedType == position) {
                    bitmap = three.BitmapUtils.loadBitmap(context, recent.ChartTypeIcons.list_item_k3_selected, iconSize);
                } else {
                    bitmap = three.BitmapUtils.loadBitmap(context, recent.ChartTypeIcons.list_item_k3_normal, iconSize);
                }
            } else {
                // Any other label falls back to the selected variant of the first icon, whatever
                // the selection state.
                bitmap = three.BitmapUtils.loadBitmap(context, recent.ChartTypeIcons.list_item_k1_selected, iconSize);
            }
            return bitmap;
        }

        @Override

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View convertView = inflater.inflate(R.layout.list_item_chart_dialog, parent, false);
            return new ItemHolder(convertView);
        }


        public class ItemHolder extends RecyclerView.ViewHolder {
            public TitleTextView title;
            public IconImageView image;
            public View titleLayout;

            public ItemHolder(View itemView) {
                super(itemView);
                titleLayout = itemView.findViewById(R.id.item_title_layout);
                image = itemView.findViewById(R.id.item_image);
                title = itemView.findViewById(R.id.item_title);
                // The whole item layout is the click target, not only the title.
                itemView.findViewById(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(view);
                    }
                });
            }

            public void onItemClick(View view) {
                if (sudden.ClickUtils.isFastClick()) {
                    return;
                }
                // The tapped index is recorded and the dialog dismissed only when a callback is
                // set; otherwise the tap does nothing.
                if (callback != null) {
                    // Reads the tag set in onBindViewHolder, so this requires the row to have been
                    // bound.
                    selectedType = (int) title.getTag();
                    dismiss();
                    callback.onItemSelected(selectedType, null);
                }
            }
        }

    }
}
