package regard;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The list adapter base ({@link BaseRecyclerAdapter}) of the closed-order list: simpleMode picks the short
 * rows, refreshHelper builds a row's texts, and a product's new quote redraws the rows it is on.
 */
public abstract class BaseOrderAdapter extends BaseRecyclerAdapter {

    public boolean simpleMode;
    public small.ListHelper refreshHelper;

    public BaseOrderAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        refreshHelper = helper;
    }

    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(View itemView, int viewType) {
        return createViewHolder(itemView, viewType);
    }

    public void notifyReloaded() {
        refreshIfIdle();
    }

    @Override
    public void onOrderUpdated(int productId) {
        onProductUpdated(productId);
    }

    @Override
    public void onOrdersUpdated(ArrayList<Integer> productIds) {
        onProductsUpdated(productIds);
    }

    public void onProductUpdated(int productId) {
    }

    public void onProductsUpdated(ArrayList<Integer> productIds) {
    }
}
