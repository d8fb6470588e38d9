package wood;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import criteria.immediately.preparation.economics.DepositConfigBean;

import hyh.ph.bn.R;

import java.util.List;

import yield.Holder;
import art.Strings;
import resemble.Texts;

public class AmountAdapter extends lady.BaseListAdapter<DepositConfigBean.DataBean.FixedValueDepositListBean, Holder> {

    public String selectedValue = "";
    public Context context;
    public String valueType = Texts.pick("", "");
    public AmountAdapter(Context context, List<DepositConfigBean.DataBean.FixedValueDepositListBean> dataSet) {
        super(R.layout.item_amount_list2, dataSet);
        this.context = context;
    }

    private void onItemClick(DepositConfigBean.DataBean.FixedValueDepositListBean item, LinearLayout linearLayout, Holder holder, View v) {
        if (valueType.equals(Strings.get(R.string.app_tmp_title3))){
            selectedValue = item.getValues().getValue1();
        }else if (valueType.equals(Strings.get(R.string.app_tmp_title3_1))){
            selectedValue = item.getValues().getValue2();
        }else if (valueType.equals(Strings.get(R.string.app_tmp_title5))){
            selectedValue = item.getValues().getValue3();
        }
        notifyDataSetChanged();
        if (getListener() != null) {
            getListener().onItemSelected(this, linearLayout, holder.getLayoutPosition());
        }
    }

    @Override
    public void setData(List<DepositConfigBean.DataBean.FixedValueDepositListBean> data) {
        super.setData(data);
        selectedValue = "";
        if (data != null) {
            // Preselect the entries whose key matches
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getKey().equals(Texts.pick("", ""))) {
                    if (valueType.equals(Strings.get(R.string.app_tmp_title3))) {
                        selectedValue = data.get(i).getValues().getValue1();
                    } else if (valueType.equals(Strings.get(R.string.app_tmp_title3_1))) {
                        selectedValue = data.get(i).getValues().getValue2();
                    } else if (valueType.equals(Strings.get(R.string.app_tmp_title5))) {
                        selectedValue = data.get(i).getValues().getValue3();
                    }
                    if (getListener() != null) {
                        getListener().onItemSelected(this, null, i);
                    }
                }
            }
        }
    }

    public void setSelected(String selected) {
        if (this.selectedValue.equals(selected)) {
            return;
        }
        this.selectedValue = selected;
        notifyDataSetChanged();
    }

    @Override
    public void convert(Holder holder, DepositConfigBean.DataBean.FixedValueDepositListBean item) {
        try {
            final LinearLayout linearLayout = (LinearLayout) holder.findView(R.id.cl_amount);
            TextView tvValue = (TextView) holder.findView(R.id.tv_value);
            TextView tvValue2 = (TextView) holder.findView(R.id.tv_value2);
            TextView tvDescription = (TextView) holder.findView(R.id.tv_description);
            if (valueType.equals(Strings.get(R.string.app_tmp_title3))){
                tvValue.setText(item.getValues().getValue1());
                tvValue2.setText(item.getValues().getValue1());
            }else if (valueType.equals(Strings.get(R.string.app_tmp_title3_1))){
                tvValue.setText(item.getValues().getValue2());
                tvValue2.setText(item.getValues().getValue2());
            }else if (valueType.equals(Strings.get(R.string.app_tmp_title5))){
                tvValue.setText(item.getValues().getValue3());
                tvValue2.setText(item.getValues().getValue3());
            }
            if (item.getBonusTip()==null){
                tvDescription.setVisibility(View.INVISIBLE);
            }else{
                tvDescription.setVisibility(View.VISIBLE);
                tvDescription.setText(String.format(Strings.get(R.string.deposit_amount_bonus_tip2),item.getBonusTip()));
            }
            if (tvValue.getText().toString().equals(selectedValue)) {
                tvValue.setTextColor(context.getResources().getColor(R.color.color_k));
                tvValue2.setTextColor(context.getResources().getColor(R.color.color_k));
                linearLayout.setBackgroundResource(R.drawable.bg_amount_selected);
            } else {
                tvValue.setTextColor(context.getResources().getColor(R.color.color_333333));
                tvValue2.setTextColor(context.getResources().getColor(R.color.color_333333));
                linearLayout.setBackgroundResource(R.drawable.bg_amount_unselect);
            }

            linearLayout.setOnClickListener(v -> onItemClick(item, linearLayout, holder, v));
        } catch (Exception e) {
        }
    }

    public void setValueType(String valueType){
        this.valueType = valueType;
    }
}
