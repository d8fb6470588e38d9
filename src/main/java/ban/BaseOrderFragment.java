package ban;

import android.widget.TextView;

/**
 * The name the deal page gives the trade list base {@link BaseListFragment}: its list is set up in
 * initList(), its empty state worded in showEmptyHint() on emptyHintText, its events registered in
 * registerEvents(), and sourceKey names its list.
 */
public class BaseOrderFragment extends BaseListFragment {

    public String sourceKey = "";
    public TextView emptyHintText;

    @Override
    public void setupList() {
        initList();
    }

    @Override
    public void setEmptyText() {
        emptyHintText = emptyView;
        showEmptyHint();
    }

    @Override
    public void subscribeEvents() {
        registerEvents();
    }

    public void initList() {
    }

    public void showEmptyHint() {
    }
}
