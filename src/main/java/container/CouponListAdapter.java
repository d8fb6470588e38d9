/*
 * Binds a list of coupon records to RecyclerView rows and tracks at most one chosen row. The
 * adapter's mode string sets each row's look. One mode shows a choose/unchoose icon and lets a
 * click toggle the choice. Another shows a used-state icon with the used time. Any other mode
 * leaves those parts as inflated. Rows are filled through getItem, which guards the index, and
 * callers read the result through getSelectedPosition.
 */
package container;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

import java.util.List;

import three.survive.involved.CouponListResponse;

public class CouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * The list is stored by reference as given; getItemCount and getItem treat a null list as
     * empty.
     */
    public List<CouponListResponse.DataBeanX.DataBean> coupons;
    /**
     * Adapter index of the chosen coupon; -1 means none, which is also the start value when no
     * preselected coupon matches.
     */
    public int selectedPosition = -1;
    public String tag = resemble.StringDecoder.decode("", "");
    public String mode;

    public CouponListAdapter(Context context, List<CouponListResponse.DataBeanX.DataBean> coupons, String mode) {
        this.context = context;
        this.coupons = coupons;
        this.mode = mode;
    }

    /**
     * Like the three-argument constructor, but couponSelect's id is looked up in coupons and its
     * index becomes selectedPosition.
     */
    public CouponListAdapter(Context context, List<CouponListResponse.DataBeanX.DataBean> coupons,CouponListResponse.DataBeanX.DataBean couponSelect, String mode) {
        this.context = context;
        this.coupons = coupons;
        this.mode = mode;
        if(coupons!=null && couponSelect!=null) {
            // Preselect the coupon with the same id
            for (int i = 0; i < coupons.size(); i++) {
                // The loop has no break, so if several entries share the id the last one wins,
                // e.g. matches at 1 and 4 leave selectedPosition at 4.
                if (coupons.get(i).getCouponId() == couponSelect.getCouponId()) {
                    selectedPosition = i;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
        return new CouponViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        try {
            final CouponViewHolder holder = (CouponViewHolder) viewHolder;
            // getItem returns null for an out-of-range index, and the row is then left unbound.
            CouponListResponse.DataBeanX.DataBean data = getItem(position);
            if (data == null) return;

            // A new listener is set on every bind and reads the holder's layout position at click
            // time, so it follows the row if it moves.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the selectable mode toggles the selection on click
                    if (mode.equals(resemble.StringDecoder.decode("", ""))) {
                        // Clicking the chosen row clears the choice to -1; clicking any other row
                        // moves the choice there.
                        if (selectedPosition == holder.getLayoutPosition()) {
                            selectedPosition = -1;
                        } else {
                            selectedPosition = holder.getLayoutPosition();
                        }
                        // A full refresh is needed because both the old and the new row must
                        // redraw their icon.
                        notifyDataSetChanged();
                    }
                }
            });

            // Status icon size starts at 48 dp; the selectable mode shrinks it to 20 dp, and a
            // mode matching neither branch keeps 48 dp.
            int dp = infection.DisplayUtils.getInstance().dpToPx(48, context);
            if (mode.equals(resemble.StringDecoder.decode("", ""))) {
                holder.backgroundView.setBackgroundResource(R.mipmap.theme_coupon_not_user_item);
                holder.statusView.setVisibility(View.VISIBLE);
                // A row is marked when its layout position equals selectedPosition, e.g.
                // selectedPosition 2 marks only the third row.
                if (holder.getLayoutPosition() == selectedPosition) {
                    holder.statusView.setImageResource(R.mipmap.theme_choose);
                } else {
                    holder.statusView.setImageResource(R.mipmap.kg_unchoose);
                }

                dp = infection.DisplayUtils.getInstance().dpToPx(20, context);
                String time = art.ResourceUtil.getFormattedString(R.string.dialog_coupon_trade_time_title, data.getEndDate());
                holder.timeView.setText(time);
            } else if (mode.equals(resemble.StringDecoder.decode("", ""))) {
                holder.backgroundView.setBackgroundResource(R.mipmap.coupon_used_item);
                holder.statusView.setImageResource(R.mipmap.ic_use_4);
                holder.statusView.setVisibility(View.VISIBLE);
                dp = infection.DisplayUtils.getInstance().dpToPx(48, context);

                holder.timeView.setText(data.getUsedTime());
            }
            // The icon is made square by writing the size into its existing layout params.
            holder.statusView.getLayoutParams().width = dp;
            holder.statusView.getLayoutParams().height = dp;

            holder.nameView.setText(data.getCouponName() + "");
            // The coupon type picks the label; in the first type the discount type then picks a
            // fixed amount after a prefix or a percentage before a suffix.
            if (data.getCouponType().equals(resemble.StringDecoder.decode("", ""))) {
                holder.typeView.setText(art.ResourceUtil.getString(R.string.coupon_type_deposit));
                if (data.getDiscountType().equals(resemble.StringDecoder.decode("", ""))) {
                    String less = data.getDiscountAmount();
                    holder.priceView.setText(resemble.StringDecoder.decode("", "") + less);
                    // Longer values get a smaller font in scaled pixels: an amount like 12.50
                    // (five characters) is drawn at 30 and 100 at 33.
                    if (less.length() > 4) {
                        holder.priceView.setTextSize(30);
                    } else {
                        holder.priceView.setTextSize(33);
                    }
                } else if (data.getDiscountType().equals(resemble.StringDecoder.decode("", ""))) {
                    String credit = data.getPercentVal();
                    holder.priceView.setText(credit + resemble.StringDecoder.decode("", ""));
                    if (credit.length() > 4) {
                        holder.priceView.setTextSize(30);
                    } else {
                        holder.priceView.setTextSize(33);
                    }
                }
            } else if (data.getCouponType().equals(resemble.StringDecoder.decode("", ""))) {
                // The second coupon type shows only a fixed amount, with the same length rule for
                // its text size.
                holder.typeView.setText(art.ResourceUtil.getString(R.string.coupon_type_trade));
                String less = data.getDiscountAmount();
                holder.priceView.setText(resemble.StringDecoder.decode("", "") + less);
                if (less.length() > 4) {
                    holder.priceView.setTextSize(30);
                } else {
                    holder.priceView.setTextSize(33);
                }
            }
            holder.priceHintView.setText(data.getDescription() + "");

        } catch (Exception e) {

        }
    }

    /**
     * Looks up each row's text and image views once at creation, so binding only sets their
     * content.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public TextView priceView, priceHintView, nameView, typeView, timeView;
        public ImageView backgroundView, statusView;

        public CouponViewHolder(View itemView) {
            super(itemView);
            priceView = (TextView) itemView.findViewById(R.id.tv_price_item);
            priceHintView = (TextView) itemView.findViewById(R.id.tv_price_hint_item);

            nameView = (TextView) itemView.findViewById(R.id.tv_coupon_name);
            typeView = (TextView) itemView.findViewById(R.id.tv_coupon_name_type);
            timeView = (TextView) itemView.findViewById(R.id.tv_coupon_name_time);

            backgroundView = (ImageView) itemView.findViewById(R.id.iv_bg_coupon);
            statusView = (ImageView) itemView.findViewById(R.id.iv_status_item);
        }
    }

    /**
     * Returns null for a null list, a negative index or one at or past the size.
     */
    public CouponListResponse.DataBeanX.DataBean getItem(int position) {
        if (coupons != null && position >= 0 && coupons.size() > position) {
            return coupons.get(position);
        }
        return null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
