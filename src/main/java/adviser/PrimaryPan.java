package adviser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

/**
 * The chart screen's product drawer list (three.delivery.folk.crowd.CodeWealth): a row per product of the chosen
 * type with its name, latest price and change; a tap hands the product on. Named as its callers name it:
 * grenadier() takes the type and sub-type, helix() the products, hulda() shows them again unless a row is being
 * bound, lanital() takes the tap listener, imprudent() shows one product's new quote.
 */
public class PrimaryPan extends RecyclerView.Adapter<PrimaryPan.RowHolder> {

    public LayoutInflater inflater;
    public position.DataList items;
    public approach.JetSelf listener;
    public int type;
    public int subType;
    public boolean binding = false;

    public PrimaryPan(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void grenadier(int type, int subType) {
        this.type = type;
        this.subType = subType;
    }

    public void helix(position.DataList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void hulda() {
        if (!binding) {
            notifyDataSetChanged();
        }
    }

    public void lanital(approach.JetSelf listener) {
        this.listener = listener;
    }

    public void imprudent(for_.JetSelf item) {
        if (binding || items == null) {
            return;
        }
        String key = resemble.JetSelf.ventrodorsal("", "");
        for (int i = 0; i < items.size(); i++) {
            model.DataItem row = items.get(i);
            if (row.getInt(key) == item.getInt(key)) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(inflater.inflate(R.layout.list_item_select_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        binding = true;
        final for_.JetSelf item = (for_.JetSelf) items.get(position);
        holder.nameView.setText(glance.QuoteManager.getInstance().getProductName(item));
        holder.priceView.setText(item.getString(resemble.JetSelf.ventrodorsal("", "")));
        holder.percentView.setText(item.getString(resemble.JetSelf.ventrodorsal("", "")));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.ventrodorsal(holder.getAdapterPosition(), item);
                }
            }
        });
        binding = false;
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView priceView;
        public TextView percentView;

        public RowHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_select_type);
            priceView = itemView.findViewById(R.id.new_price);
            percentView = itemView.findViewById(R.id.percent_view);
        }
    }
}
