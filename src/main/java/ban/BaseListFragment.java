package ban;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import regard.BaseListAdapter;

import station.maybe.wedding.enforcement.TradeRecyclerView;

/**
 * Base of the trade list pages (positions, orders): a list, an empty-state text and an overlay.
 * A subclass fills the list in setupList() and words the empty state in setEmptyText() or
 * initEmptyText(); selectItem() picks the list's current tab and reloads it.
 */
public class BaseListFragment extends court.BaseFragment {

    public TradeRecyclerView listView;
    public TradeRecyclerView recyclerView;
    public BaseListAdapter adapter;
    public TextView emptyText;
    public TextView emptyView;
    public View overlayLayout;
    public String pageKey = "";
    public String pageTag = "";
    public String pageName = "";
    public int selectedItem = 0;
    // the chart panel the page shows beside its rows, if any
    public regard.ChartFragment chartFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            listView = recyclerView = new TradeRecyclerView(inflater.getContext());
            listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyText = emptyView = new TextView(inflater.getContext());
            emptyText.setGravity(Gravity.CENTER);
            emptyText.setVisibility(View.GONE);
            root.addView(emptyText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            overlayLayout = new FrameLayout(inflater.getContext());
            overlayLayout.setVisibility(View.GONE);
            root.addView(overlayLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootView = root;
            setupList();
            initView();
            initEmptyText();
            setEmptyText();
            subscribeEvents();
        }
        return rootView;
    }

    public void initEmptyText() {
    }

    public void setEmptyText() {
    }

    public void selectItem(int index) {
        selectedItem = index;
        if (adapter != null) {
            adapter.refreshData();
        }
    }

    // the list reloads its records through its adapter
    @Override
    public void refresh() {
        refreshData();
    }

    @Override
    public void refreshData() {
        if (adapter != null) {
            adapter.refreshData();
            // the empty state shows while the list has no rows
            emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** The records of these ids changed. */
    public void onListChanged(ArrayList<Integer> ids) {
        if (adapter != null) {
            adapter.onItemsSelected(ids);
        }
    }

    public void onTypeChanged(int type) {
        selectItem(type);
    }
}
