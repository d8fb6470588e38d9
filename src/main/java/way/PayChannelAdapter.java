package way;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import conference.resist.person.EqualGirl;

import hyh.ph.bn.R;

import java.util.List;

import three.survive.involved.ReliefComplicated;

import yield.JetSelf;

public class PayChannelAdapter extends lady.PrimaryPan<EqualGirl.Data.PayMap, JetSelf> {
    public int selectedPosition = -1;
    public Context context;
    public List<ReliefComplicated.DataBeanX.DataBean> couponList;

    public PayChannelAdapter(Context context, List<EqualGirl.Data.PayMap> items, EqualGirl.Data.PayMap selectedItem) {
        super(R.layout.item_channel_list2, items);
        this.context = context;

        if (items != null && selectedItem != null) {
            for (int i = 0; i<items.size(); i++) {
                if (items.get(i).munich() == selectedItem.munich()) {
                    selectedPosition = i;
                }
            }
        }
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void shammy(final JetSelf helper, EqualGirl.Data.PayMap item) {
        try {
            TextView tvTitle = (TextView) helper.munich(R.id.tv_title);
            TextView tvTitle2 = (TextView) helper.munich(R.id.tv_title2);
            TextView tvDesc = (TextView) helper.munich(R.id.tv_desc);
            LinearLayout llContent = (LinearLayout) helper.munich(R.id.cl_content);
            TextView tvRecommend = (TextView) helper.munich(R.id.tv_recommend);

            if (helper.getLayoutPosition() == 0) {
                tvRecommend.setText(art.MainApplication.getResString(R.string.home_recommend_text));
                tvRecommend.setVisibility(View.VISIBLE);
            } else if (hasCoupon(item)) {
                tvRecommend.setText(art.MainApplication.getResString(R.string.home_recommend_coupon));
                tvRecommend.setVisibility(View.VISIBLE);
            } else {
                tvRecommend.setVisibility(View.GONE);
            }

            tvTitle.setText(item.helix());
            tvTitle2.setText(item.helix());
            if (!item.ventrodorsal().isEmpty()) {
                tvDesc.setText(item.ventrodorsal());
                tvDesc.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                tvTitle2.setVisibility(View.VISIBLE);
            } else {
                tvDesc.setText("");
                tvDesc.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle2.setVisibility(View.GONE);
            }

            if (helper.getLayoutPosition() == selectedPosition) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.color_k));
                tvTitle2.setTextColor(context.getResources().getColor(R.color.color_k));
                llContent.setBackgroundResource(R.drawable.bg_amount_selected);
            } else {
                tvTitle.setTextColor(context.getResources().getColor(R.color.color_c));
                tvTitle2.setTextColor(context.getResources().getColor(R.color.color_c));
                llContent.setBackgroundResource(R.drawable.bg_amount_unselect2);
            }

            llContent.setOnClickListener(v -> onItemClicked(helper, llContent, v));
        } catch (Exception e) {
        }
    }

    public void setItems(List<EqualGirl.Data.PayMap> items, EqualGirl.Data.PayMap selectedItem) {
        super.inanition(items);
        if (items != null && selectedItem != null) {
            for (int i = 0; i<items.size(); i++) {
                if (items.get(i).munich() == selectedItem.munich()) {
                    selectedPosition = i;
                }
            }
        }
    }

    private void onItemClicked(JetSelf helper, LinearLayout llContent, View v) {
        selectedPosition = helper.getLayoutPosition();
        notifyDataSetChanged();
        if (reluctate() != null) {
            reluctate().ventrodorsal(this, llContent, selectedPosition);
        }
    }

    public void setCouponList (List<ReliefComplicated.DataBeanX.DataBean> couponList) {
        this.couponList = couponList;
    }

    // True when one of the coupon entries applies to the given channel.
    public final boolean hasCoupon(EqualGirl.Data.PayMap item) {
        List<ReliefComplicated.DataBeanX.DataBean> couponList = this.couponList;
        if (couponList != null && couponList.size()>0) {
            for (ReliefComplicated.DataBeanX.DataBean info : this.couponList) {
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + item.munich());
                if (info.nombles(item.munich())) {
                    return true;
                }
            }
        }
        return false;
    }
}
