/*
 * Base RecyclerView adapter that inflates one layout per row and hands binding to subclasses
 * through bindItem and bindPayload. While a payload bind runs, mIsPayloadBinding is set, and
 * refreshIfIdle skips notifyDataSetChanged during that window. The remaining hooks are no-ops by
 * default.
 */
package regard;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter extends RecyclerView.Adapter {
    public conflict.BaseActivity host;
    public LayoutInflater inflater;
    public DecimalFormat mDf;
    public boolean mIsPayloadBinding = false;
    public Resources resources;
    public boolean enabled = true;
    public boolean compact;

    public RecyclerView recyclerView;

    public small.ListHelper helper;

    public BaseListAdapter(Context context, RecyclerView recyclerView) {
        this.mDf = new DecimalFormat();
        // The context must be a conflict.BaseActivity; any other Context makes this cast throw
        // ClassCastException.
        host = (conflict.BaseActivity)context;
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        helper = new small.ListHelper();
        mIsPayloadBinding = false;
        compact = false;
        this.recyclerView = recyclerView;
        // The number format pattern comes from a decoded string and reaches subclasses through
        // mDf.
        this.mDf.applyPattern(resemble.StringDecoder.decode("", ""));
    }

    public abstract int getItemLayoutId();
    public void refreshIfIdle() {
        if (!this.mIsPayloadBinding) {
            notifyDataSetChanged();
        }
    }

    public abstract void bindItem(RecyclerView.ViewHolder viewHolder, int position);

    public abstract void refreshData();

    public abstract void bindPayload(RecyclerView.ViewHolder viewHolder, List list);

    public abstract RecyclerView.ViewHolder createHolder(View itemView, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup ViewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View itemView = inflater.inflate(getItemLayoutId(), ViewGroup, false);
        return createHolder(itemView, viewType);
    }

    public void onPositionChanged(int currentOffset) {
    }

    public void onItemsSelected(ArrayList<Integer> selectedPositions) {
    }

    public void onItemRemoved(int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        this.mIsPayloadBinding = true;
        // An empty payload list means a full rebind, which goes through the two-argument
        // onBindViewHolder and so through bindItem.
        if (list.isEmpty()) {
            onBindViewHolder(viewHolder, i);
        } else {
            bindPayload(viewHolder, list);
        }
        this.mIsPayloadBinding = false;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an item's id changes when rows before it are inserted or
        // removed.
        return (long) position;
    }

}
