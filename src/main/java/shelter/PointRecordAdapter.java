/*
 * A RecyclerView adapter that shows point records, one row per PointRecordResponse item, in the
 * item_point_record layout. Each row shows a type label, the score before the change, the change
 * itself, the score after it, and a formatted time. Callers replace the list with setItems or
 * extend it with addItems. Both methods change the held list in place and then redraw every row.
 * Binding reads the records through getItem, which turns a missing list or a bad position into
 * null.
 */
package shelter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.FontManager;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import paint.negative.tribe.resistance.PointRecordResponse;

public class PointRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context mContext;
    /**
     * Held by reference, so setItems and addItems change a list that was passed to the
     * constructor.
     */
    public List<PointRecordResponse.DataBeanX.DataBean> items;
    public int selectedIndex = 0;

    public String emptyString = resemble.StringCipher.decode("", "");

    /**
     * Looks up the row's six text views once per holder. When FontManager has a typeface, it goes
     * to the three score views and the product id, while the type and time views keep the default
     * font.
     */
    public class RecordHolder extends RecyclerView.ViewHolder{
        public TextView tvType;
        public TextView tvProductId;
        public TextView tvTradeTime;
        public TextView tvTradePricePre;
        public TextView tvShouzhi;
        public TextView tvTradePricePost;

        public RecordHolder(View itemView) {
            super(itemView);
            tvType = (TextView)itemView.findViewById(R.id.tvItemType);
            tvProductId = (TextView)itemView.findViewById(R.id.tvItemProductId);
            tvTradeTime = (TextView)itemView.findViewById(R.id.tvItemTradeTime);
            tvTradePricePre = (TextView)itemView.findViewById(R.id.tvItemTradePricePre);
            tvShouzhi = (TextView)itemView.findViewById(R.id.tvItemShouzhi);
            tvTradePricePost = (TextView)itemView.findViewById(R.id.tvItemTradePriceed);

            if(FontManager.getInstance().typeface != null) {
                tvTradePricePre.setTypeface(FontManager.getInstance().typeface);
                tvShouzhi.setTypeface(FontManager.getInstance().typeface);
                tvTradePricePost.setTypeface(FontManager.getInstance().typeface);
                tvProductId.setTypeface(FontManager.getInstance().typeface);
            }
        }
    }

    public PointRecordAdapter(Context context, List<PointRecordResponse.DataBeanX.DataBean> items) {
        this.mContext = context;
        this.items = items;
    }

    public PointRecordResponse.DataBeanX.DataBean getItem(int position) {
        // Returns null instead of throwing for a null list or an out-of-range position; for
        // example, position 3 in a 3-item list gives null.
        return (items == null || position < 0 || items.size() <= position) ? null : items.get(position);
    }

    public void setItems(List<PointRecordResponse.DataBeanX.DataBean> items) {
        // A null list is replaced by a new ArrayList. Otherwise the existing list is cleared and
        // refilled, and then every row is rebound.
        if (this.items == null)
            this.items = new ArrayList<PointRecordResponse.DataBeanX.DataBean>();
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List<PointRecordResponse.DataBeanX.DataBean> items) {
        if (this.items == null)
            this.items = new ArrayList<PointRecordResponse.DataBeanX.DataBean>();
        // Appends at the end. notifyDataSetChanged rebinds all rows, not only the new range.
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        return new RecordHolder(LayoutInflater.from(mContext).inflate(R.layout.item_point_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Any exception while binding is caught and dropped, so the row keeps whatever its views
        // already showed instead of the list crashing.
        try {
            RecordHolder h = (RecordHolder)holder;

            PointRecordResponse.DataBeanX.DataBean dataBean = getItem(position);

            // A null item returns before any view is touched.
            if (dataBean == null) return;

            // Types 1 and 10 show the record's own description, the others a fixed label
            if(dataBean.getType() == 1 || dataBean.getType() == 10){
                h.tvType.setText("" + dataBean.getDescription());
            }else if(dataBean.getType() == 2){
                h.tvType.setText("" + art.ResUtils.getString(R.string.score_func));
            }else if(dataBean.getType() == 3){
                h.tvType.setText("" + art.ResUtils.getString(R.string.score_cancel));
            }else if(dataBean.getType() == 4){
                h.tvType.setText("" + art.ResUtils.getString(R.string.score_make));
            }else if(dataBean.getType() == 5){
                h.tvType.setText("" + art.ResUtils.getString(R.string.score_make_cancel));
            }else if(dataBean.getType() == 6){
                h.tvType.setText("" + art.ResUtils.getString(R.string.score_make_betting));
            }else if(dataBean.getType() == 7){
                h.tvType.setText("" + art.ResUtils.getString(R.string.score_make_win));
            }else if(dataBean.getType() == 8){
                h.tvType.setText("" + art.ResUtils.getString(R.string.score_make_luke));
            }else if(dataBean.getType() == 9){
                h.tvType.setText("" + art.ResUtils.getString(R.string.score_make_luke2));
            }

            // Type values outside 1 to 10 leave tvType unchanged from its last binding. The scores
            // become text by concatenation with an empty string.
            h.tvTradePricePre.setText("" + dataBean.getScoreBefore());
            h.tvShouzhi.setText("" + dataBean.getScoreChange());
            h.tvTradePricePost.setText("" + dataBean.getScoreAfter());
            // The time is written only when present. TimeFormatter formats it, and then one
            // decoded substring in the result is replaced by another.
            if(!TextUtils.isEmpty(dataBean.getTime())) {
                h.tvTradeTime.setText(application.TimeFormatter.format(dataBean.getTime())
                        .replace(resemble.StringCipher.decode("", ""),
                        resemble.StringCipher.decode("", "")));
            }

        } catch (Exception e) {}
    }

}
