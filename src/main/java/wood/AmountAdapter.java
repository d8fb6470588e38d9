/*
 * Binds a list of fixed deposit amounts and tracks the selected one as a string. valueType picks
 * which converted amount each row shows and compares. convert highlights every row whose displayed
 * text equals selectedValue. Clicks, setSelected and setNewData change selectedValue. Clicks and
 * setSelected refresh the rows. Clicks and matching default entries also notify the base adapter's
 * item click listener.
 */
package wood;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import criteria.immediately.preparation.economics.DepositResponse;

import hyh.ph.bn.R;

import java.util.List;

import yield.ItemViewHolder;
import art.Strings;
import resemble.Texts;

public class AmountAdapter extends lady.BaseListAdapter<DepositResponse.DataBean.FixedValueDepositListBean, ItemViewHolder> {

    /**
     * Holds the displayed amount text, not a position, so two rows showing the same text are both
     * highlighted.
     */
    public String selectedValue = "";
    public Context context;
    /**
     * Must equal one of three string resources compared below, or rows show and select nothing
     * new. setNewData reads it, so setValueType should be called before data arrives.
     */
    public String valueType = Texts.pick("", "");
    public AmountAdapter(Context context, List<DepositResponse.DataBean.FixedValueDepositListBean> dataSet) {
        super(R.layout.item_amount_list2, dataSet);
        this.context = context;
    }

    /**
     * Copies the clicked row's amount for the current valueType and redraws all rows so the
     * previous highlight clears. It then forwards the holder's layout position to the registered
     * listener, if there is one.
     */
    private void onItemClick(DepositResponse.DataBean.FixedValueDepositListBean item, LinearLayout linearLayout, ItemViewHolder holder, View v) {
        if (valueType.equals(Strings.get(R.string.app_tmp_title3))){
            selectedValue = item.getExchangedAmount().getUsd();
        }else if (valueType.equals(Strings.get(R.string.app_tmp_title3_1))){
            selectedValue = item.getExchangedAmount().getUsdt();
        }else if (valueType.equals(Strings.get(R.string.app_tmp_title5))){
            selectedValue = item.getExchangedAmount().getCny();
        }
        notifyDataSetChanged();
        if (getOnItemClickListener() != null) {
            getOnItemClickListener().onItemClick(this, linearLayout, holder.getLayoutPosition());
        }
    }

    /**
     * Clears the selection, then scans every entry. Each entry whose default value matches a key
     * overwrites selectedValue and fires the listener with a null view, so matches at indices 1
     * and 4 fire twice and leave entry 4 selected.
     */
    @Override
    public void setNewData(List<DepositResponse.DataBean.FixedValueDepositListBean> data) {
        super.setNewData(data);
        selectedValue = "";
        if (data != null) {
            // Preselect the entries whose key matches
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getDefaultValue().equals(Texts.pick("", ""))) {
                    if (valueType.equals(Strings.get(R.string.app_tmp_title3))) {
                        selectedValue = data.get(i).getExchangedAmount().getUsd();
                    } else if (valueType.equals(Strings.get(R.string.app_tmp_title3_1))) {
                        selectedValue = data.get(i).getExchangedAmount().getUsdt();
                    } else if (valueType.equals(Strings.get(R.string.app_tmp_title5))) {
                        selectedValue = data.get(i).getExchangedAmount().getCny();
                    }
                    if (getOnItemClickListener() != null) {
                        getOnItemClickListener().onItemClick(this, null, i);
                    }
                }
            }
        }
    }

    /**
     * Skips the redraw when the value is unchanged. Passing a value that no row displays clears
     * every highlight.
     */
    public void setSelected(String selected) {
        if (this.selectedValue.equals(selected)) {
            return;
        }
        this.selectedValue = selected;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ItemViewHolder holder, DepositResponse.DataBean.FixedValueDepositListBean item) {
        // An exception anywhere in binding is caught and ignored, so the rest of that row's setup,
        // including its click listener, is skipped.
        try {
            final LinearLayout linearLayout = (LinearLayout) holder.findView(R.id.cl_amount);
            TextView tvValue = (TextView) holder.findView(R.id.tv_value);
            TextView tvValue2 = (TextView) holder.findView(R.id.tv_value2);
            TextView tvDescription = (TextView) holder.findView(R.id.tv_description);
            if (valueType.equals(Strings.get(R.string.app_tmp_title3))){
                tvValue.setText(item.getExchangedAmount().getUsd());
                tvValue2.setText(item.getExchangedAmount().getUsd());
            }else if (valueType.equals(Strings.get(R.string.app_tmp_title3_1))){
                tvValue.setText(item.getExchangedAmount().getUsdt());
                tvValue2.setText(item.getExchangedAmount().getUsdt());
            }else if (valueType.equals(Strings.get(R.string.app_tmp_title5))){
                tvValue.setText(item.getExchangedAmount().getCny());
                tvValue2.setText(item.getExchangedAmount().getCny());
            }
            // A null grant amount hides the description with INVISIBLE, which keeps its space so
            // rows keep the same height.
            if (item.getGrantAmount()==null){
                tvDescription.setVisibility(View.INVISIBLE);
            }else{
                tvDescription.setVisibility(View.VISIBLE);
                tvDescription.setText(String.format(Strings.get(R.string.deposit_amount_bonus_tip2),item.getGrantAmount()));
            }
            // Selection is decided by comparing the text just set with selectedValue, so both must
            // come from the same getter for the current valueType.
            if (tvValue.getText().toString().equals(selectedValue)) {
                tvValue.setTextColor(context.getResources().getColor(R.color.color_k));
                tvValue2.setTextColor(context.getResources().getColor(R.color.color_k));
                linearLayout.setBackgroundResource(R.drawable.bg_amount_selected);
            } else {
                tvValue.setTextColor(context.getResources().getColor(R.color.color_333333));
                tvValue2.setTextColor(context.getResources().getColor(R.color.color_333333));
                linearLayout.setBackgroundResource(R.drawable.bg_amount_unselect);
            }

            // The listener is reattached on every bind because a holder is reused for other items.
            linearLayout.setOnClickListener(v -> onItemClick(item, linearLayout, holder, v));
        } catch (Exception e) {
        }
    }

    public void setValueType(String valueType){
        this.valueType = valueType;
    }
}
