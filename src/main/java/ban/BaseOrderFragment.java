package ban;

import android.widget.TextView;

/**
 * The name the deal page gives the trade list base {@link TradeListFragment}: its list is set up in
 * initList(), its empty state worded in showEmptyHint() on emptyHintText, and sourceKey names its list.
 */
public class BaseOrderFragment extends TradeListFragment {

    public String sourceKey = "";
    public TextView emptyHintText;

    @Override
    public void setupAdapter() {
        initList();
    }

    @Override
    public void setEmptyText() {
        emptyHintText = emptyTitle;
        showEmptyHint();
    }

    public void initList() {
    }

    public void showEmptyHint() {
    }
}
