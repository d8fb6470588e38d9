/*
 * Shows the user's push-notification settings as a list of rows, each with a checkbox, and sends
 * every toggle to the server, rolling the row back if the server rejects it. initView creates the
 * RequestHelper and PushPresenter, and initData must run after it because it hands that presenter
 * to the adapter and then calls loadData. loadData fetches the settings, keeps only the entries
 * whose type matches one decoded value, and swaps them into the adapter; a failed fetch shows the
 * empty layout with a retry button. A bus event reloads only while that empty layout is showing.
 * Each checkbox's tag carries the bound item and also marks whether a check change came from the
 * user.
 */
package law.dear.fellow.surprisingly;

import among.belief.visual.observe.ReadyHonor;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dry.DrawableUtils;

import helicopter.manager.law.flavor.PushManagerBean;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import paint.negative.evaluation.testify.LoadingLayout;

public class PushManagerActivity extends conflict.BaseActivity {
    public spread.PushPresenter presenter;
    public musical.RequestHelper pageHelper;

    public RecyclerView recyclerView;
    public ReadyHonor noMessageLayout;
    public LoadingLayout animLayout;

    public PushManagerAdapter adapter;
    /**
     * This list is handed to the adapter once at construction; later loads pass new rows through
     * adapter.setNewData instead of editing this field.
     */
    public ArrayList<PushManagerBean.PushBean.DetailListBean> detailList = new ArrayList<>();


    /**
     * Binds a name and a checked state per row; the change listener is attached once per view
     * holder, not on every bind.
     */
    public class PushManagerAdapter extends lady.QuickAdapter<PushManagerBean.PushBean.DetailListBean, yield.ItemHolder> {
        public spread.PushPresenter presenter;

        public PushManagerAdapter(spread.PushPresenter presenter, List<PushManagerBean.PushBean.DetailListBean> datas) {
            super(R.layout.item_push_manager, datas);
            this.presenter = presenter;
        }

        @Override
        public void convert(yield.ItemHolder helper, PushManagerBean.PushBean.DetailListBean item) {
            helper.setText(R.id.pushManagerTxt, item.getName() + "");
            final CheckBox checkBox = (CheckBox) helper.getView(R.id.pushManagerSwitchBtn);
            // With the tag cleared, the listener's instanceof check fails, so setting a recycled
            // row's checked state here sends no server update; the tag is restored once the state
            // is set.
            checkBox.setTag(null);
            // Checked only when the status equals the decoded value; any other status, null
            // included, leaves the box unchecked.
            if (resemble.StringDecoder.decode("", "").equals(item.getStatus())) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            checkBox.setTag(item);
        }

        @Override
        public yield.ItemHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            yield.ItemHolder helper = super.onCreateDefViewHolder(parent, viewType);
            CheckBox checkBox = (CheckBox) helper.getView(R.id.pushManagerSwitchBtn);
            // The listener reads the item from the tag when the event fires, so it always acts on
            // whichever row is bound to this holder at that moment.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                    if (buttonView.getTag() instanceof PushManagerBean.PushBean.DetailListBean) {
                        PushManagerBean.PushBean.DetailListBean item = (PushManagerBean.PushBean.DetailListBean) buttonView.getTag();
                        // The old status is saved before the local change so the callback can
                        // restore it if the request fails.
                        final String status = item.getStatus();
                        if (isChecked) {
                            // The status is changed before the server answers, so a rebind while
                            // the request is pending shows the new state.
                            item.setStatus(resemble.StringDecoder.decode("", ""));
                        } else
                            item.setStatus(resemble.StringDecoder.decode("", ""));
                        presenter.updatePushSetting(isChecked, item.getId(), new musical.RequestHelper.Callback() {
                            @Override
                            public void onResult(musical.RequestHelper.Result baseResponse) {
                                // Revert the kind and its switch when the server rejects the change
                                if (!baseResponse.success) {
                                    item.setStatus(status);
                                    Object tag = buttonView.getTag();
                                    // Clearing the tag around setChecked(!isChecked) keeps the
                                    // revert from re-entering the listener and sending another
                                    // request; the tag is put back straight after.
                                    buttonView.setTag(null);
                                    buttonView.setChecked(!isChecked);
                                    buttonView.setTag(tag);
                                }
                            }
                        });
                    }
                }
            });
            return helper;
        }
    }

    @Override
    public void registerEvents() {
        // A bus event triggers a reload only while the empty or error layout is visible, so a list
        // that is already showing is not fetched again.
        addSubscription(idea.RxBus.getDefault().toObservable(resemble.StringDecoder.decode("", ""), Bundle.class)
                .compose(shake.RxSchedulers.ioMain())
                .subscribe(new great.EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle baseResponse) throws Exception {
                        if (noMessageLayout != null && noMessageLayout.getVisibility() == View.VISIBLE) {
                            loadData();
                        }
                    }
                }));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_manager;
    }

    @Override
    public void initStatusBar() {
        become.StatusBarHelper.with(this)
                .statusBarColor(R.color.color_e)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.pushManagerRecyclerView);
        noMessageLayout = findViewById(R.id.noMessageLayout);
        animLayout = findViewById(R.id.animLayout);

        pageHelper = new musical.RequestHelper(this);
        presenter = new spread.PushPresenter(pageHelper);

    }


    @Override
    public void initData() {
        adapter = new PushManagerAdapter(presenter, detailList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        weight.DividerDecoration mDivider = new weight.DividerDecoration(context, 1);
        mDivider.setDrawable(DrawableUtils.getDrawable(context, R.drawable.custom_divider_1));
        recyclerView.addItemDecoration(mDivider);
        // The adapter and layout manager must be set before loadData, whose callback writes into
        // the adapter.
        loadData();
        initTitleBar();
    }

    public final void initTitleBar() {
        titleBar.titleText.setText(art.AppResources.getString(R.string.push_manager));
        titleBar.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleBar.setBtnClickListener(new activity.TitleClickListener() {
            @Override
            public void onTitleClick(int id) {
                // Only the left title button is handled and closes the screen; any other id is
                // ignored.
                if (id == R.id.title_left_btn) {
                    finish();
                }
            }
        });
    }

    public void loadData() {
        // The list stays hidden while the request runs and is shown again only on a successful
        // response.
        recyclerView.setVisibility(View.GONE);
        presenter.loadPushSettings(new musical.RequestHelper.Callback() {
            @Override
            public void onResult(musical.RequestHelper.Result baseResponse) {
                // The loading layout is hidden on both success and failure.
                animLayout.setVisibility(View.GONE);
                if (baseResponse.success && baseResponse.data instanceof PushManagerBean) {
                    noMessageLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    PushManagerBean pushManagerBean = (PushManagerBean) baseResponse.data;
                    // A success with null data leaves the list visible but keeps whatever rows the
                    // adapter already had.
                    if (pushManagerBean.data != null) {
                        ArrayList<PushManagerBean.PushBean.DetailListBean> lists = new ArrayList<>();
                        // Only entries whose type equals the decoded value are kept; for example,
                        // five entries with two matches produce two rows.
                        for (int i = 0; i < pushManagerBean.data.getDetailList().size(); i++) {
                            PushManagerBean.PushBean.DetailListBean detailListBean = pushManagerBean.data.getDetailList().get(i);
                            if (resemble.StringDecoder.decode("", "").equals(detailListBean.getType())) {
                                lists.add(detailListBean);
                            }
                        }
                        // An empty filter result shows an empty list, not the empty layout, since
                        // updateEmptyView runs only on failure.
                        adapter.setNewData(lists);
                    }
                } else {
                    updateEmptyView();
                }
            }
        });
    }

    /**
     * Shows the empty layout with a retry button that calls loadData again, and hides the list and
     * loading views; each view is null-checked first.
     */
    public final void updateEmptyView() {
        if (noMessageLayout != null) {
            noMessageLayout.setVisibility(View.VISIBLE);
            noMessageLayout.setBtn(anger.TextResources.getInstance().retryText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }

        if (animLayout != null) {
            animLayout.setVisibility(View.GONE);
        }
    }
}
