/*
 * Adapts a position.CouponList for a RecyclerView, with one row per coupon. The constructor picks
 * a single row layout from the list size. Each bound row shows a price-like value in titleView,
 * sized by its length, another item field in valueView, and a date line whose template depends on
 * argument.
 */
package big;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.FontManager;

import hyh.ph.bn.R;

public class CouponAdapter extends RecyclerView.Adapter {

    public position.CouponList data;
    public LayoutInflater inflater = null;
    public int layoutId = 0;
    public String argument;

    /**
     * More than two coupons selects dialog_ads_coupon_item; two or fewer, or a null list, selects
     * dialog_ads_coupon_item2. layoutId is fixed here, so every row keeps it even if the list
     * changes later.
     */
    public CouponAdapter(Activity context, position.CouponList list,String argument) {
        this.inflater = context.getLayoutInflater();
        this.data = list;
        this.argument = argument;
        if(this.data!=null&&this.data.size()>2){
            layoutId = R.layout.dialog_ads_coupon_item;
        }else{
            layoutId = R.layout.dialog_ads_coupon_item2;
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        int count = 0;
        if(data != null){
            count = data.size();
        }
        return count;
    }

    /**
     * Returns null for a null list or an out-of-range position instead of throwing, and
     * onBindViewHolder then skips the row.
     */
    public model.CouponItem getItem(int position){
        model.CouponItem item = null;
        if(data != null && position >= 0 && position < data.size()){
            item = data.get(position);
        }
        return item;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    public class CouponHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView valueView;
        public TextView dateView;
        public CouponHolder(View view) {
            super(view);
            titleView = (TextView)view.findViewById(R.id.money_view1);
            valueView = (TextView)view.findViewById(R.id.money_view2);
            dateView = (TextView)view.findViewById(R.id.money_view3);
            // The shared typeface is applied to the title and value views only, and only once
            // FontManager has one.
            if(FontManager.getInstance().typeface!=null){
                titleView.setTypeface(FontManager.getInstance().typeface);
                valueView.setTypeface(FontManager.getInstance().typeface);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(layoutId, parent, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponHolder view = (CouponHolder)holder;
        model.CouponItem item = getItem(position);
        if(item != null){
            view.itemView.setTag(position);
            // The first field is tried first and gets text appended; if it is empty, the second
            // field is used with text prepended.
            String price = item.getString(resemble.StringCipher.decrypt("", ""));
            if(TextUtils.isEmpty(price)){
                price = item.getString(resemble.StringCipher.decrypt("", ""));
                // Values longer than four characters get 22 sp, shorter ones 26 sp: "12345" gives
                // 22 and "1234" gives 26.
                if(price.length()>4){
                    view.titleView.setTextSize(22);
                }else{
                    view.titleView.setTextSize(26);
                }
                view.titleView.setText(resemble.StringCipher.decrypt("", "")+price);
            }else {
                if(price.length()>4){
                    view.titleView.setTextSize(22);
                }else{
                    view.titleView.setTextSize(26);
                }
                view.titleView.setText(price+resemble.StringCipher.decrypt("", ""));
            }

            view.valueView.setText(item.getString(resemble.StringCipher.decrypt("", "")));
            // argument chooses between two date-line string templates, each filled from an item
            // field.
            if(argument.equals(resemble.StringCipher.decrypt("", ""))){
                view.dateView.setText(art.ResUtils.formatString(R.string.dialog_coupon_trade_time_title2,item.getString(resemble.StringCipher.decrypt("", ""))));
            }else{
                view.dateView.setText(art.ResUtils.formatString(R.string.dialog_coupon_trade_time_title,item.getString(resemble.StringCipher.decrypt("", ""))));
            }

        }
    }
}
