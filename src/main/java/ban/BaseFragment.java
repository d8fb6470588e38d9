package ban;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

/**
 * Base of the order lists that a screen fills itself (the one-key close list): a list (recycler) with its
 * adapter and title, and an empty state (emptyLayout) whose text (dateText) the subclass words in updateTexts().
 */
public class BaseFragment extends court.BaseFragment {

    public regard.BaseListAdapter adapter;
    public RecyclerView recycler;
    public View emptyLayout;
    public TextView dateText;
    public String title = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void onInit() {
        recycler = rootView.findViewById(R.id.order_list);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyLayout = rootView.findViewById(R.id.order_list_empty);
        dateText = rootView.findViewById(R.id.order_list_empty_text);
        updateTexts();
    }

    public void updateTexts() {
    }
}
