/*
 * Lists one product's open orders as text rows and hands the tapped one on; refresh rebuilds the
 * rows from the shared order store, and a tap reads the record at the same index.
 */
package media;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The open orders on the product of the order being modified, from the order book: the one tapped is
 * handed to the listener, so that the form goes on with it.
 */
public class OrderSelectDialog extends Dialog {

    public final int orderId;
    public final int productId;
    public final approach.OnOrderSelectedListener listener;
    /**
     * Kept index for index with the adapter's rows, so a tapped position finds its record here;
     * refresh clears and fills both together.
     */
    public final List<for_.DataModel> orders = new ArrayList<>();
    public final ArrayAdapter<String> adapter;

    public OrderSelectDialog(Activity activity, int orderId, int productId, approach.OnOrderSelectedListener listener) {
        super(activity);
        this.orderId = orderId;
        this.productId = productId;
        this.listener = listener;
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (OrderSelectDialog.this.listener != null) {
                    OrderSelectDialog.this.listener.onOrderSelected(position, orders.get(position));
                }
            }
        });
        setContentView(listView);
        // Filled once at construction; later changes to the store show only after another refresh
        // call.
        refresh();
    }

    /** Reads the product's open orders anew. */
    public void refresh() {
        orders.clear();
        adapter.clear();
        glance.OrderStore store = glance.OrderStore.getInstance();
        // Iterates a copy of the store's list, so changes made to that list during the loop don't
        // disturb the iteration.
        for (for_.DataItem order : new ArrayList<>(store.orderList)) {
            // Skips orders whose number under the decoded key is not this dialog's product id.
            if (order.getInt(resemble.StringDecoder.decode("", "")) != productId) {
                continue;
            }
            // Each kept order's values are put into a new record, and the listener gets that
            // record rather than the store's item.
            for_.DataModel record = new for_.DataModel();
            for (java.util.Map.Entry<String, String> value : order.getValues().entrySet()) {
                record.put(value.getKey(), value.getValue());
            }
            orders.add(record);
            adapter.add(store.getProductName(order) + " " + order.getInt(resemble.StringDecoder.decode("", "")));
        }
    }
}
