/*
 * Fragment showing a pull-to-refresh, paged community list. A refresh resets to page 1 and a
 * load-more requests currentPage. loadPage chooses either the login-checked list request or the
 * detail request, based on communityId and the account type. Successful replies go through
 * addItem, which replaces or appends rows and moves currentPage forward only on pages of at least
 * 10. Network failure on the first page switches to the error layout; its click and two
 * message-bus events call retry to bring the list back.
 */
package region;

import activity.DialogCallback;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;


import childbirth.digs.AppState;

import great.EventConsumer;

import hyh.ph.bn.R;

import law.object.tribe.NetErrorLayout;

import paint.educational.original.sake.MainActivity;
import paint.negative.evaluation.testify.LoadingAnimView;

import shell.emission.response.think.PullRecyclerView;

public class CommunityFragment extends court.BaseFragment implements PullRecyclerView.LoadingListener {
    /**
     * Passes the id through the arguments under a decoded key; onCreate reads it back into
     * communityId.
     */
    public static synchronized CommunityFragment newInstance(String communityId) {
        CommunityFragment fragment = new CommunityFragment();
        Bundle arguments = new Bundle();
        arguments.putString(resemble.StringDecoder.decode("", ""), communityId);
        fragment.setArguments(arguments);
        return fragment;
    }

    public comparison.NewsAdapter adapter;

    public afternoon.CommunityRequest communityRequest;

    public PullRecyclerView listView;

    public View emptyLayout;

    public LoadingAnimView animView;

    public NetErrorLayout netErrorLayout;

    public TextView emptyTitle;

    public TextView emptySubtitle;

    /**
     * Default used when no arguments are set. loadPage compares this field with a decoded constant
     * to pick the request path.
     */
    public String communityId = resemble.StringDecoder.decode("", "");

    public int firstPage = 1;

    public int currentPage = 1;

    /**
     * When false, onRefresh turns pull-to-refresh off after starting its load.
     */
    public boolean pullRefreshEnabled = true;

    public boolean loadMoreEnabled = true;

    // 1: refresh, 2: load more
    public int loadType = 1;

    /**
     * True while a request started by loadPage is in flight. Every callback of both request paths
     * clears it, and only onRefresh checks it.
     */
    public boolean loading = false;

    /**
     * Set by setUserVisibleHint; initData starts a refresh only if this is already true.
     */
    public boolean visibleToUser = false;

    /**
     * Does nothing when offline. Otherwise it hides the error layout, shows the loading animation
     * and restarts the list with a refresh.
     */
    public void retry(View view) {
        if (whether.NetworkUtil.isConnected()) {
            if (this.netErrorLayout != null) {
                this.netErrorLayout.setVisibility(View.GONE);
            }
            if (this.animView != null) {
                this.animView.setVisibility(View.VISIBLE);
            }
            if (this.listView != null) {
                this.listView.setVisibility(View.VISIBLE);
                this.listView.reset();
                this.listView.setRefreshing(true);
            }
        }
    }

    @Override
    public void initView() {
        this.listView = (PullRecyclerView) rootView.findViewById(R.id.list_view);
        this.emptyLayout = rootView.findViewById(R.id.empty_title_layout);
        this.netErrorLayout = (NetErrorLayout) rootView.findViewById(R.id.net_error_layout);
        this.animView = (LoadingAnimView) rootView.findViewById(R.id.anim_view);
        this.netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry(v);
            }
        });
        this.emptyTitle = (TextView) rootView.findViewById(R.id.empty_title);
        this.emptySubtitle = (TextView) rootView.findViewById(R.id.empty_subtitle);
        this.listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Applies the default paging flags now that listView exists, since setPaging skips the
        // list while it is null.
        setPaging(this.loadMoreEnabled, this.pullRefreshEnabled);
    }

    @Override
    public void initEvents() {
        // Both subscriptions are observed on the UI thread and kept with addDisposable. The first
        // retries only on a true value and the second on any Bundle, and each acts only while the
        // error layout is showing.
        addDisposable(idea.MessageBus.getDefault().observe(resemble.StringDecoder.decode("", ""), Boolean.class).observeOn(shake.UiThread.scheduler()).subscribe(new EventConsumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean && netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                    retry(netErrorLayout);
                }
            }
        }));
        addDisposable(idea.MessageBus.getDefault().observe(resemble.StringDecoder.decode("", ""), Bundle.class).observeOn(shake.UiThread.scheduler()).subscribe(new EventConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) throws Exception {
                if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                    retry(netErrorLayout);
                }
            }
        }));
    }

    @Override
    public void onLoadMore() {
        // Set before the network check so that addItem appends the returned rows instead of
        // replacing them.
        this.loadType = 2;
        if (!whether.NetworkUtil.isConnected()) {
            finishLoad("");
            return;
        }
        try {
            // Loads only when the last row is non-null. Any exception from this lookup is
            // swallowed, and then nothing is requested.
            if (this.adapter.getItem(this.adapter.getItemCount() - 1) != null) {
                loadPage(this.currentPage);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The branch depends on currentPage, not loadType. Still being on firstPage means nothing has
     * loaded, so the list is replaced by the error layout; on later pages it just ends the
     * load-more and marks no more data. The toast appears only for a non-empty message while the
     * fragment is resumed, visible and attached.
     */
    public final void finishLoad(String str) {
        if (this.currentPage == this.firstPage) {
            this.listView.refreshComplete();
            this.listView.setNoMore(false);
            this.listView.setVisibility(View.GONE);
            if (this.netErrorLayout != null) {
                this.netErrorLayout.setTextValue2(anger.SilentGate.inebriate().backstairs);
                this.netErrorLayout.setVisibility(View.VISIBLE);
            }
            this.emptyLayout.setVisibility(View.GONE);
            this.animView.setVisibility(View.GONE);
        } else {
            this.listView.loadMoreComplete();
            this.listView.setNoMore(true);
        }
        if (isResumed() && isVisible() && getActivity() != null && !"".equals(str)) {
            showToast(str);
        }
    }

    public final void showLoginHint() {
        if (this.netErrorLayout != null) {
            this.netErrorLayout.setVisibility(View.GONE);
        }
        String r0 = art.ResUtil.getString(R.string.community_login_title);
        // end is the exclusive end index of the clickable span: the first 2 characters of the
        // login text, or the first 4 of the real-account text when the account type is 2.
        int end = 2;
        if (anger.AccountManager.getInstance().getAccountType() == 2) {
            end = 4;
            r0 = art.ResUtil.getString(R.string.community_login_real_title);
        }
        SpannableString spannableString = new SpannableString(r0);
        // The span covers characters 0 to end with flag 33, which is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(new ClickableSpan() {
            //生成超文本连接
            @Override
            public void onClick(View view) {
                // The account type is read again at click time, so the action follows the account
                // current at the click, not when the hint was built.
                if (anger.AccountManager.getInstance().getAccountType() == 2) {
                    negative.DialogHelper.showConfirmDialog(CommunityFragment.this.hostActivity, art.ResUtil.getString(R.string.change_real_account_title), art.ResUtil.getString(R.string.btn_change_trade_real), new DialogCallback() {
                        @Override
                        public void onClick(int i) {
                            // The main activity is looked up in the activity stack by its class
                            // name plus AppState.mainNum; if none is found, the dialog callback
                            // does nothing.
                            MainActivity complicatedOwnActivity = (MainActivity) minister.ActivityStack.find(MainActivity.class.getSimpleName() + AppState.mainNum);
                            if (complicatedOwnActivity != null) {
                                complicatedOwnActivity.switchTab(resemble.StringDecoder.decode("", ""), "");
                                complicatedOwnActivity.refreshState();
                            }
                        }
                    });
                } else {
                    anger.PageRouter.toLogin(CommunityFragment.this.hostActivity, 317, 2);
                }
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setFakeBoldText(true);      //设置加粗显示
                textPaint.setColor(CommunityFragment.this.getResources().getColor(R.color.color_k));         //设置文字颜色
                textPaint.setUnderlineText(false);    //不显示下划线
            }
        }, 0, end, 33);  //实现对文本局部点击

        this.emptySubtitle.setText(spannableString);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpan; without it the span
        // would not react.
        this.emptySubtitle.setMovementMethod(LinkMovementMethod.getInstance());
        this.emptySubtitle.setVisibility(View.VISIBLE);
        this.emptyLayout.setVisibility(View.VISIBLE);
        this.listView.setVisibility(View.GONE);
        this.animView.setVisibility(View.GONE);

    }

    @Override
    public void initData() {
        this.communityRequest = new afternoon.CommunityRequest(getActivity());
        this.adapter = new comparison.NewsAdapter(getActivity(), this.communityId);
        this.listView.setAdapter(this.adapter);
        this.listView.setLoadingListener(this);
        // Starts the first refresh only if the fragment is already visible; otherwise
        // setUserVisibleHint starts it later.
        if (this.visibleToUser) {
            this.listView.setRefreshing(true);
        }
        this.listView.reset();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.communityId = getArguments().getString(resemble.StringDecoder.decode("", ""));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The base onCreateView runs only while rootView is null, so later calls return the
        // existing rootView instead of building it again.
        if (rootView == null) {
            super.onCreateView(layoutInflater, viewGroup, bundle);
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        // Calls notifyVisible only when the fragment is being shown, not when it is hidden.
        if (!z) {
            this.listView.notifyVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.listView.notifyVisible();
    }

    @Override
    public void onRefresh() {
        this.currentPage = this.firstPage;
        this.loadType = 1;
        // Uses isAvailable, while retry and onLoadMore use isConnected. When offline, finishLoad
        // shows the error layout because currentPage was just reset to firstPage.
        if (!whether.NetworkUtil.isAvailable()) {
            finishLoad("");
            return;
        }
        this.listView.setLoadMoreState(false);
        // Skips the request while another is in flight, although the page and load type have
        // already been reset above.
        if (!this.loading) {
            loadPage(this.currentPage);
        }
        // Disabling comes after the load has started, so a fragment with pull refresh turned off
        // still loads its first page.
        if (!this.pullRefreshEnabled) {
            this.listView.setPullRefreshEnabled(false);
        }
    }

    public void setPaging(boolean z, boolean z2) {
        this.loadMoreEnabled = z;
        this.pullRefreshEnabled = z2;
        // Only disabling load-more is applied to the list; setting it back to true changes just
        // the field.
        if (this.listView != null && !this.loadMoreEnabled) {
            this.listView.setLoadingMoreEnabled(false);
            this.listView.reset();
        }
    }

    public final void addItem(final position.ItemList trade) {
        // Rows are replaced on a refresh or when the adapter is empty, and either the empty layout
        // or the list is shown depending on the new count. Otherwise the rows are appended.
        if (this.adapter.getItemCount() <= 0 || this.loadType == 1) {
            this.adapter.setData(trade);
            this.listView.refreshComplete();
            if (this.adapter.getItemCount() < 1) {
                this.emptyLayout.setVisibility(View.VISIBLE);
                this.netErrorLayout.setVisibility(View.GONE);
                this.animView.setVisibility(View.GONE);
                this.listView.setVisibility(View.GONE);
            } else {
                this.emptyLayout.setVisibility(View.GONE);
                this.animView.setVisibility(View.GONE);
                this.netErrorLayout.setVisibility(View.GONE);
                this.listView.setVisibility(View.VISIBLE);
            }
        } else {
            this.adapter.addData(trade);
            this.listView.loadMoreComplete();
        }
        // Fewer than 10 items marks the end; otherwise currentPage advances for the next
        // load-more. For example, a refresh returning 10 rows moves currentPage from 1 to 2, and a
        // later load-more returning 4 rows sets no-more and leaves it at 2.
        if (trade.size() < 10) {
            this.listView.setNoMore(true);
        } else {
            this.listView.setNoMore(false);
            this.currentPage++;
        }
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        this.visibleToUser = z;
        if (z) {
            // This may run before initView, so each view is null-checked. A retry is attempted
            // only when the network is available and the error layout is showing.
            if (whether.NetworkUtil.isAvailable() && this.netErrorLayout != null && this.netErrorLayout.getVisibility() == View.VISIBLE) {
                retry(this.netErrorLayout);
            }
            if (this.listView != null) {
                this.listView.setRefreshing(true);
            }
        }
    }

    public final void loadPage(final int i) {
        // Matching the decoded constant selects the list request, which needs account type 1;
        // otherwise the login hint is shown and loading stays false. Any other id goes to the
        // detail request.
        if (this.communityId.equals(resemble.StringDecoder.decode("", ""))) {
            if (anger.AccountManager.getInstance().getAccountType() == 1) {
                this.loading = true;
                // The empty-state texts are set here so addItem can show them if this page comes
                // back empty.
                this.emptyTitle.setText(art.ResUtil.getString(R.string.community_empty_title));
                this.emptySubtitle.setText(art.ResUtil.getString(R.string.community_empty_subtitle));
                this.emptyLayout.setVisibility(View.GONE);
                this.listView.setVisibility(View.VISIBLE);
                loadCommunityPage(i);
                return;
            }
            showLoginHint();
            this.loading = false;
        } else {
            this.listView.setVisibility(View.VISIBLE);
            this.loading = true;
            loadDetailPage(i);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_item;
    }

    public final void loadCommunityPage(final int page) {
        // The list request runs only after checkLogin completes; a failed login check just clears
        // the loading flag.
        this.communityRequest.checkLogin(new treaty.LoginCallback() {
            @Override
            public void onComplete(int i) {
                CommunityFragment.this.communityRequest.request(CommunityFragment.this.getActivity(), page, new anger.RequestCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        CommunityFragment.this.loading = false;
                        try {
                            // A reply that is not an ItemList throws ClassCastException, which is
                            // swallowed, so no rows change; a null reply is ignored as well.
                            position.ItemList trade = (position.ItemList) obj;
                            if (trade != null) {
                                CommunityFragment.addItemTo(CommunityFragment.this, trade);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(String str, String str2) {
                        CommunityFragment.this.loading = false;
                        // The failure toast appears only for a non-empty second message while the
                        // fragment is resumed, visible and attached.
                        if (CommunityFragment.this.isResumed() && CommunityFragment.this.isVisible() && CommunityFragment.this.getActivity() != null && !"".equals(str2)) {
                            CommunityFragment.this.showToast(str2);
                        }
                    }
                });
            }

            @Override
            public void onFailed(int i, String s) {
                CommunityFragment.this.loading = false;
            }
        });
    }

    public final void loadDetailPage(final int i) {
        // Builds a new CommunityRequest for each detail call instead of using the field, and does
        // not go through checkLogin.
        new afternoon.CommunityRequest(getActivity()).requestDetail(getActivity(), i, new anger.RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                CommunityFragment.this.loading = false;
                try {
                    position.ItemList trade = (position.ItemList) obj;
                    if (trade != null) {
                        CommunityFragment.addItemTo(CommunityFragment.this, trade);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String str, String str2) {
                CommunityFragment.this.loading = false;
                if (CommunityFragment.this.isResumed() && CommunityFragment.this.isVisible() && CommunityFragment.this.getActivity() != null && !"".equals(str2)) {
                    CommunityFragment.this.showToast(str2);
                }
            }
        });
    }

    /**
     * Static entry point used by both success callbacks; it forwards to addItem.
     */
    public static void addItemTo(CommunityFragment fragment, position.ItemList page) {
        fragment.addItem(page);
    }
}
