/*
 * Adapter for a list of deposit payment channels that highlights one chosen row and labels rows as
 * recommended. The chosen row is an index in selectedPosition. The constructor and setItems derive
 * it by matching channel ids, and a row click overwrites it before every row is rebound. convert
 * reads that index and the coupon list on each bind, so changes to either show only after rows are
 * bound again.
 */
package way;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import conference.resist.person.DepositInfoResponse;

import hyh.ph.bn.R;

import java.util.List;

import three.survive.involved.CouponListResponse;

import yield.ItemViewHolder;

public class PayChannelAdapter extends lady.BaseListAdapter<DepositInfoResponse.Data.PayMap, ItemViewHolder> {
    /**
     * Compared against each holder's layout position in convert; -1 matches no row, so nothing is
     * highlighted until an id match or a click sets it.
     */
    public int selectedPosition = -1;
    public Context context;
    public List<CouponListResponse.DataBeanX.DataBean> couponList;

    public PayChannelAdapter(Context context, List<DepositInfoResponse.Data.PayMap> items, DepositInfoResponse.Data.PayMap selectedItem) {
        super(R.layout.item_channel_list2, items);
        this.context = context;

        // The scan never stops early, so when several channels share the selected id the last one
        // wins; with no match or a null argument the index stays -1.
        if (items != null && selectedItem != null) {
            for (int i = 0; i<items.size(); i++) {
                if (items.get(i).getId() == selectedItem.getId()) {
                    selectedPosition = i;
                }
            }
        }
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void convert(final ItemViewHolder helper, DepositInfoResponse.Data.PayMap item) {
        try {
            TextView tvTitle = (TextView) helper.findView(R.id.tv_title);
            TextView tvTitle2 = (TextView) helper.findView(R.id.tv_title2);
            TextView tvDesc = (TextView) helper.findView(R.id.tv_desc);
            LinearLayout llContent = (LinearLayout) helper.findView(R.id.cl_content);
            TextView tvRecommend = (TextView) helper.findView(R.id.tv_recommend);

            // The first row always gets the general recommendation text, even if it also has a
            // coupon; only later rows can show the coupon label.
            if (helper.getLayoutPosition() == 0) {
                tvRecommend.setText(art.MainApplication.getResString(R.string.home_recommend_text));
                tvRecommend.setVisibility(View.VISIBLE);
            } else if (hasCoupon(item)) {
                tvRecommend.setText(art.MainApplication.getResString(R.string.home_recommend_coupon));
                tvRecommend.setVisibility(View.VISIBLE);
            } else {
                tvRecommend.setVisibility(View.GONE);
            }

            tvTitle.setText(item.getPaymentGatewayName());
            tvTitle2.setText(item.getPaymentGatewayName());
            // A row with advertisement text shows the second title next to the description, and a
            // row without it shows the first title alone, so exactly one title view is visible.
            if (!item.getAdvertisement().isEmpty()) {
                tvDesc.setText(item.getAdvertisement());
                tvDesc.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                tvTitle2.setVisibility(View.VISIBLE);
            } else {
                tvDesc.setText("");
                tvDesc.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle2.setVisibility(View.GONE);
            }

            // Both title views are recolored because which one is visible depends on the
            // advertisement branch above.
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

    public void setItems(List<DepositInfoResponse.Data.PayMap> items, DepositInfoResponse.Data.PayMap selectedItem) {
        super.setNewData(items);
        // selectedPosition is not reset here, so a null selected item or one missing from the new
        // list leaves the old index in place, even if it now points at another channel or past the
        // end.
        if (items != null && selectedItem != null) {
            for (int i = 0; i<items.size(); i++) {
                if (items.get(i).getId() == selectedItem.getId()) {
                    selectedPosition = i;
                }
            }
        }
    }

    private void onItemClicked(ItemViewHolder helper, LinearLayout llContent, View v) {
        // Stores the clicked row's position and rebinds all rows so the old row loses its selected
        // background, then tells the external listener the new index.
        selectedPosition = helper.getLayoutPosition();
        notifyDataSetChanged();
        if (getOnItemClickListener() != null) {
            getOnItemClickListener().onItemClick(this, llContent, selectedPosition);
        }
    }

    public void setCouponList (List<CouponListResponse.DataBeanX.DataBean> couponList) {
        // Only the reference is stored; rows already on screen keep their label until bound again.
        this.couponList = couponList;
    }

    // True when one of the coupon entries applies to the given channel.
    public final boolean hasCoupon(DepositInfoResponse.Data.PayMap item) {
        // A null or empty list gives false for every row; otherwise the first coupon whose
        // appliesTo accepts the channel id ends the search.
        List<CouponListResponse.DataBeanX.DataBean> couponList = this.couponList;
        if (couponList != null && couponList.size()>0) {
            for (CouponListResponse.DataBeanX.DataBean info : this.couponList) {
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + item.getId());
                if (info.appliesTo(item.getId())) {
                    return true;
                }
            }
        }
        return false;
    }
}
