/*
 * Binds recommended top-up amounts into selectable rows and tracks the chosen row by its amount
 * string in selectedValue. Each bind colors a row as selected when its amount equals
 * selectedValue. A tap stores the tapped amount, redraws every row and forwards the tap to the
 * registered item listener. New data resets the selection and, unless skipAutoSelect is set,
 * selects the first amount and reports it to the listener as position 0 with no view.
 */
package money;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import helicopter.grand.particularly.distinction.RecommendAmountResponse;

import hyh.ph.bn.R;

import java.util.List;

import yield.ItemViewHolder;

/**
 * 充值 - 快捷选择金额适配器
 */
public class AmountAdapter extends lady.QuickAdapter<RecommendAmountResponse.DataBean.RecommendAmountsBean, ItemViewHolder> {
    public boolean skipAutoSelect = false; // 为 true 时不默认选中首个金额
    public String selectedValue = ""; // 当前选中金额的amount
    public Context context;

    public AmountAdapter(Context context, List<RecommendAmountResponse.DataBean.RecommendAmountsBean> dingshis) {
        super(R.layout.item_amount_list2, dingshis);
        this.context = context;
    }

    // 正常情况下选中第一个，有的需求是不要默认选中，可以设置此参数
    public void setSkipAutoSelect(boolean skip) {
        this.skipAutoSelect = skip;
    }

    @Override
    public void convert(ItemViewHolder helper, RecommendAmountResponse.DataBean.RecommendAmountsBean item) {
        try {
            LinearLayout layAmount = helper.getView(R.id.cl_amount);
            TextView tvAmount = helper.getView(R.id.tv_value);
            TextView tvAmount2 = helper.getView(R.id.tv_value2);
            TextView tvDescription = helper.getView(R.id.tv_description);
            tvAmount.setText(item.getAmount());
            tvAmount2.setText(item.getAmount());

            tvDescription.setVisibility(View.INVISIBLE);
            // INVISIBLE rather than GONE keeps the description's space, so rows keep the same
            // height with or without a bonus.
            if (item.getBonus() == null) {
                tvDescription.setVisibility(View.INVISIBLE);
            } else {
                tvDescription.setVisibility(View.VISIBLE);
                tvDescription.setText(String.format(art.ResourceUtils.getString(R.string.deposit_amount_bonus_tip2), item.getBonus()));
            }

            // 设置选中和未选中的状态
            if (item.getAmount().equals(this.selectedValue)) {
                tvAmount.setTextColor(context.getResources().getColor(R.color.color_k));
                tvAmount2.setTextColor(context.getResources().getColor(R.color.color_k));
                layAmount.setBackgroundResource(R.drawable.bg_amount_selected);
            } else {
                tvAmount.setTextColor(context.getResources().getColor(R.color.color_333333));
                tvAmount2.setTextColor(context.getResources().getColor(R.color.color_333333));
                layAmount.setBackgroundResource(R.drawable.bg_amount_unselect);
            }

            // 设置点击事件
            layAmount.setOnClickListener(v -> onItemClick(item, layAmount, helper, v));
        } catch (Exception e) {

        }
    }

    private void onItemClick(RecommendAmountResponse.DataBean.RecommendAmountsBean item, LinearLayout layAmount, ItemViewHolder helper, View v) {
        // The amount is stored before the redraw because only convert applies the colors, and
        // rebinding every row is what clears the previous row's highlight.
        this.selectedValue = item.getAmount();
        notifyDataSetChanged();  // 通知适配器数据变化
        if (getOnItemClickListener() != null) {
            // getLayoutPosition gives the row's position at the moment of the tap.
            getOnItemClickListener().onItemClick(this, layAmount, helper.getLayoutPosition());
        }
    }

    @Override
    public void setNewData(List<RecommendAmountResponse.DataBean.RecommendAmountsBean> data) {
        super.setNewData(data);

        // 默认选中首个选项
        this.selectedValue = "";
        if (data != null && !data.isEmpty() && !this.skipAutoSelect) {
            this.selectedValue = data.get(0).getAmount();
            if (getOnItemClickListener() != null) {
                // Null is passed as the view because no row was tapped, so listeners must accept a
                // null view here.
                getOnItemClickListener().onItemClick(this, null, 0);
            }
        }
    }



    public void setSelectedValue(String value) {
        // Returning early on an equal value skips a redraw. Unlike setNewData, this method does
        // not call the item listener.
        if (this.selectedValue.equals(value)) return;
        this.selectedValue = value;
        notifyDataSetChanged();
    }
}
