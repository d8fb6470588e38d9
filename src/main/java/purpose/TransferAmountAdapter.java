/*
 * Shows a row of integer amounts as tiles and highlights the tile whose layout position equals
 * selectedPosition. A tap goes to onItemClick, which records the tapped position, asks for a full
 * rebind so the highlight moves, and forwards the tap to the listener held by the base adapter.
 * setSelectedPosition moves the highlight from outside in the same way.
 */
package purpose;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import hyh.ph.bn.R;

import java.util.List;

import yield.ItemViewHolder;

public class TransferAmountAdapter extends lady.BaseListAdapter<Integer, ItemViewHolder> {
    public Context context;
    /**
     * Layout position of the highlighted tile. -1 matches no row, so nothing is highlighted until
     * a tap or a call to setSelectedPosition.
     */
    public int selectedPosition = -1;

    public TransferAmountAdapter(Context context, List<Integer> mList) {
        super(R.layout.item_transfer_amount_list, mList);
        this.context = context;
    }

    @Override
    @SuppressLint("")
    public void convert(ItemViewHolder holder, final Integer item) {
        try {
            final ConstraintLayout clAmount = holder.getView(R.id.cl_amount);
            final TextView textView = holder.getView(R.id.tv_value);
            textView.setText(item + resemble.StringDecoder.decode("",""));
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) clAmount.getLayoutParams();
            // Converts 14 density-independent units to pixels. At a density of 3.0 this gives
            // (int)(3.0 * 14) = 42.
            int margin = (int) (infection.DisplayHelper.getInstance().getDensity(context) * 14);
            // Only tiles after the first get a left margin, so the row starts flush.
            if (holder.getLayoutPosition() != 0) {
                layoutParams.setMargins(margin, 0, 0, 0);
            }
            // Both branches set the text colour and the background, so a recycled view never keeps
            // the highlight from the row it showed before.
            if (holder.getLayoutPosition() == selectedPosition) {
                textView.setTextColor(context.getResources().getColor(R.color.color_k));
                clAmount.setBackgroundResource(R.drawable.price_corner_bg_select);
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.color_h));
                clAmount.setBackgroundResource(R.drawable.price_corner_bg);
            }
            clAmount.setOnClickListener(v -> onItemClick(holder, clAmount, v));

        } catch (Exception ignored) {

        }
    }

    private void onItemClick(ItemViewHolder holder, ConstraintLayout clAmount, View v) {
        // The rebind runs on a later layout pass, so selectedPosition is already updated when
        // convert runs again.
        notifyDataSetChanged();
        selectedPosition = holder.getLayoutPosition();
        if (getOnItemClickListener() != null) {
            getOnItemClickListener().onItemClick(TransferAmountAdapter.this, clAmount, holder.getLayoutPosition());
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

}
