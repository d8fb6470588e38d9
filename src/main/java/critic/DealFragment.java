/*
 * An order-list fragment that shows deals, built on BaseOrderFragment. initList sets the source
 * key, attaches a DealAdapter with a custom divider and shows the list. registerEvents adds a
 * message-bus subscription on top of the base class's events; when its event arrives, the list
 * reloads, but only while the page is showing. An empty result shows the deal-specific hint text.
 */
package critic;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;

import dry.DrawableHelper;

import great.EventConsumer;

import hyh.ph.bn.R;

public class DealFragment extends ban.BaseOrderFragment {

    /**
     * The arguments Bundle is always empty; it exists only so getArguments returns non-null.
     */
    public static DealFragment newInstance() {

        Bundle args = new Bundle();
        DealFragment fragment = new DealFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 收到事件时，页面处于显示状态则刷新列表
    @Override
    public void registerEvents() {
        super.registerEvents();

        // The subscription is handed to addDisposable. observeOn moves delivery to the main
        // thread, so refresh touches the views there. Events that arrive while the page is hidden
        // are dropped, not queued.
        addDisposable(idea.RxMessageBus.getInstance().toObservable(resemble.StringCodec.decode("", ""), Bundle.class)
                .observeOn(shake.ThreadSchedulers.main())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (isShowing()) {
                            refresh();
                        }
                    }
                }));
    }

    @Override
    public void initList() {
        // The base-class key is set before the adapter is created.
        sourceKey = resemble.StringCodec.decode("", "");
        adapter = new gradually.DealAdapter(getActivity(), recyclerView);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL);
        // 画分割线
        dividerItemDecoration.setDrawable(DrawableHelper.getDrawable(context, R.drawable.custom_divider_zone));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyHint() {
        // Replaces the base class's empty text with the deal-specific message.
        emptyHintText.setText(art.ResUtils.getString(R.string.order_deal_no_date));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
}
