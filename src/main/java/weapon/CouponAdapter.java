/*
 * Shows a list of coupons in a RecyclerView, one item_coupon row per data bean, styled by a status
 * string that is fixed for the whole adapter. setItems replaces the held list's contents and
 * addItems appends to it; both then refresh every row. onBindViewHolder uses the status to choose
 * the background and status icon, and uses the coupon type and discount type to choose the type
 * label and price text. Tapping a row opens the coupon's detail through
 * anger.JetSelf.openSecurityWho, which needs the adapter's context to be an Activity. Any
 * exception during binding is swallowed, so that row stays partly bound.
 */
package weapon;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import three.survive.involved.CouponListResponse;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String defaultType = resemble.StringDecoder.decode("", "");

    /**
     * May be null; getItem and getItemCount guard against that, and setItems and addItems create a
     * list on first use.
     */
    public List<CouponListResponse.DataBeanX.DataBean> items;
    public int selectedIndex = 0;
    public Context context;

    /**
     * Compared with equals in onBindViewHolder, so a null value throws there and every row skips
     * all styling and text.
     */
    public String status; //使用状态

    /**
     * Keeps the caller's list object itself, so later setItems or addItems calls change that same
     * list.
     */
    public CouponAdapter(Context context, List<CouponListResponse.DataBeanX.DataBean> items, String status) {
        resemble.StringDecoder.decode("", "");
        this.context = context;
        this.items = items;
        this.status = status;
    }

    /**
     * Returns null for any position outside the list, for example position 3 when the list has 3
     * items, and binding then stops early.
     */
    public CouponListResponse.DataBeanX.DataBean getItem(int position) {
        if (null != items && position >= 0 && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Clears and refills the held list in place; a null argument makes addAll throw.
     */
    public void setItems(List<CouponListResponse.DataBeanX.DataBean> items) {
        if (null == this.items) this.items = new ArrayList<>();
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    /**
     * Appends, then rebinds every row, not just the new ones.
     */
    public void addItems(List<CouponListResponse.DataBeanX.DataBean> items) {
        if (null == this.items) this.items = new ArrayList<>();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Covers the whole bind, so an exception from a null status, type or price skips every
        // later step for that row.
        try {
            CouponHolder couponHolder = (CouponHolder) holder;
            CouponListResponse.DataBeanX.DataBean item = getItem(position);
            if (null == item) return;

            // Set again on each bind so the captured item matches the row's current position after
            // recycling.
            couponHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                        public void onClick(View arg0) {
                        // 点击进入详情
                    anger.JetSelf.openSecurityWho((Activity) context, item.getCouponId(), 0);
                }
            });

            // 使用状态：设置背景和状态图标
            if (status.equals(resemble.StringDecoder.decode("", ""))){
                // First status: plain background only; the icon is hidden because a recycled
                // holder may still show one.
                couponHolder.backgroundImage.setBackgroundResource(R.mipmap.theme_coupon_not_user_item);
                couponHolder.statusImage.setVisibility(View.GONE);
            } else if (status.equals(resemble.StringDecoder.decode("", ""))){
                couponHolder.backgroundImage.setBackgroundResource(R.mipmap.coupon_used_item);
                // Second status: expired items get ic_use_1, all others ic_use_3.
                if (item.isExpireStatus()){
                    couponHolder.statusImage.setImageResource(R.mipmap.ic_use_1);
                } else {
                    couponHolder.statusImage.setImageResource(R.mipmap.ic_use_3);
                }

                // Made visible explicitly because a holder reused from the first status arrives
                // with the icon GONE.
                couponHolder.statusImage.setVisibility(View.VISIBLE);
            } else if (status.equals(resemble.StringDecoder.decode("", ""))){
                // Third status always uses ic_use_2. If the status matches none of the three,
                // background and icon keep their last binding.
                couponHolder.backgroundImage.setBackgroundResource(R.mipmap.coupon_used_item);
                couponHolder.statusImage.setImageResource(R.mipmap.ic_use_2);
                couponHolder.statusImage.setVisibility(View.VISIBLE);
            }
            // 名字
            couponHolder.couponNameText.setText("" + item.getCouponName());
            // 时间
            String time = art.ResourceText.format(R.string.dialog_coupon_trade_time_title, item.getEndDate());
            // The end date is formatted into the trade-time title string resource.
            couponHolder.couponTimeText.setText(time);
            // If the coupon type matches neither branch, type label and price text keep whatever
            // the holder showed before.
            if (item.getCouponType().equals(resemble.StringDecoder.decode("", ""))){
                couponHolder.couponTypeText.setText(art.ResourceText.getString(R.string.coupon_type_deposit));
                if (item.getDiscountType().equals(resemble.StringDecoder.decode("", ""))){
                    // Amount discount: the decoded prefix goes before the amount. The length test
                    // uses the raw amount, so "12.50" (5 chars) gets size 30 and "100" gets 33.
                    String price = item.getDiscountAmount();
                    couponHolder.priceText.setText(resemble.StringDecoder.decode("", "") + price);
                    if (price.length() > 4){
                        couponHolder.priceText.setTextSize(30);
                    } else {
                        couponHolder.priceText.setTextSize(33);
                    }

                } else if (item.getDiscountType().equals(resemble.StringDecoder.decode("", ""))){
                    // Percent discount: the decoded suffix follows the value, and the same length
                    // rule sets the size.
                    String price = item.getPercentVal();
                    couponHolder.priceText.setText(price + resemble.StringDecoder.decode("", ""));
                    if (price.length() > 4){
                        couponHolder.priceText.setTextSize(30);
                    } else {
                        couponHolder.priceText.setTextSize(33);
                    }
                }
            } else if (item.getCouponType().equals(resemble.StringDecoder.decode("", ""))){
                // This coupon type always shows the discount amount and never checks the discount
                // type.
                String price = item.getDiscountAmount();
                couponHolder.couponTypeText.setText(art.ResourceText.getString(R.string.coupon_type_trade));
                couponHolder.priceText.setText(resemble.StringDecoder.decode("", "") + price);
                if (price.length() > 4){
                    couponHolder.priceText.setTextSize(30);
                } else {
                    couponHolder.priceText.setTextSize(33);
                }
            }

            // 描述
            couponHolder.priceHintText.setText("" + item.getDescription());

        } catch (Exception e) {}
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return null == items ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, as RecyclerView attaches
        // rows itself.
        return new CouponHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false));
    }

    /**
     * Looks up the seven row views once per holder so binding never searches the layout again.
     */
    public class CouponHolder extends RecyclerView.ViewHolder {

        public TextView priceText; // 价格
        public TextView priceHintText; // 价格描述
        public TextView couponNameText; // 优惠券名称
        public TextView couponTypeText; // 优惠券类型
        public TextView couponTimeText; // 优惠券使用时间
        public ImageView backgroundImage; // 背景图片
        public ImageView statusImage; // 使用状态

        public CouponHolder(@NonNull View itemView) {
            super(itemView);

            priceText = itemView.findViewById(R.id.tv_price_item);
            priceHintText = itemView.findViewById(R.id.tv_price_hint_item);
            couponNameText = itemView.findViewById(R.id.tv_coupon_name);
            couponTypeText = itemView.findViewById(R.id.tv_coupon_name_type);
            couponTimeText = itemView.findViewById(R.id.tv_coupon_name_time);
            backgroundImage = itemView.findViewById(R.id.iv_bg_coupon);
            statusImage = itemView.findViewById(R.id.iv_status_item);
        }


    }
}
