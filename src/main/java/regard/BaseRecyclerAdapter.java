/*
 * Each adapter step runs through a fixed chain of methods in which each default calls the next,
 * until an empty hook, a null or refreshIfIdle ends it. Holder creation ends in
 * onCreateItemHolder, row binding in onBindItem, payload binding in onBindHolderPayloads and
 * refreshData in refreshIfIdle. Single-position updates end in updateItemById and multi-position
 * updates in onItemsChanged. A subclass that overrides a link without calling super cuts off every
 * later link, as BaseOrderAdapter does at onOrderUpdated.
 */
package regard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import shell.emission.response.think.LoadMoreRecyclerView;

/**
 * The list adapter base under the names its subclasses give each step. Each step of
 * {@link BaseListAdapter} has several names here: a subclass writes one of them, and each
 * name's default hands on to the next, so the one it wrote is reached.
 */
public abstract class BaseRecyclerAdapter extends BaseListAdapter {

    /** The base's host, inflater and helper under the names the subclasses read. */
    public conflict.BaseActivity activity;
    public conflict.BaseActivity hostActivity;
    public Context context;
    public LayoutInflater layoutInflater;
    public small.ListHelper textBuilder;
    public small.ListHelper spanBuilder;
    public small.ListHelper bindHelper;
    /**
     * Null unless the given RecyclerView is a LoadMoreRecyclerView, so code using it must check
     * for null.
     */
    public LoadMoreRecyclerView refreshLayout;
    /**
     * paused, updatesPaused and easyMode start false, and nothing in this class sets or reads
     * them.
     */
    public boolean paused;
    public boolean updatesPaused;
    public conflict.BaseActivity mContext;
    public boolean easyMode;
    public small.ListHelper mainCopyManger;
    public small.ListHelper state;
    public small.ListHelper bindMonitor;

    public BaseRecyclerAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        // The three host aliases and the six helper aliases each refer to the same object at
        // construction; reassigning one later leaves the others pointing at the old object.
        this.activity = host;
        this.hostActivity = host;
        this.context = context;
        this.layoutInflater = inflater;
        this.textBuilder = helper;
        this.spanBuilder = helper;
        this.bindHelper = helper;
        this.mContext = host;
        this.mainCopyManger = helper;
        this.state = helper;
        this.bindMonitor = helper;
        if (recyclerView instanceof LoadMoreRecyclerView) {
            this.refreshLayout = (LoadMoreRecyclerView) recyclerView;
        }
    }

    /** Draws the rows as they stand before timed updates start. */
    public void prepareUpdates() {
        refreshIfIdle();
    }

    @Override
    public int getItemLayoutId() {
        // The layout comes from getLayoutId, which returns 0 unless a subclass overrides it.
        return getLayoutId();
    }

    public int getLayoutId() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View itemView, int viewType) {
        // Creation passes through four methods to onCreateItemHolder, whose default returns null,
        // so the holder is null unless some link is overridden.
        return onCreateHolder(itemView, viewType);
    }

    public RecyclerView.ViewHolder onCreateHolder(View itemView, int viewType) {
        return onCreateViewHolder(itemView, viewType);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
        return onCreateItemHolder(itemView, viewType);
    }

    public RecyclerView.ViewHolder onCreateItemHolder(View itemView, int viewType) {
        return null;
    }

    /** Rows are bound through onBindHolder: subclasses keep their own bindItem for their own use. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onBindViewHolder and bindItem both enter the chain at onBindHolder, so overriding
        // onBindHolder catches binds from either entry, while an override of bindHolder or
        // onBindItem is reached only if no earlier link is overridden.
        onBindHolder(viewHolder, position);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        onBindHolder(viewHolder, position);
    }

    public void onBindHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder(viewHolder, position);
    }

    public void bindHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindItem(viewHolder, position);
    }

    public void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
    }

    @Override
    public void bindPayload(RecyclerView.ViewHolder viewHolder, List payloads) {
        // The payloads pass through six methods to the empty onBindHolderPayloads; the earliest
        // link a subclass overrides is the one that receives them.
        onBindPayload(viewHolder, payloads);
    }

    public void onBindPayload(RecyclerView.ViewHolder viewHolder, List payloads) {
        onBindPayloads(viewHolder, payloads);
    }

    public void onBindPayloads(RecyclerView.ViewHolder viewHolder, List payloads) {
        bindPayloads(viewHolder, payloads);
    }

    public void bindPayloads(RecyclerView.ViewHolder viewHolder, List payloads) {
        onBindItemPayloads(viewHolder, payloads);
    }

    public void onBindItemPayloads(RecyclerView.ViewHolder viewHolder, List payloads) {
        bindHolderPayloads(viewHolder, payloads);
    }

    public void bindHolderPayloads(RecyclerView.ViewHolder viewHolder, List payloads) {
        onBindHolderPayloads(viewHolder, payloads);
    }

    public void onBindHolderPayloads(RecyclerView.ViewHolder viewHolder, List payloads) {
    }

    /** Reloads the rows; refresh() comes last, as subclasses also call it to redraw. */
    @Override
    public void refreshData() {
        // Nine hops lead from reload to refreshIfIdle; startUpdates hands on to release and
        // release to refresh, so a subclass overriding release or startUpdates to free or start
        // something cuts refreshData off from redrawing unless it calls super.
        reload();
    }

    public void reload() {
        reloadData();
    }

    public void reloadData() {
        onRefresh();
    }

    public void onRefresh() {
        onSetup();
    }

    public void onSetup() {
        onInit();
    }

    public void onInit() {
        startUpdates();
    }

    public void startUpdates() {
        release();
    }

    public void release() {
        refresh();
    }

    public void refresh() {
        refreshIfIdle();
    }

    /** Redraws the rows unless a payload is being bound (names the subclasses call). */
    public void notifyListChanged() {
        // These eight names skip the chain and call refreshIfIdle directly, so an override of
        // refresh does not affect them.
        refreshIfIdle();
    }

    public void notifyRefreshed() {
        refreshIfIdle();
    }

    public void notifyDataChanged() {
        refreshIfIdle();
    }

    public void refreshList() {
        refreshIfIdle();
    }

    public void notifyDataUpdated() {
        refreshIfIdle();
    }

    public void onDataChanged() {
        refreshIfIdle();
    }

    public void refreshView() {
        refreshIfIdle();
    }

    public void setup() {
        refreshIfIdle();
    }

    @Override
    public void onPositionChanged(int position) {
        // A position passes through onOrderUpdated, updateItem and onItemChanged to the empty
        // updateItemById, which receives it under the name id; BaseOrderAdapter overrides
        // onOrderUpdated, so there this path ends at onProductUpdated instead.
        onOrderUpdated(position);
    }

    public void onOrderUpdated(int position) {
        updateItem(position);
    }

    public void updateItem(int position) {
        onItemChanged(position);
    }

    public void onItemChanged(int position) {
        updateItemById(position);
    }

    public void updateItemById(int id) {
    }

    @Override
    public void onItemsSelected(ArrayList<Integer> positions) {
        // The same list object passes through onOrdersUpdated and updateItems to the empty
        // onItemsChanged; in BaseOrderAdapter it goes to onProductsUpdated instead.
        onOrdersUpdated(positions);
    }

    public void onOrdersUpdated(ArrayList<Integer> positions) {
        updateItems(positions);
    }

    public void updateItems(ArrayList<Integer> positions) {
        onItemsChanged(positions);
    }

    public void onItemsChanged(ArrayList<Integer> positions) {
    }

    /**
     * Shares its name with the list form but starts a separate chain: an int reaches the empty
     * onGroupChanged, and an override of the list form does not catch it.
     */
    public void onItemsChanged(int productId) {
        onGroupChanged(productId);
    }

    public void onGroupChanged(int groupId) {
    }
}
