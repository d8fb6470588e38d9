/*
 * Feeds a RecyclerView with rows built from a RadioList of RadioItem entries. Each row shows a
 * title looked up through ProductManager, a subtitle, left and right values, and a read-only
 * SeekBar. bindItem writes the row's position into the item view's tag. The holder's click handler
 * reads that tag back to fetch the item and hand it to the listener, so a click relies on an
 * earlier bind of that holder.
 */
package follow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.FontHolder;
import for_.RadioItem;
import photo.Theme;
import position.RadioList;
import resemble.Decoder;
import sudden.ClickGuard;

import hyh.ph.bn.R;

public class RadioAdapter extends RecyclerView.Adapter {

    /**
     * The constructor always starts this as an empty RadioList, and replaceList and updateList
     * change this same instance rather than swapping it.
     */
    public RadioList list;

    public LayoutInflater inflater = null;
    public approach.OnItemClickListener<RadioItem> listener = null;
    public Context context;

    public RadioAdapter(Activity activity, approach.OnItemClickListener<RadioItem> l) {
        inflater = activity.getLayoutInflater();
        listener = l;
        list = new RadioList();
        this.context = activity;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public final void bindItem(RecyclerView.ViewHolder holder, int position) {
        RadioViewHolder radioViewHolder = (RadioViewHolder) holder;
        RadioItem item = getItem(position);
        if (item != null) {
            // The position stored here is what handleClick later reads back. A recycled holder
            // gets its tag overwritten on each rebind.
            radioViewHolder.itemView.setTag(position);

            radioViewHolder.title.setTextColor(Theme.current().textColor);
            String id = item.pick(Decoder.decode("", ""));
            // The picked id is a key into ProductManager. When no product matches, the title is
            // cleared so it does not keep a recycled row's text.
            for_.Product radio = glance.ProductManager.getInstance().getItemByKey(id);
            if (radio != null) {
                radioViewHolder.title.setText(radio.getString(Decoder.decode("", "")));
            } else {
                radioViewHolder.title.setText("");
            }

            radioViewHolder.subtitle.setText(item.pick(Decoder.decode("", "")));

            String fromStr = item.pick(Decoder.decode("", ""));
            radioViewHolder.left.setText(fromStr + Decoder.decode("", ""));
            String toStr = item.pick(Decoder.decode("", ""));
            radioViewHolder.right.setText(toStr + Decoder.decode("", ""));
            // The seek bar shows the same from value, parsed as a float and truncated toward zero,
            // so "42.9" gives progress 42 and "-0.5" gives 0.
            int prog = (int) Float.parseFloat(fromStr);
            radioViewHolder.seekBar.setProgress(prog);
        }

    }

    public RadioItem getItem(int position) {
        // Returns null for any position outside 0..size-1 or when list is null, and bindItem then
        // leaves the row as it was.
        return list != null && (position >= 0 && position < list.size()) ? list.get(position) : null;
    }


    /**
     * Replaces the contents in place, then redraws every row through notifyDataSetChanged.
     */
    public void replaceList(RadioList l) {
        list.clear();
        list.addAll(l);
        notifyDataSetChanged();
    }

    /**
     * Appends l after the current rows and then refreshes all of them, not just the new ones.
     */
    public void updateList(RadioList l) {
        list.addAll(l);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_home_radio, parent, false);
        return new RadioViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row's id changes whenever rows are inserted or removed
        // before it.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public class RadioViewHolder extends RecyclerView.ViewHolder {

        public TextView subtitle;
        public TextView title;
        public TextView left;
        public TextView right;
        public SeekBar seekBar;

        public RadioViewHolder(View itemView) {
            super(itemView);

            subtitle = (TextView) itemView.findViewById(R.id.tv_sub_title);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            left = (TextView) itemView.findViewById(R.id.tv_left);
            right = (TextView) itemView.findViewById(R.id.tv_right);

            seekBar = (SeekBar) itemView.findViewById(R.id.radio_seek);
            // Disabled so the bar only displays progress and ignores touch.
            seekBar.setEnabled(false);

            // The shared typeface is applied only to the two value labels, and only when
            // FontHolder holds one.
            if (FontHolder.get().typeface != null) {
                left.setTypeface(FontHolder.get().typeface);
                right.setTypeface(FontHolder.get().typeface);
            }

            // Clicks are taken on the inner item_layout view, while the position comes from the
            // tag on the holder's root itemView.
            itemView.findViewById(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick(v);
                }
            });
        }

        public void handleClick(View v) {
            // With no listener the click does nothing, and while ClickGuard.isBlocked() reports
            // true it is dropped as well.
            if (listener != null) {
                if (ClickGuard.isBlocked()) return;
                // Unboxes the tag set by bindItem. The item is fetched again here, so it is null
                // if the list has shrunk below that position since the bind.
                int position = (Integer) itemView.getTag();
                listener.onItemClick(position, getItem(position));
            }
        }

    }

}
