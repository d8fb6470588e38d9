/*
 * Fills cool.BaseDialog's hooks: initLayoutId names the layout, initView finds the title, list and
 * close button, and onCreate shows the title and binds an adapter over accounts. Tapping a row
 * closes the picker and then hands the chosen account to the listener. Closing by the icon or by a
 * tap outside tells the listener nothing.
 */
package ceiling;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

/**
 * The USDT withdraw page's account picker: under its title, one row per account of the list (mode 1: the account
 * types, mode 2: the addresses of one type); a tapped row is handed to the listener and the picker closes.
 */
public class AccountSelectDialog extends cool.BaseDialog {

    public interface Listener {
        void onSelected(for_.DataRecord account);
    }

    public String title;
    public position.RecordList accounts;
    public int mode;
    public Listener listener;
    public TextView titleView;
    public RecyclerView listView;

    public AccountSelectDialog(Context context, String title, position.RecordList accounts, int mode, Listener listener) {
        super(context);
        this.title = title;
        // A null list becomes an empty one, so getItemCount gives 0 and only the title shows.
        this.accounts = accounts == null ? new position.RecordList() : accounts;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public void initLayoutId() {
        layoutId = R.layout.dialog_bank_list;
    }

    @Override
    public void initView(View view) {
        titleView = view.findViewById(R.id.tv_title);
        listView = view.findViewById(R.id.rv_bank);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        // titleView and listView must already have been found by initView when these lines run.
        titleView.setText(title);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Final so the click lambda below hands on this row's own account, not one bound
                // later to a reused view.
                final for_.DataRecord account = accounts.get(position);
                ((TextView) holder.itemView).setText(account.getString(mode == 1 ? resemble.StringDecoder.decode("", "") : resemble.StringDecoder.decode("", "")));
                holder.itemView.setOnClickListener(v -> {
                    // The picker closes first; the listener is then called once per tap and must
                    // not be null.
                    dismiss();
                    listener.onSelected(account);
                });
            }

            @Override
            public int getItemCount() {
                return accounts.size();
            }
        });
    }
}
