/*
 * List adapter that binds each DataModel row to a title TextView. The title's text and colour
 * depend on the type passed to the constructor. Clicks on the row container are forwarded to the
 * base adapter's item click listener.
 */
package fewer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import for_.DataModel;

import hyh.ph.bn.R;

import java.util.List;

import lady.BaseListAdapter;
import yield.ItemViewHolder;

public class TypeListAdapter extends BaseListAdapter<DataModel, ItemViewHolder> {
    public Context context;

    public TypeListAdapter(Context context, List<DataModel> data, int type) {
        super(R.layout.item_c_type_list, data);
        this.context = context;
        this.type = type;
    }

    /**
     * 列表类型（1 或 2），决定标题的显示方式
     */
    public int type;

    /**
     * Does nothing when no listener is registered; the position comes from getLayoutPosition at
     * click time, not from bind time.
     */
    private void onItemClick(View view, ItemViewHolder holder, View v) {
        if (getOnItemClickListener() != null) getOnItemClickListener().onItemClick(this, view, holder.getLayoutPosition());
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void convert(ItemViewHolder holder, DataModel item) {
        try {
            TextView tv_title = (TextView) holder.getView(R.id.tv_title);
            View cl_main = holder.getView(R.id.cl_main);
            // Type 1 only sets the title text. Type 2 also uses color_111E36 when the item's
            // boolean flag is true and color_h when it is false. Any other type leaves the title
            // as the recycled view had it.
            if (type == 1) {
                tv_title.setText(item.getString(resemble.StringDecoder.decode("", "")));
            } else if (type == 2) {
                tv_title.setText(item.getString(resemble.StringDecoder.decode("", "")));
                if (item.getBoolean(resemble.StringDecoder.decode("", ""))) {
                    tv_title.setTextColor(context.getResources().getColor(R.color.color_111E36));
                } else {
                    tv_title.setTextColor(context.getResources().getColor(R.color.color_h));
                }
            }
            // The listener is reattached on every bind so that it captures the holder now showing
            // this row.
            cl_main.setOnClickListener(v -> onItemClick(cl_main, holder, v));
        } catch (Exception e) {
        }
    }
}
