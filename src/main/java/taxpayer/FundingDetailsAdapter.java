/*
 * Backs a RecyclerView of funding detail rows held in one DataList. setData replaces the list and
 * addData appends to it, and each creates the list when it is null and redraws every row. Each row
 * maps a numeric type code to a label and shows a prefixed product id, before and after values, a
 * coloured amount and a formatted time. The holder looks up its views once and sets the fixed
 * captions and the number typeface.
 */
package taxpayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.AppSettings;

import hyh.ph.bn.R;

/**
 * 类说明：资金明细
 */

public class FundingDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public String tag = resemble.StringDecoder.decode("", "");
    public int flag = 0;
    public Context context;
    public position.DataList dataList;

    public FundingDetailsAdapter(Context context, position.DataList dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public for_.DataObject getItem(int position) {
        // Gives null for any index outside the list. For example, with 3 items, positions -1 and 3
        // both give null.
        return (dataList != null && position >= 0 && dataList.size() > position) ? dataList.get(position) : null;
    }


    /**
     * 设置初始数据
     * @param data
     */
    public void setData(position.DataList data) {
        // Clears and refills the existing list object rather than swapping in the argument.
        if (dataList == null) {
            dataList = new position.DataList();
        }
        // 设置初始值
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 刷新数据 增量更新
     *
     * @param data
     */
    public void addData(position.DataList data) {
        // Appends without removing duplicates, so adding the same page twice shows its rows twice.
        if (dataList == null) {
            dataList = new position.DataList();
        }
        // 更新数据
        dataList.addAll(data);
        notifyDataSetChanged();

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        return new FundingDetailsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_funding_details, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            FundingDetailsViewHolder mHolder = (FundingDetailsViewHolder) holder;
            for_.DataObject errorInfo = getItem(position);
            if (errorInfo == null) {
                // A position with no item leaves the recycled row showing its previous contents.
                return;
            }

            // Codes 1, 2, 101 and 102 map to labels ut1 to ut4, and 301 maps to ut6. Every other
            // code, for example 3, falls to ut5.
            switch (errorInfo.getInt(resemble.StringDecoder.decode("", ""))){
                case 1:
                    mHolder.tvType.setText(art.ResourceUtil.getString(R.string.funding_details_ut1));
                    break;
                case 2:
                    mHolder.tvType.setText(art.ResourceUtil.getString(R.string.funding_details_ut2));
                    break;
                case 101:
                    mHolder.tvType.setText(art.ResourceUtil.getString(R.string.funding_details_ut3));
                    break;
                case 102:
                    mHolder.tvType.setText(art.ResourceUtil.getString(R.string.funding_details_ut4));
                    break;
                case 301:
                    mHolder.tvType.setText(art.ResourceUtil.getString(R.string.funding_details_ut6));
                    break;
                default:
                    mHolder.tvType.setText(art.ResourceUtil.getString(R.string.funding_details_ut5));
                    break;
            }

            mHolder.tvProductId.setText(resemble.StringDecoder.decode("", "")+ errorInfo.getString(resemble.StringDecoder.decode("", "")));

            mHolder.tvTradePricePre.setText(errorInfo.getString(resemble.StringDecoder.decode("", "")));
            String tradePrice = errorInfo.getString(resemble.StringDecoder.decode("", ""));
            // The two colour modes swap the pair. In the matching mode, an amount containing the
            // decoded marker gets color_FB2E3B and any other gets color_3EB87D; in the other mode
            // it is the reverse.
            if (AppSettings.getInstance().getColorMode().equals(resemble.StringDecoder.decode("", ""))) {
                if (tradePrice.contains(resemble.StringDecoder.decode("", ""))) {
                    mHolder.tvShouzhi.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
                } else {
                    mHolder.tvShouzhi.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
                }
            } else {
                if (tradePrice.contains(resemble.StringDecoder.decode("", ""))) {
                    mHolder.tvShouzhi.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
                } else {
                    mHolder.tvShouzhi.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
                }
            }
            mHolder.tvShouzhi.setText(tradePrice);

            mHolder.tvTradePriceed.setText(errorInfo.getString(resemble.StringDecoder.decode("", "")));
            String closePrice = application.TimeFormatter.format(errorInfo.getString(resemble.StringDecoder.decode("", "")));
            // replaceAll reads its first argument as a regular expression, so any metacharacters
            // in the decoded pattern take effect.
            mHolder.tvTradeTime.setText(closePrice.replaceAll(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", "")));

        } catch (Exception e) {

        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound before data arrives.
        return dataList == null ? 0 : dataList.size();
    }


    public class FundingDetailsViewHolder extends RecyclerView.ViewHolder {
        public TextView tvType;//类型
        public TextView tvProductId;
        public TextView tvTradeTime;//交易时间
        public TextView tvTradePricePre;//交易价格
        public TextView tvShouzhi;
        public TextView tvTradePriceed;//成交价格
        public TextView tvPre;
        public TextView tvCharge;
        public TextView tvAfter;

        public FundingDetailsViewHolder(View itemView) {
            super(itemView);
            tvType = (TextView) itemView.findViewById(R.id.tvItemType);
            tvProductId = (TextView) itemView.findViewById(R.id.tvItemProductId);
            tvTradeTime = (TextView) itemView.findViewById(R.id.tvItemTradeTime);
            tvTradePricePre = (TextView) itemView.findViewById(R.id.tvItemTradePricePre);
            tvShouzhi = (TextView) itemView.findViewById(R.id.tvItemShouzhi);
            tvTradePriceed = (TextView) itemView.findViewById(R.id.tvItemTradePriceed);
            tvPre = (TextView) itemView.findViewById(R.id.tvItemPre);
            tvCharge = (TextView) itemView.findViewById(R.id.tvItemCharge);
            tvAfter = (TextView) itemView.findViewById(R.id.tvItemAfter);

            // The three captions do not change from row to row, so they are set once per holder
            // rather than on every bind.
            tvPre.setText(art.ResourceUtil.getString(R.string.pre_price_extra_ut));
            tvCharge.setText(art.ResourceUtil.getString(R.string.shouzhi_ut));
            tvAfter.setText(art.ResourceUtil.getString(R.string.ed_price_extra_ut));

            // Only the four number fields get the typeface, and only when the settings provide
            // one.
            if (AppSettings.getInstance().numberTypeface != null) {
                tvTradePricePre.setTypeface(AppSettings.getInstance().numberTypeface);
                tvShouzhi.setTypeface(AppSettings.getInstance().numberTypeface);
                tvTradePriceed.setTypeface(AppSettings.getInstance().numberTypeface);
                tvProductId.setTypeface(AppSettings.getInstance().numberTypeface);
            }
        }
    }


}
