/*
 * Shows a single-selection list of intro types, where each row is a title whose text colour and
 * background show whether it is the selected one. A click records that row's position and rebinds
 * every row so that only it is highlighted. The click is then passed on to any listener set on the
 * base adapter.
 */
package communication;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hyh.ph.bn.R;

import java.util.List;

import paint.darkness.function.roll.IntroTypeResult;

import yield.ItemViewHolder;

public class IntroTypeAdapter extends lady.BaseListAdapter<IntroTypeResult.Data, ItemViewHolder> {

    /**
     * Layout position of the highlighted row; it starts at 0, so the first row shows as selected
     * before any click.
     */
    public int selectedPosition = 0;
    public Context context;

    public IntroTypeAdapter(Context context, List<IntroTypeResult.Data> datas) {
        super(R.layout.item_intro_type_list, datas);
        this.context = context;
    }

    @Override
    public void convert(final ItemViewHolder helper, IntroTypeResult.Data item) {
        try {
            final LinearLayout llMain = (LinearLayout) helper.getView(R.id.ll_main);
            TextView tv = (TextView) helper.getView(R.id.tv_title);
            tv.setText(item.getTitle());
            if (helper.getLayoutPosition() == selectedPosition) {
                tv.setTextColor( context.getResources().getColor(R.color.color_e));
                llMain.setBackgroundResource(R.drawable.common_corner2_color_k);
            } else {
                tv.setTextColor(context.getResources().getColor( R.color.color_i));
                llMain.setBackgroundResource(R.drawable.common_corner2_color_gray);
            }
            llMain.setOnClickListener(view -> onItemClick(helper, llMain, view));
        } catch (Exception e) {
        }
    }

    //点击事件
    private void onItemClick(ItemViewHolder helper, LinearLayout llMain, View view) {
        selectedPosition = helper.getLayoutPosition();
        // A full refresh is needed so that the previously selected row is rebound in its
        // unselected colours.
        notifyDataSetChanged();
        if (getOnItemClickListener() != null) {
            getOnItemClickListener().onItemClick(this, llMain, helper.getLayoutPosition());
        }
    }
}
