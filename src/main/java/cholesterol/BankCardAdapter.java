/*
 * Shows each card of the list in a row and remembers one chosen index. The index starts at the
 * position of the card passed in. A tap on a row moves the chosen index to that row and rebinds
 * every row, so only the chosen row shows as selected. getSelectedPosition hands the choice to the
 * screen that owns the list.
 */
package cholesterol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import among.collapse.wise.BankCard;

import hyh.ph.bn.R;

import java.util.List;

/** The rows of the bank card choice: bank and masked number of each card; a tap marks the card as chosen. */
public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.Holder> {
    public Context context;
    public List<BankCard> items;
    /**
     * -1 means no card is chosen. It stays -1 when the list is null, or when the passed card is
     * not found by equals in the list.
     */
    public int selectedPosition = -1;

    public BankCardAdapter(Context context, List<BankCard> items, BankCard selected) {
        this.context = context;
        this.items = items;
        if (items != null) {
            selectedPosition = items.indexOf(selected);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, rather than failing in onBindViewHolder.
        return items == null ? 0 : items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_bank_card, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BankCard card = items.get(position);
        // The bank name, a space, and the card number passed through profile.JetSelf.ventrodorsal.
        holder.nameView.setText(card.getBankName() + " " + profile.JetSelf.ventrodorsal(card.getNumber()));
        // The selected state lets the row's styling mark the chosen card.
        holder.nameView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not the one bound earlier, because rows
            // are reused and positions can shift. If the row has just been removed, this gives -1,
            // which clears the choice.
            selectedPosition = holder.getAdapterPosition();
            // Rebinds all rows so the row chosen before loses its selected state.
            notifyDataSetChanged();
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public Holder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_bank_name);
        }
    }
}
