/*
 * Shows a dialog whose RecyclerView lists the strings of the quote_float_num_list array, colours
 * each entry containing the given title text differently, and passes a tapped entry's position and
 * text to an ItemListener. munich sets the layout resource in helix, and ventrodorsal receives a
 * view, which initViews uses to fill items and attach the adapter. The inner adapter and holder
 * read items, highlight and listener straight from the enclosing dialog. A tap dismisses the
 * dialog first and only then notifies the listener.
 */
package award;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;


/**
 * Dialog listing the quote float number options; the picked item goes to the listener.
 */
public class QuoteFloatDialog extends cool.JetSelf {

    public RecyclerView list;
    public RecyclerView.Adapter adapter;

    public ItemListener listener;
    /**
     * The text each item is compared against in onBindViewHolder; it comes from the constructor's
     * title argument.
     */
    public String highlight;
    public String[] items;

    public QuoteFloatDialog(Activity activity, String title, ItemListener listener) {
        super(activity);
        this.highlight = title;
        this.listener = listener;
    }

    @Override
    public void munich() {
        helix = R.layout.dialog_quote_float_num_view;
    }

    @Override
    public void hula() {

    }

    @Override
    public void ventrodorsal(View view) {
        this.initViews(view);
    }

    public void initViews(View view) {
        // items must be loaded before the adapter is attached, because getItemCount and getItem
        // both read this array.
        items = imprudent.getResources().getStringArray(R.array.quote_float_num_list);
        list = view.findViewById(R.id.pop_list);
        adapter = new QuoteAdapter(imprudent);
        list.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(imprudent);
        list.setLayoutManager(manager);
        view.findViewById(R.id.close_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.QuoteHolder> {
        public LayoutInflater inflater;

        public QuoteAdapter(Activity context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Reports zero rows while items is still null.
            return items != null ? items.length : 0;
        }

        public String getItem(int position) {
            // Positions outside 0..items.length-1 yield null instead of throwing.
            if (position < 0 || position >= items.length) {
                return null;
            }
            return items[position];
        }

        @Override
        public void onBindViewHolder(QuoteHolder holder, int position) {
            if (holder.title != null) {
                String item = getItem(position);
                holder.title.setText(item);

                // An entry containing highlight as a substring gets color_k and any other gets
                // color_b; for example, with highlight "2" both "2" and "12" would match.
                if (item.contains(highlight)) {
                    holder.title.setTextColor(imprudent.getResources().getColor(R.color.color_k));
                } else {
                    holder.title.setTextColor(imprudent.getResources().getColor(R.color.color_b));
                }

                // Only the last row hides its divider, so with 4 items the row at position 3 has
                // none.
                if (position == getItemCount()-1) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
                // The position is stored as a tag so the click handler in QuoteHolder can recover
                // which row was tapped.
                holder.title.setTag(position);
            }
        }

        @Override
        public QuoteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.list_item_quote_float_num, parent, false);
            QuoteHolder holder = new QuoteHolder(view);
            return holder;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class QuoteHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public View divider;

            public QuoteHolder(View v) {
                super(v);

                title = (TextView) v.findViewById(R.id.item_title);
                divider = v.findViewById(R.id.divide_view);

                v.findViewById(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClicked(v);
                    }
                });
            }

            public void onItemClicked(View v) {
                // A true result from sudden.JetSelf.munich() drops the click entirely.
                if (sudden.JetSelf.munich()) {
                    return;
                }

                if (listener != null) {
                    // Reads the position saved by onBindViewHolder; dismiss runs before
                    // onSelected, so the listener is called after the dialog has been dismissed.
                    int pos = (Integer) title.getTag();
                    dismiss();
                    listener.onSelected(pos, items[pos]);
                }
            }
        }
    }

    public interface ItemListener {
        void onSelected(int pos, String title);
    }
}
