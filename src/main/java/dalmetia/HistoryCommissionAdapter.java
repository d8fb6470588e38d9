/*
 * Binds a list of commission-history entries into RecyclerView rows. Each row shows the order
 * direction, coloured according to the app's colour mode, plus the product name, a status label,
 * time, price, lots, deal and order ids, the expiry kind, and either the deal price or a remark.
 * The adapter holds a single items list: setItems refills it, addItems extends it, and both then
 * refresh every row. getItem guards each index lookup, so binding skips positions that hold no
 * item. onBindViewHolder swallows any exception raised while filling a row, so that row keeps
 * whatever was set before the failure.
 */
package dalmetia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.AppConfig;

import art.ResUtils;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import law.response.struggle.glad.CommissionHistoryResponse;

import previous.DateUtils;

import profile.TextUtil;

import resemble.StringCodec;

public class HistoryCommissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String tag = StringCodec.decode("", "");
    public int state = 0;
    public Context context;
    /**
     * May be null until setItems or addItems creates it; while null, getItemCount reports 0 and
     * getItem returns null.
     */
    public List<CommissionHistoryResponse.DataBeanX.DataBean> items;

    public HistoryCommissionAdapter(Context context, List<CommissionHistoryResponse.DataBeanX.DataBean> list) {
        this.context = context;
        // Keeps the caller's list itself rather than a copy, so setItems and addItems later clear
        // and extend that same list object.
        this.items = list;
    }

    /**
     * Returns null instead of throwing when the list is null or the index lies outside 0..size-1.
     * For example, index 5 of a 5-element list returns null.
     */
    public CommissionHistoryResponse.DataBeanX.DataBean getItem(int i) {
        List<CommissionHistoryResponse.DataBeanX.DataBean> list = this.items;
        if (list == null || i < 0 || list.size() <= i) {
            return null;
        }
        return this.items.get(i);
    }

    /**
     * Replaces the contents in place by clearing and refilling the held list. A null argument
     * makes addAll throw after the clear, which leaves the list empty.
     */
    public void setItems(List<CommissionHistoryResponse.DataBeanX.DataBean> list) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends without checking for duplicates, then refreshes every row even though only the tail
     * changed.
     */
    public void addItems(List<CommissionHistoryResponse.DataBeanX.DataBean> list) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's text views once, so later binds reuse these references instead of
     * searching the view tree.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView direction;
        public TextView expiryId;
        public TextView openPendingId;
        public TextView product;
        public TextView successId;
        public TextView successPrice;
        public TextView successPriceTitle;
        public TextView tradeLot;
        public TextView tradePrice;
        public TextView tradeTime;
        public TextView tradeType;

        public ItemViewHolder(View view) {
            super(view);
            this.direction = (TextView) view.findViewById(R.id.tvItemDirection);
            this.product = (TextView) view.findViewById(R.id.tvItemProduct);
            this.tradeType = (TextView) view.findViewById(R.id.tvItemTradeType);
            this.tradeTime = (TextView) view.findViewById(R.id.tvItemTradeTime);
            this.tradePrice = (TextView) view.findViewById(R.id.tvItemTradePrice);
            this.successPrice = (TextView) view.findViewById(R.id.tvItemSuccessPrice);
            this.tradeLot = (TextView) view.findViewById(R.id.tvItemTradeLot);
            this.successId = (TextView) view.findViewById(R.id.tvItemSuccessId);
            this.openPendingId = (TextView) view.findViewById(R.id.tvItemOpenPendingId);
            this.expiryId = (TextView) view.findViewById(R.id.tvItemyouxiaoqiId);
            this.successPriceTitle = (TextView) view.findViewById(R.id.success_price_title);
            // The numeric and id fields get the shared typeface only when one is configured;
            // otherwise they keep the layout's default.
            if (AppConfig.getInstance().primaryTypeface != null) {
                this.tradePrice.setTypeface(AppConfig.getInstance().primaryTypeface);
                this.successPrice.setTypeface(AppConfig.getInstance().primaryTypeface);
                this.tradeLot.setTypeface(AppConfig.getInstance().primaryTypeface);
                this.successId.setTypeface(AppConfig.getInstance().primaryTypeface);
                this.openPendingId.setTypeface(AppConfig.getInstance().primaryTypeface);
                this.expiryId.setTypeface(AppConfig.getInstance().primaryTypeface);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // A null type, status, direction or expiry type from the item throws inside this block.
        // The catch ignores it, and the row keeps the values it had before the failure.
        try {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            CommissionHistoryResponse.DataBeanX.DataBean item = getItem(i);
            if (item == null) {
                return;
            }
            // string switches: the hash code selects the case, equals() confirms it
            String type = item.getType();
            int typeHash = type.hashCode();
            // Starts at 0, so a status that passes the first hash branch and its equals check
            // stays case 0 without an explicit assignment.
            int statusCase = 0;
            int typeCase;
            // typeCase becomes 0 or 1 for the two recognised types and -1 otherwise. With -1 the
            // direction view is not touched, so a recycled row keeps the previous item's direction
            // text and colour.
            if (typeHash != 50) {
                if (typeHash == 52 && type.equals(StringCodec.decode("", ""))) {
                    typeCase = 1;
                } else {
                    typeCase = -1;
                }
            } else if (type.equals(StringCodec.decode("", ""))) {
                typeCase = 0;
            } else {
                typeCase = -1;
            }
            // For each recognised type, the direction string chooses the label. The colour mode
            // swaps which of the two colours marks that direction, so the same direction is shown
            // in one colour in one mode and in the other colour in the other mode.
            if (typeCase != 0) {
                if (typeCase == 1) {
                    if (item.getDirection().equals(StringCodec.decode("", ""))) {
                        if (anger.AppSettings.getInstance().getColorMode().equals(StringCodec.decode("", ""))) {
                            itemViewHolder.direction.setTextColor(this.context.getResources().getColor(R.color.color_3EB87D));
                        } else {
                            itemViewHolder.direction.setTextColor(this.context.getResources().getColor(R.color.color_FB2E3B));
                        }
                        itemViewHolder.direction.setText(ResUtils.getString(R.string.stop_buying));
                    } else {
                        if (anger.AppSettings.getInstance().getColorMode().equals(StringCodec.decode("", ""))) {
                            itemViewHolder.direction.setTextColor(this.context.getResources().getColor(R.color.color_FB2E3B));
                        } else {
                            itemViewHolder.direction.setTextColor(this.context.getResources().getColor(R.color.color_3EB87D));
                        }
                        itemViewHolder.direction.setText(ResUtils.getString(R.string.stop_asking));
                    }
                }
            } else if (item.getDirection().equals(StringCodec.decode("", ""))) {
                if (anger.AppSettings.getInstance().getColorMode().equals(StringCodec.decode("", ""))) {
                    itemViewHolder.direction.setTextColor(this.context.getResources().getColor(R.color.color_3EB87D));
                } else {
                    itemViewHolder.direction.setTextColor(this.context.getResources().getColor(R.color.color_FB2E3B));
                }
                itemViewHolder.direction.setText(ResUtils.getString(R.string.bug_limit));
            } else {
                if (anger.AppSettings.getInstance().getColorMode().equals(StringCodec.decode("", ""))) {
                    itemViewHolder.direction.setTextColor(this.context.getResources().getColor(R.color.color_FB2E3B));
                } else {
                    itemViewHolder.direction.setTextColor(this.context.getResources().getColor(R.color.color_3EB87D));
                }
                itemViewHolder.direction.setText(ResUtils.getString(R.string.ask_limit));
            }
            // Uses the name from the product registry looked up by symbol, and falls back to the
            // name carried by the entry when no product is found.
            for_.Product instruct = glance.ProductManager.getInstance().getItemByKey(item.getSymbol());
            if (instruct != null) {
                itemViewHolder.product.setText(instruct.getString(StringCodec.decode("", "")));
            } else {
                itemViewHolder.product.setText(item.getSymbolName());
            }
            String status = item.getStatus();
            int statusHash = status.hashCode();
            // Maps the status to case 0..3 using the same hash-then-equals check. With -1 the
            // trade type text is left as the recycled row had it.
            if (statusHash != 50) {
                if (statusHash != 57) {
                    if (statusHash != 53) {
                        if (statusHash == 54 && status.equals(StringCodec.decode("", ""))) {
                            statusCase = 2;
                        } else {
                            statusCase = -1;
                        }
                    } else if (status.equals(StringCodec.decode("", ""))) {
                        statusCase = 1;
                    } else {
                        statusCase = -1;
                    }
                } else if (status.equals(StringCodec.decode("", ""))) {
                    statusCase = 3;
                } else {
                    statusCase = -1;
                }
            } else if (!status.equals(StringCodec.decode("", ""))) {
                statusCase = -1;
            }
            // Case 0 shows the success label, cases 1 and 2 show two other status labels, and case
            // 3 shows the system-cancel label.
            if (statusCase != 0) {
                if (statusCase != 1) {
                    if (statusCase != 2) {
                        if (statusCase == 3) {
                            itemViewHolder.tradeType.setText(ResUtils.getString(R.string.system_cancel));
                        }
                    } else {
                        itemViewHolder.tradeType.setText(ResUtils.getString(R.string.unfuse));
                    }
                } else {
                    itemViewHolder.tradeType.setText(ResUtils.getString(R.string.un_auto));
                }
            } else {
                itemViewHolder.tradeType.setText(ResUtils.getString(R.string.successed));
            }
            // The time is concatenated with an empty string so that DateUtils.format receives its
            // string form; null is passed as its second argument.
            itemViewHolder.tradeTime.setText(DateUtils.format(item.getTime() + "", null));
            itemViewHolder.tradePrice.setText(item.getPrice() + "");
            itemViewHolder.tradeLot.setText(item.getLots() + "");
            // A deal id that is empty or zero shows a fixed text; any other id is shown after a
            // decoded prefix.
            if (TextUtil.isEmpty(item.getDealId()) || item.getDealId() == 0) {
                itemViewHolder.successId.setText(StringCodec.decode("", ""));
            } else {
                itemViewHolder.successId.setText(StringCodec.decode("", "") + item.getDealId());
            }
            itemViewHolder.openPendingId.setText(StringCodec.decode("", "") + item.getOrderId());
            // Only two expiry kinds set any text. Any other value leaves the view as the recycled
            // row had it.
            if (item.getExpiryType().equals(StringCodec.decode("", ""))) {
                itemViewHolder.expiryId.setText(ResUtils.getString(R.string.order_item_trade_expiry_day));
            } else if (item.getExpiryType().equals(StringCodec.decode("", ""))) {
                itemViewHolder.expiryId.setText(ResUtils.getString(R.string.order_item_trade_expiry_week));
            }
            // An empty deal price, or one equal to a decoded constant, shows a fixed text instead
            // of the value.
            if (TextUtil.isEmpty(item.getDealPrice()) || item.getDealPrice().equals(StringCodec.decode("", ""))) {
                itemViewHolder.successPrice.setText(StringCodec.decode("", ""));
            } else {
                itemViewHolder.successPrice.setText(item.getDealPrice() + "");
            }
            // Resets the size to 15 on every bind, because the remark branch below may shrink it
            // to 13 and holders are reused.
            itemViewHolder.successPrice.setTextSize(15.0f);
            // For one status, the price slot shows the remark under a different title. Every path
            // in this branch returns early, so the last-price title below never overwrites that
            // title.
            if (item.getStatus().equals(StringCodec.decode("", ""))) {
                itemViewHolder.successPriceTitle.setText(ResUtils.getString(R.string.unfuse_des));
                if (TextUtil.isEmpty(item.getRemark())) {
                    itemViewHolder.successPrice.setText(StringCodec.decode("", ""));
                    return;
                }
                String remark = item.getRemark().toString();
                itemViewHolder.successPrice.setText(remark);
                // Remarks longer than six characters drop to size 13; for example, seven
                // characters shrink and six stay at 15.
                if (remark.length() > 6) {
                    itemViewHolder.successPrice.setTextSize(13.0f);
                    return;
                }
                return;
            }
            itemViewHolder.successPriceTitle.setText(ResUtils.getString(R.string.last_price_2));
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are laid out before the first setItems or
        // addItems.
        List<CommissionHistoryResponse.DataBeanX.DataBean> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passes the parent with attachToRoot set to false, so the parent's layout params apply
        // while RecyclerView does the attaching itself.
        return new ItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_history_commission, viewGroup, false));
    }
}
