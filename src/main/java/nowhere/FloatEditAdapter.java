/*
 * Shows entries loaded from the shared selection cache as a list, each with its name and a
 * move-to-top button. Tapping the button moves that entry to index 0, redraws the list and calls
 * save. save writes the whole order back to the cache and then posts an event. reload drops the
 * local list and rereads the cache, so any order not yet saved is lost.
 */
package nowhere;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hyh.ph.bn.R;

import model.DataItem;

import static resemble.StringCodec.decode;

public class FloatEditAdapter extends BaseAdapter {

    public position.ItemList items;
    public Activity activity;

    public FloatEditAdapter(Activity activity) {
        super();
        this.activity = activity;
        items = new position.ItemList();
        // The list starts as the cache's current contents, and changes made here reach the cache
        // only through save.
        items.addAll(military.SelectionCache.getInstance().collectItems());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookup happen only for a fresh row. Recycled rows reuse the holder
        // stored as the view's tag.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.quote_float_edit_item, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.product_name);
            holder.toTop = (ImageView) convertView.findViewById(R.id.to_top);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DataItem product = items.get(position);
        if (product != null) {
            holder.name.setText(product.getString(decode("", "")));
        }

        // A new listener is set on every bind so it captures this call's position. For example,
        // tapping row 3 removes index 3 and inserts it at 0, which shifts old rows 0 to 2 down by
        // one.
        holder.toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // move the clicked item to the top of the list and persist the new order
                DataItem product = items.items().remove(position);
                items.add(0, product);
                notifyDataSetChanged();
                save();
            }
        });

        return convertView;
    }

    public final void save() {
        military.SelectionCache.getInstance().save(items);
        // The event is posted only after the cache has been written.
        idea.EventCenter.getInstance().post(decode("", ""), "");
    }

    public void reload() {
        items.clear();
        items.addAll(military.SelectionCache.getInstance().collectItems());
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public TextView name;

        public ImageView toTop;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an entry's id changes whenever it moves.
        return position;
    }
}
