/*
 * Binds each coin type to a row whose label is the second piece of its name after splitting on a
 * decoded separator. The row at selectedPosition gets its own text color and background. A click
 * stores that row's position as the new selection, redraws the list and passes the click on to any
 * listener on the base adapter.
 */
package politically;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import conference.medication.rail.classroom.CoinTypeResponse;

import hyh.ph.bn.R;

import java.util.List;

import yield.ItemViewHolder;

public class CryptoTypeAdapter extends lady.BaseListAdapter<CoinTypeResponse.Data, ItemViewHolder> {

    /**
     * Index of the highlighted row; it starts at 0, so the first entry shows as selected before
     * any click.
     */
    public int selectedPosition = 0;
    public Context context;

    public CryptoTypeAdapter(Context context, List<CoinTypeResponse.Data> data) {
        super(R.layout.item_crypto_type_list, data);
        this.context = context;
    }

    @Override
    public void convert(ItemViewHolder helper, CoinTypeResponse.Data item) {
        // Any exception while binding is swallowed, for example from a name with no second piece
        // after the split, and the row keeps whatever it last showed.
        try {
            LinearLayout layout = (LinearLayout) helper.getView(R.id.ll_main);
            TextView textView = (TextView) helper.getView(R.id.tv_value);
            // show the part after the separator
            textView.setText(item.getName().split(resemble.StringDecoder.decode("", ""))[1]);
            if (helper.getLayoutPosition() == selectedPosition) {
                textView.setTextColor(context.getResources().getColor(R.color.color_k));
                layout.setBackgroundResource(R.drawable.bg_c_type_selected);
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.color_b));
                layout.setBackgroundResource(R.drawable.bg_c_type_unselect);
            }
            layout.setOnClickListener(v -> onItemClick(helper, layout, v));
        } catch (Exception e) {
        }
    }

    private void onItemClick(ItemViewHolder helper, LinearLayout layout, View v) {
        selectedPosition = helper.getLayoutPosition();
        // Redrawing every row is what clears the highlight from the previously selected row, since
        // only the new index is stored.
        notifyDataSetChanged();
        if (getOnItemClickListener() != null)
            getOnItemClickListener().onItemClick(this, layout, selectedPosition);
    }
}
