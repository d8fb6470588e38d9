/*
 * Backs a RecyclerView list of addresses kept in a DataList, binding each entry's fields into
 * AddressHolder rows and choosing the row style from a flag on the entry. Both clickable views in
 * a row lead to onItemClick, which finds the entry through the position stored as the row tag
 * during binding. From there it either reports the entry to the supplied listener or opens an
 * edit/delete popup. A successful delete request through WalletApi removes the matching entry and
 * shows the empty view once the list is empty.
 */
package enterprise;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.RequestCallback;

import hyh.ph.bn.R;

import java.util.List;

/*
 * 地址列表
 * */
public class AddressAdapter extends regard.BaseRecyclerAdapter {

    /**
     * The adapter owns this list; setItems and addItems copy entries into it rather than keeping
     * the caller's list object.
     */
    public position.DataList items = new position.DataList();

    /**
     * Created once per adapter from the activity and used here only for delete requests.
     */
    public afternoon.WalletApi walletInfo;
    public View emptyView;
    /**
     * Receives taps on a row's content area; when null, those taps do nothing.
     */
    public approach.OnItemActionListener itemClickListener;
    /**
     * Both this and editTypes are recreated each time the edit menu opens, so they hold the last
     * popup shown and its labels.
     */
    public okay.ListPopup actionMenu;
    public String[] editTypes;

    public AddressAdapter(Activity activity, RecyclerView recyclerView, View emptyView, approach.OnItemActionListener itemClickListener) {
        super(activity, recyclerView);
        walletInfo = new afternoon.WalletApi(activity);
        this.emptyView = emptyView;
        this.itemClickListener = itemClickListener;
    }

    /*
     * 设置列表内容
     * */
    public void setItems(position.DataList items) {
        // Clears then copies, so later changes to the argument list do not reach the adapter;
        // every row is then rebound.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /*
     * 增加列表项目
     * */
    public void addItems(position.DataList items) {
        // Appends without clearing, so entries already present are kept, duplicates included, and
        // all rows are rebound.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /*
     * 根据索引获取列表项
     * */
    public model.DataItem getItem(int position) {
        // Out-of-range positions such as -1 or size() give null instead of throwing, and every
        // caller here skips null entries.
        if (items != null && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public void refresh() {

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so after a removal the entries below the removed one get new ids.
        return position;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_draw_ut_address;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, int viewType) {
        return new AddressHolder(view);
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void onBindPayloads(RecyclerView.ViewHolder holder, List payloads) {

    }

    /*
     * 绑定数据
     * */
    public final void bindItem(RecyclerView.ViewHolder holder, int position) {
        AddressHolder varyHolder = (AddressHolder) holder;
        final model.DataItem item = getItem(position);
        if (item != null) {
            // Stores the adapter position on the row so onItemClick can find the entry later; each
            // rebind after an insert or removal overwrites it.
            varyHolder.itemView.setTag(position);
            varyHolder.idText.setText(item.getString(resemble.StringDecoder.decode("", "")));
            varyHolder.typeText.setText(item.getString(resemble.StringDecoder.decode("", "")));
            varyHolder.addressText.setText(item.getString(resemble.StringDecoder.decode("", "")));
            // The first flag picks between two row styles, and only the first shows the more
            // button, so the edit menu can only be opened for entries with this flag set.
            if (item.getBoolean(resemble.StringDecoder.decode("", ""))) {
                varyHolder.idText.setBackgroundResource(R.drawable.depo_address_bg);
                varyHolder.addressText.setTextColor(activity.getResources().getColor(R.color.color_b));
                varyHolder.defaultText.setTextColor(activity.getResources().getColor(R.color.color_b));
                varyHolder.defaultText.setText(art.ResUtils.getString(R.string.depo_ut_draw_add_title6));
                varyHolder.moreButton.setVisibility(View.VISIBLE);
                // Within the first style, a second flag decides whether the default label is
                // visible; the second style always shows its label.
                if (item.getBoolean(resemble.StringDecoder.decode("", ""))) {
                    varyHolder.defaultText.setVisibility(View.VISIBLE);
                } else {
                    varyHolder.defaultText.setVisibility(View.GONE);
                }
            } else {
                varyHolder.idText.setBackgroundResource(R.drawable.depo_address_bg_enable);
                varyHolder.addressText.setTextColor(activity.getResources().getColor(R.color.color_c));
                varyHolder.defaultText.setTextColor(activity.getResources().getColor(R.color.color_c));
                varyHolder.defaultText.setText(art.ResUtils.getString(R.string.depo_ut_draw_add_title9));
                varyHolder.defaultText.setVisibility(View.VISIBLE);
                varyHolder.moreButton.setVisibility(View.GONE);
            }
        }
    }

    /*
     * 根据字段值移除项目，列表为空时显示空视图
     * */
    public void removeByName(String name) {
        // 移除项目
        for (int i = 0; i < items.size(); i++) {
            model.DataItem item = items.get(i);
            if (item != null) {
                // Matches the decoded field against name and removes only the first matching
                // entry, because the loop breaks right after.
                if (item.getString(resemble.StringDecoder.decode("", "")).equals(name)) {
                    items.remove(i);
                    notifyItemRemoved(i);
                    // Rebinds the rows that moved up so their stored tag positions stay correct;
                    // for example, removing index 1 from five entries leaves four and rebinds
                    // positions 1 to 3, a count of 3.
                    notifyItemRangeChanged(i, items.size() - i);
                    break;
                }
            }
        }
        // Runs whether or not an entry matched, and swaps the list for the empty view once no
        // entries remain.
        if (items.size() < 1) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up a row's views once and routes both the more button and the content area into
     * onItemClick.
     */
    public class AddressHolder extends RecyclerView.ViewHolder {
        public View contentView;
        public TextView typeText;
        public TextView idText;
        public TextView addressText;
        public TextView defaultText;
        public ImageView moreButton;

        public AddressHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.rl_content);
            typeText = itemView.findViewById(R.id.tvItemType);
            idText = itemView.findViewById(R.id.tvItemId);
            defaultText = itemView.findViewById(R.id.tvItemDefault);
            moreButton = itemView.findViewById(R.id.tvItemMore);
            addressText = itemView.findViewById(R.id.tvItemAddress);
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
        }

        /*
        * 显示修改或删除菜单
        * */
        public final void showEditMenu(final model.DataItem item) {
            // Labels come from a string array; index 0 means edit and every other index means
            // delete, so the array order must match that mapping.
            editTypes = art.ResUtils.getStringArray(R.array.address_edit_type_list);
            actionMenu = new okay.ListPopup(activity, moreButton, "", -1, editTypes, new approach.OnItemActionListener() {
                @Override
                public void onItemAction(int position, final model.DataItem positionItem) {
                    if (position == 0) {
                        // 修改地址
                        anger.PageNavigator.openEditAddress(activity, item.getString(resemble.StringDecoder.decode("", "")), item, resemble.StringDecoder.decode("", ""));
                    } else {
                        // 删除地址
                        deleteAddress(item);
                    }
                }
            });
            // Gives the popup a non-null background drawable that holds no bitmap, so nothing
            // visible is drawn behind the menu.
            actionMenu.popupWindow.setBackgroundDrawable(new BitmapDrawable(art.ResUtils.getAppContext().getResources(), (Bitmap) null));
            actionMenu.show(moreButton);
        }

        /*
        * 删除地址
        * */
        public final void deleteAddress(final model.DataItem item) {
            // Loading is hidden on both the success and failure paths, so each request ends with
            // the indicator dismissed.
            activity.showLoading();
            walletInfo.deleteAddress(activity, item.getString(resemble.StringDecoder.decode("", "")), new RequestCallback() {
                @Override
                public void onFailure(String code, String message) {
                    activity.showMessage(message);
                    activity.hideLoading();
                }

                @Override
                public void onSuccess(Object result) {
                    especially.EventTracker.getInstance().logEvent(resemble.StringDecoder.decode("", ""), new Bundle());
                    activity.showMessage(art.ResUtils.getString(R.string.depo_ut_draw_tips2));
                    // Removes by the field value of the item captured when the menu opened, not by
                    // position, since positions can shift while the request is pending.
                    removeByName(item.getString(resemble.StringDecoder.decode("", "")));
                    activity.hideLoading();
                }
            });
        }

        public void onItemClick(View view) {
            // 防快速双击
            if (assign.TimeUtil.checkInterval()) {
                return;
            }
            // Reads the position stored by bindItem; getItem then returns null if that position is
            // no longer in range, and the click is dropped.
            int position = (int) itemView.getTag();
            final model.DataItem item = getItem(position);
            if (item != null) {
                // Both listeners call this method, so the clicked view's id decides between
                // opening the menu and notifying itemClickListener.
                if (view.getId() == R.id.tvItemMore) {
                    showEditMenu(item);
                } else if (view.getId() == R.id.rl_content) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemAction(position, item);
                    }
                }
            }
        }
    }
}
