/*
 * Shows funding-detail records in a RecyclerView, one inflated item_funding_details row per
 * record. The list is replaced with setItems or extended with addItems, and both trigger a full
 * notifyDataSetChanged refresh. onBindViewHolder reads a record through the bounds-checked getItem
 * and turns its numeric type code into a localized label. It then picks which amount to show,
 * colors it by the app-wide color mode, and fills the other text views that DetailsHolder caches.
 */
package clothing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.AppState;

import helicopter.maybe.add.minor.FundingDetailsBean;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金明细 适配器
 */
public class FundingDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int state = 0;

    /**
     * Used both to inflate rows and to resolve colors while binding, so it has to be a context
     * that can reach the app resources.
     */
    public Context context;

    /**
     * Backing list; it may be null, and getItem, getItemCount, setItems and addItems all treat
     * null as empty. The constructor keeps the caller's reference, so later updates change that
     * same list object.
     */
    public List<FundingDetailsBean.DataBeanX.DataBean> items;


    public FundingDetailsAdapter(Context context, List<FundingDetailsBean.DataBeanX.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns null instead of throwing when the list is null or the position is negative or past
     * the end; for example, position 5 in a 5-item list yields null.
     */
    public FundingDetailsBean.DataBeanX.DataBean getItem(int position) {
        if (items != null && position >= 0 && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Replaces the contents in place rather than swapping the reference, so the list given to the
     * constructor is emptied and then refilled with every element of orders.
     */
    public void setItems(List<FundingDetailsBean.DataBeanX.DataBean> orders){
        if (items == null){
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(orders);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page of records; the whole list is still redrawn because
     * notifyDataSetChanged is used rather than a range insert.
     */
    public void addItems(List<FundingDetailsBean.DataBeanX.DataBean> orders){
        if (items == null){
            items = new ArrayList<>();
        }
        items.addAll(orders);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with parent so the row gets its layout params, but with attachToRoot false,
        // because RecyclerView attaches the view itself.
        return new DetailsHolder(LayoutInflater.from(context).inflate(R.layout.item_funding_details,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding, such as an amount string that does not parse as a number,
        // is swallowed, and the views not yet set keep the text the recycled holder showed before.
        try {
            // The cast holds because onCreateViewHolder only ever creates DetailsHolder.
            DetailsHolder detailsHolder = (DetailsHolder) holder;

            FundingDetailsBean.DataBeanX.DataBean bean = getItem(position);
            // A null record, which comes from an out-of-range position, leaves the row as it was.
            if (bean == null) return;
            // Maps each of the 16 listed type codes, including the negative ones, to its own
            // funding_details string; any other code falls through to the default text.
            switch (bean.getType()){
                case 81:
                    detailsHolder.type.setText(art.ResourceHelper.getString(R.string.funding_details_1));
                    break;
                case 100:
                    detailsHolder.type.setText(art.ResourceHelper.getString(R.string.funding_details_2));
                    break;
                case 101:
                    detailsHolder.type.setText(art.ResourceHelper.getString(R.string.funding_details_3));
                    break;
                case 102:
                    detailsHolder.type.setText(art.ResourceHelper.getString(R.string.funding_details_4));
                    break;
                case 200:
                    detailsHolder.type.setText(art.ResourceHelper.getString(R.string.funding_details_5));
                    break;
                case 201:
                    detailsHolder.type.setText(art.ResourceHelper.getString(R.string.funding_details_6));
                    break;
                case 300:
                    detailsHolder.type.setText(art.ResourceHelper.getString(R.string.funding_details_7));
                    break;
                case 501:
                    detailsHolder.type.setText(art.ResourceHelper.getString(R.string.funding_details_8));
                    break;
                case 503:
                    detailsHolder.type.setText(art.ResourceHelper.getString(R.string.funding_details_9));
                    break;
                case 504:
                    detailsHolder.type.setText(art.ResourceHelper.getString(R.string.funding_details_10));
                    break;
                case 1001:
                    detailsHolder.type.setText(art.ResourceHelper.getString(R.string.funding_details_11));
                    break;
                case 1002:
                    detailsHolder.type.setText(art.ResourceHelper.getString(R.string.funding_details_12));
                    break;
                case -130:
                    detailsHolder.type.setText(art.ResourceHelper.getString(R.string.funding_details_13));
                    break;
                case -132:
                    detailsHolder.type.setText(art.ResourceHelper.getString(R.string.funding_details_14));
                    break;
                case -133:
                    detailsHolder.type.setText(art.ResourceHelper.getString(R.string.funding_details_15));
                    break;
                case 351:
                    detailsHolder.type.setText(art.ResourceHelper.getString(R.string.funding_details_16));
                    break;
                default:
                    detailsHolder.type.setText(resemble.StringDecoder.decode("", ""));
            }

            // Shows the product id after a decoded prefix; string concatenation turns a null id
            // into the text "null" rather than throwing.
            detailsHolder.productId.setText(resemble.StringDecoder.decode("", "")+bean.getProductId());
            detailsHolder.pricePre.setText(bean.getPricePre());
            String shouzhi;
            // Shows the primary amount unless it parses to zero. For example, "0.00" parses to
            // 0.0, so the secondary amount is shown instead.
            if (Double.parseDouble(bean.getAmount()) != 0d){
                shouzhi = bean.getAmount();
            }else {
                shouzhi = bean.getSecondaryAmount();
            }
            // The two color modes swap the meaning of the two colors. In the matching mode, an
            // amount containing the decoded marker is drawn in color_FB2E3B and any other amount
            // in color_3EB87D. The other mode reverses this.
            if (AppState.getInstance().getColorMode().equals(resemble.StringDecoder.decode("", ""))){
                if (shouzhi.contains(resemble.StringDecoder.decode("", ""))){
                    detailsHolder.profit.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
                }else {
                    detailsHolder.profit.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
                }
            }else {
                if (shouzhi.contains(resemble.StringDecoder.decode("", ""))){
                    detailsHolder.profit.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
                }else {
                    detailsHolder.profit.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
                }
            }

            detailsHolder.profit.setText(shouzhi);

            detailsHolder.tradePrice.setText(bean.getTradePrice());

            // The trade time is turned into a string by concatenation before formatting, and null
            // is passed as the format helper's second argument.
            detailsHolder.tradeTime.setText(previous.TimeUtils.format(bean.getTradeTime()+"", null));
        }catch (Exception ignored){}
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up the six text views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class DetailsHolder extends RecyclerView.ViewHolder{
        public TextView type;
        public TextView productId;
        public TextView tradeTime;
        public TextView pricePre;
        public TextView profit;
        public TextView tradePrice;

        public DetailsHolder(View v){
            super(v);
            type = (TextView)v.findViewById(R.id.tvItemType);
            productId = (TextView)v.findViewById(R.id.tvItemProductId);
            tradeTime = (TextView)v.findViewById(R.id.tvItemTradeTime);
            pricePre = (TextView)v.findViewById(R.id.tvItemTradePricePre);
            profit = (TextView)v.findViewById(R.id.tvItemShouzhi);
            tradePrice = (TextView)v.findViewById(R.id.tvItemTradePriceed);

            // When a shared typeface is loaded, it goes to the price, amount, trade price and
            // product id fields only; the type label and trade time keep the layout's font.
            if (AppState.getInstance().typeface != null){
                pricePre.setTypeface(AppState.getInstance().typeface);
                profit.setTypeface(AppState.getInstance().typeface);
                tradePrice.setTypeface(AppState.getInstance().typeface);
                productId.setTypeface(AppState.getInstance().typeface);
            }
        }
    }
    public String label = resemble.StringDecoder.decode("", "");
}
