/*
 * RecyclerView adapter that shows data items as rows, each with an icon, a title and an optional
 * tip label. setItems swaps in a new list and redraws every row. Each bind stores the row's
 * position in the item view's tag, and the holder's click handler reads it back to pass the
 * position and item to the listener. One kind of row, picked by its title, takes its text and icon
 * from the session's trade mode and a session flag instead of from the item.
 */
package flow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.UserSession;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {

    /**
     * Null is allowed here: getItemCount and getItem treat a null list as empty.
     */
    public List<? extends for_.DataItem> items;
    public LayoutInflater inflater = null;
    public approach.OnItemClickListener listener = null;

    /**
     * The activity is used only for its inflater. An empty list is set so the count is 0 until
     * setItems is called.
     */
    public HomeAdapter(Activity type_view, approach.OnItemClickListener listener) {
        inflater = type_view.getLayoutInflater();
        this.listener = listener;
        items = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setItems(List<? extends for_.DataItem> items) {
        // Keeps the given list object itself, so later changes to that list appear only after
        // another notify.
        this.items = items;
        // Rebinds all visible rows, because no per-item change information is available.
        this.notifyDataSetChanged();
    }

    public for_.DataItem getItem(int pos) {
        // Out-of-range positions give null rather than throwing; with 3 items, pos 3 or -1 returns
        // null.
        if (items == null || pos < 0 || pos >= items.size()) return null;
        return items.get(pos);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_type, int position) {
        //数据绑定
        ItemHolder holder = (ItemHolder)holder_type;
        for_.DataItem resId = getItem(position);
        // An unbindable row keeps whatever a recycled holder last showed.
        if (resId == null || holder == null) return;

        // The title stored under a decoded key picks the branch below and is not itself displayed
        // in the special case.
        String title = resId.getString(resemble.StringCodec.decode("",""));

        // Must be set on every bind because holders are reused; onItemClick reads this tag back as
        // the adapter position.
        holder.itemView.setTag(position);

        if (title.equals(resemble.StringCodec.decode("",""))) {
            // Trade mode 2 gets the real-trade title and icon with the tip hidden; other modes
            // fall through to the demo variants.
            if (UserSession.getInstance().getTradeMode() == 2) {
                holder.titleView.setText(art.ResUtils.getString(R.string.main_trade_real_title));
                holder.iconView.setImageBitmap(three.ImageLoader.loadBitmap(art.ResUtils.getContext(), recent.ChannelIcons.tradeIcon));
                holder.tipView.setVisibility(View.INVISIBLE);
            } else if (!UserSession.getInstance().getBoolean(resemble.StringCodec.decode("",""), true)) {
                holder.titleView.setText(art.ResUtils.getString(R.string.main_trade_demo_title_1));
                holder.iconView.setImageBitmap(three.ImageLoader.loadBitmap(art.ResUtils.getContext(), recent.ChannelIcons.demoTradeIcon));
                holder.tipView.setText(art.ResUtils.getString(R.string.me_tip_demo_title));
                holder.tipView.setVisibility(View.VISIBLE);
            } else {
                holder.titleView.setText(art.ResUtils.getString(R.string.main_trade_demo_title));
                holder.iconView.setImageBitmap(three.ImageLoader.loadBitmap(art.ResUtils.getContext(), recent.ChannelIcons.tradeIcon));
                holder.tipView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Every branch sets the tip visibility, so a recycled holder never keeps a tip from
            // another row. INVISIBLE keeps the tip's layout space.
            if (title.equals(resemble.StringCodec.decode("",""))) {
                holder.tipView.setText(art.ResUtils.getString(R.string.system_activity_new_title));
                holder.tipView.setVisibility(View.VISIBLE);
            } else if (title.equals(resemble.StringCodec.decode("",""))) {
                holder.tipView.setText(art.ResUtils.getString(R.string.system_activity_recomm));
                holder.tipView.setVisibility(View.VISIBLE);
            } else
                holder.tipView.setVisibility(View.INVISIBLE);

            holder.titleView.setText(resId.getString(resemble.StringCodec.decode("","")));

            // The item supplies an icon name, which is resolved to a bitmap through the app
            // context.
            String text = resId.getString(resemble.StringCodec.decode("",""));
            holder.iconView.setImageBitmap(three.ImageLoader.loadBitmap(art.ResUtils.getContext(), text));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup itemGroup, int i) {
        //加载布局
        View root = inflater.inflate(R.layout.item_home_my, itemGroup, false);
        ItemHolder holder = new ItemHolder(root);
        return holder;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row index, not the item's content.
        return position;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView tipView;

        public ItemHolder(View root) {
            super(root);
            titleView = (TextView)root.findViewById(R.id.tv);
            iconView = (ImageView)root.findViewById(R.id.iv_img);
            tipView = (TextView)root.findViewById(R.id.item_new_tips);
            // Only the inner click area reacts, not the whole item view.
            root.findViewById(R.id.rl_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
        }

        public void onItemClick(View v){
            if (listener != null) {
                int pos = (Integer)itemView.getTag();
                // The item is read from the list directly, so the listener gets the same object
                // the row was bound from.
                listener.onItemClick(pos, items.get(pos));
            }
        }
    }
}
