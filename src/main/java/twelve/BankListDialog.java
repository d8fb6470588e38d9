/*
 * Shows a cancelable dialog that lists bank cards vertically and, on any dismissal, hands the card
 * picked in the adapter to a Listener. initView binds the close button, list and title from the
 * layout set in initLayoutId. onCreate then sets the title and builds the adapter with the
 * preselected card. The close button, the back key and an outside tap all end in dismiss, which
 * reads the adapter's selected position. initView must run before onCreate, and onCreate before
 * dismiss, because each step uses views or the adapter that the earlier step set.
 */
package twelve;

import among.collapse.wise.BankCard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

import java.util.List;

public class BankListDialog extends cool.BaseDialog {


    public RecyclerView recyclerView;
    public ImageView                closeButton;
    public TextView                 titleView;
    public List<BankCard> items;
    public Context context;
    public Listener listener;
    public cholesterol.BankCardAdapter adapter;
    public BankCard selected;
    public String title;

    public BankListDialog(Context context, String title,List<BankCard> items,
                 BankCard selected, Listener listener) {
        super(context);
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.selected = selected;
        this.title = title;
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // A negative position means no card is selected, so the listener is not called; the card
        // is looked up in the same items list the adapter was built from.
        if(adapter.getSelectedPosition()>=0){
            listener.onItemSelected(items.get(adapter.getSelectedPosition()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.titleView.setText(title);
        setUpRecyclerView();

    }

    public final void setUpRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new cholesterol.BankCardAdapter(context, items, selected);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initView(View view) {
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_bank);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        closeButton.setOnClickListener(v -> {
            onCloseClick(v);
        });
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void initLayoutId() {
        layoutId = R.layout.dialog_bank_list;
    }


    public interface Listener {
        void onItemSelected(BankCard upBankCard);
    }

}
