/*
 * Shows a paged list of notices of one type, passed in the launching Intent, loading pages through
 * a loader built on a request bus and feeding the results into an inner list adapter. initData
 * reads the type and title, checks login, then sets up the title bar, the list and
 * pull-to-refresh, which triggers the first load. The page field is shared state: refresh resets
 * it to 1, each successful load that carries a result list increments it, and load-more requests
 * its current value. A failed or empty first page switches to the no-message layout, and its retry
 * button or an event-bus notification can call refresh again. Tapping a row opens the message
 * detail and marks it read, while each row's detail link routes by the item's clickType to screens
 * such as login, quote, main tab, account, trade, web page or deposit.
 */
package among.democrat.guess.constant;

import activity.TitleClickListener;

import among.belief.visual.observe.ReadyHonor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import childbirth.digs.AppGlobals;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import conference.medication.enterprise.electionclimb.WalletInfo;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import law.write.resist.actor.NoticeListResponse;

import paint.educational.original.sake.MainActivity;
import paint.negative.evaluation.testify.LoadingAnimView;

public class NewsListActivity extends conflict.BaseActivity {
 /**
  * Used as the log tag when a load fails in loadData.
  */
 public static final String TAG = resemble.StringDecoder.decode("", "") + NewsListActivity.class.getSimpleName();

    // 类型和标题的Intent key
    public final String typeExtra = resemble.StringDecoder.decode("", ""), titleExtra = resemble.StringDecoder.decode("", "");

    /**
     * Sent to the loader with every page request, and also decides click reporting, the
     * detail-link labels and the detailType comparison in the adapter.
     */
    public String type;
    public RecyclerView recyclerView;
    public NewsAdapter adapter;
    public ReadyHonor noMessageLayout;
    public SmartRefreshLayout refreshLayout;
    public musical.RequestBus newsModel;
    /**
     * The same list instance is handed to NewsAdapter in initRecyclerView.
     */
    public List<NoticeListResponse.Result> newsItems = new ArrayList<>();
    public LoadingAnimView animView;
    public spread.NewsListLoader newsLoader;
    /**
     * Holds the next page number to request: it starts at 1, is reset by refresh, and is
     * incremented after each successful load that has a result list.
     */
    public int page = 1;
    public int totalPages = 0;
    /**
     * When type equals this decoded value, every row with a non-null clickType shows the detail
     * link.
     */
    public String detailType = resemble.StringDecoder.decode("", "");
    /**
     * onDestroy clears any callbacks or messages still queued on this handler.
     */
    public Handler handler = new Handler();

    public int currentTab = 1;
    public String pageTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    public void initView() {
        noMessageLayout = (ReadyHonor) findViewById(R.id.noMessageLayout);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.newsListSmartRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.newsListRecyclerView);
        animView = (LoadingAnimView) findViewById(R.id.newsAnim);

        // newsLoader wraps the request bus and has to exist before loadData runs, because it is
        // used with no null check.
        newsModel = new musical.RequestBus(this);
        newsLoader = new spread.NewsListLoader(newsModel);
    }

    @Override
    public void initData() {
        // 获取传递的参数
        Intent intent=getIntent();
        // A missing extra yields null here, and TextUtils.isEmpty treats null the same as an empty
        // string.
        type = intent.getStringExtra(typeExtra);
        pageTitle = intent.getStringExtra(titleExtra);

        if (TextUtils.isEmpty(type)) {
            finish();
        }

        // checkLogin runs before the list and refresh setup. For a logged-out user it shows the
        // no-message layout, but initRefresh still issues the first load, and a non-empty first
        // page hides that layout again.
        checkLogin();
        initTitleBar();
        initRecyclerView();
        initRefresh();
    }

    public final void initTitleBar() {
        titleBar.titleView.setText(pageTitle);
        titleBar.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // 设置返回按钮
        titleBar.setBtnClickListener(new TitleClickListener() {
            @Override
            public void onClick(int iViewID) {
                // Only the left title button is handled; other ids are ignored.
                if (iViewID == R.id.title_left_btn) {
                    NewsListActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void finish() {
        // Every exit through this method, including the back button, reports RESULT_OK with an
        // empty Intent. The 207 branch in the adapter bypasses it on purpose.
        setResult(RESULT_OK, new Intent());
        super.finish();
    }

    @Override
    public void initEvents() {
        // Listens on the event bus for a Bundle under a decoded key and refreshes only while the
        // no-message layout is showing, so a list that already has data is not reloaded.
        addSubscription(idea.RxEventBus.getInstance()
                .toObservable(resemble.StringDecoder.decode("", ""), Bundle.class)
                .compose(shake.SchedulerTransformer.create())
                .subscribe(new great.EventCallback<Bundle>() {
                    @Override
                    public void onEvent(Bundle bundle) throws Exception {
                        // 无数据布局显示时刷新数据
                        if (noMessageLayout != null && noMessageLayout.getVisibility() == View.VISIBLE) {
                            refresh();
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // 释放可能导致内存泄漏的资源
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void initRecyclerView() {
        // The adapter shares newsItems, and later loads replace or extend its data through
        // setNewData and addData.
        adapter = new NewsAdapter(newsItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new lady.BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(lady.BaseListAdapter adapter, View view, int position) {
                // The row's NoticeListResponse.Result is read back from the adapter by position,
                // and its id becomes the symbol string.
                NoticeListResponse.Result item = (NoticeListResponse.Result) adapter.getItem(position);
                String contentTitle = item.title;
                String symbol = String.valueOf(item.id);
                String reportId = "";
                // The key is a decoded prefix followed by the item id and is passed on to the
                // detail screen.
                String key =resemble.StringDecoder.decode("", "")+symbol;
                // 特定类型时上报点击
                if(type.equals(resemble.StringDecoder.decode("", ""))||type.equals(resemble.StringDecoder.decode("", ""))||
                        type.equals(resemble.StringDecoder.decode("", ""))||type.equals(resemble.StringDecoder.decode("", "")) ||
                        type.equals(resemble.StringDecoder.decode("", ""))){
                    new take.StatReporter().report(NewsListActivity.this.mContext, symbol,resemble.StringDecoder.decode("", ""),2);
                    reportId = symbol;
                }
                showMessageDetail(contentTitle,reportId,key);
                // Marking the item read and calling notifyItemChanged re-runs convert for this
                // row, which hides the red dot and colors the whole title with color_b.
                item.isRead = true;
                adapter.notifyItemChanged(position); // 局部刷新
            }
        });

    }


    public final void showNoMessage() {
        if (noMessageLayout != null) {
            noMessageLayout.setVisibility(View.VISIBLE);
            // The retry button calls refresh, which resets page to 1 before loading again.
            noMessageLayout.setBtn(anger.TextResources.getInstance().buttonText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refresh();
                }
            });
        }
        if (recyclerView != null) {
            // The list and the loading animation are hidden while the no-message layout is shown.
            // refreshLayout itself keeps its visibility.
            recyclerView.setVisibility(View.GONE);
        }
        if (animView != null) {
            animView.setVisibility(View.GONE);
        }
    }

    public final void performLogin(Activity context) {
        // The pending flag is set before the login/register screen is launched with mode 2 and a
        // decoded argument.
        train.LoginFlags.loginPending = true;
        approval.LoginRegisterLauncher mGotoLoginRegisterUtil = new approval.LoginRegisterLauncher(context);
        mGotoLoginRegisterUtil.launch(2, resemble.StringDecoder.decode("", ""));
    }



    public final void checkLogin() {
        if (!assign.LoginState.isLoggedIn()) {
            showNoMessage();
        }else {
            // When logged in, only the empty-state title is set here, and the layout's visibility
            // is left to the load results.
            noMessageLayout.setEmptyTitle(art.ResUtils.getString(R.string.no_message));
        }
    }

    public final void initRefresh() {
        // The first load is started here, before the refresh and load-more listener is attached.
        refresh();
        refreshLayout.laparotome(new german.RefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final name.RefreshHandle refreshLayout) {
                // finishLoadMore(2000) is called on the handle first, and only then is the next
                // page requested.
                refreshLayout.finishLoadMore(2000);
                loadNextPage();
            }

            @Override
            public void onRefresh(final name.RefreshHandle refreshLayout) {
                // The refresh handle gets finishRefresh(3000) before refresh resets the page and
                // reloads.
                refreshLayout.finishRefresh(3000);
                refresh();
            }
        });
    }

    public void refresh() {
        page = 1;
        loadData(1);
    }

    public void loadNextPage() {
        // page has already moved past the last loaded page, so after page 1 succeeds it is 2 and
        // this call asks for page 2.
        loadData(page);
    }



    /**
     * s is the page sent to the loader, but the callback branches on the field page as it stands
     * when the response arrives, not on s.
     */
    public void loadData(int s) {
        newsLoader.load(s, type, new musical.RequestBus.ResultListener() {
            @Override
            public void onResult(musical.RequestBus.Payload response) {
                // orphrey() runs when the field page is 1 and biedermeier() for any later page.
                if (page == 1) {
                    refreshLayout.orphrey();
                } else {
                    refreshLayout.biedermeier();
                }
                // On success the animation is hidden and both refreshLayout and the list are made
                // visible, even when no result list is delivered.
                if (response.success) {
                    if (animView != null) {
                        animView.setVisibility(View.GONE);
                    }
                    refreshLayout.setVisibility(View.VISIBLE);
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    // If data is not a NoticeListResponse, or its data or result is null, the list
                    // is unchanged and page is not advanced.
                    Object object = response.data;
                    if (object instanceof NoticeListResponse) {
                        NoticeListResponse newsList = (NoticeListResponse) object;
                        NoticeListResponse.Data data = newsList.data;
                        if (data != null){
                            List<NoticeListResponse.Result> results = data.result;
                            if (results != null) {
                                // On page 1 the empty-state check runs first, then the adapter
                                // data is replaced. An empty first page therefore shows the
                                // no-message layout and an empty list.
                                if (page == 1) {
                                    updateFirstPage(page, results);
                                    adapter.setNewData(data.result);
                                } else {
                                    adapter.addData(results);
                                }
                                // With totalPage 3, loading page 3 leaves page at 3, which is not
                                // greater than 3, so carpus() is skipped and page becomes 4. The
                                // next load-more then asks for page 4, and that callback, seeing 4
                                // > 3, calls carpus().
                                if (page > data.totalPage) {
                                    refreshLayout.carpus();
                                }
                                page++;
                                // Keeps the total page count from the latest successful response.
                                totalPages = data.totalPage;
                            }
                        }
                    }
                } else {
                    // Logs the success flag and the error, joined by a decoded separator.
                    shoe.Logger.log(TAG,response.success+resemble.StringDecoder.decode("", "")+response.error);
                    // On failure the no-message layout with its retry button replaces the list.
                    // Rows loaded earlier stay in the adapter but are hidden.
                    showNoMessage();

                }
            }
        });
    }

    // 第一页时更新无数据布局
    public void updateFirstPage(int page, List<NoticeListResponse.Result> item) {
        // The page parameter shadows the field. loadData only calls this with page 1.
        updateEmptyState(page, item);
    }


    public final void updateEmptyState(final int page, List<NoticeListResponse.Result> item) {
        // A non-empty first page hides the layout if it is showing. Any other case shows it with
        // its button hidden, unlike showNoMessage, which shows a retry button.
        if (page == 1 && item != null && item.size() > 0) {
            // 有数据时隐藏无数据布局
            if (noMessageLayout.getVisibility() == View.VISIBLE) {
                noMessageLayout.setVisibility(View.GONE);
            }
        }else {
            // 无数据时显示无数据布局并隐藏按钮
            noMessageLayout.setVisibility(View.VISIBLE);
            noMessageLayout.setBtnVisibility(View.GONE);
        }
    }

    public void loginRedirect(Activity context) {
        // Delegates to performLogin, which sets the pending-login flag and launches the
        // login/register screen.
        performLogin(context);
    }
    public final void showMessageDetail(String title,String reportId,String key) {
        // The factory builds the entry from a decoded name, the row title and the key. Flags, a
        // localized heading, a decoded string and the report id are then added under decoded keys.
        for_.ParamBundle bulletinEntry = new struggle.ParamBundleFactory().create(resemble.StringDecoder.decode("", ""),title, key);
        bulletinEntry.putBoolean(resemble.StringDecoder.decode("", ""),true);
        bulletinEntry.putString(resemble.StringDecoder.decode("", ""),art.ResUtils.getString(R.string.system_message_details));
        bulletinEntry.putString(resemble.StringDecoder.decode("", ""),resemble.StringDecoder.decode("", ""));
        // reportId is the empty string when the click was not reported in initRecyclerView.
        bulletinEntry.putString(resemble.StringDecoder.decode("", ""), reportId);
        anger.Navigator.openMessage(this, bulletinEntry);

    }


    /**
     * A non-static inner class, so convert reads the activity's type and detailType and calls
     * showToast and loginRedirect on it.
     */
    public class NewsAdapter extends lady.BaseListAdapter<NoticeListResponse.Result, yield.ItemViewHolder> {

        public NewsAdapter(List<NoticeListResponse.Result> data) {
            super(R.layout.item_news_list, data);
        }

        @Override
        public void convert(yield.ItemViewHolder helper, final NoticeListResponse.Result item) {
            try {

                TextView tvTitle = (TextView) helper.getView(R.id.tv_news_title);
                ImageView imgRed = (ImageView) helper.getView(R.id.item_red);
                TextView tvTime = (TextView) helper.getView(R.id.tv_news_time);
                TextView tvShowDetail = (TextView) helper.getView(R.id.tv_message_details);
                TextView tvContent = (TextView) helper.getView(R.id.tv_news_content);
                View underline = helper.getView(R.id.underline);
                boolean isRead = item.isRead;
                String title = item.title;
                String content = item.content;
                String updateDate = item.updateDate;


                // 创建 SpannableString 对象
                SpannableString spannableString = new SpannableString(title);

                // 计算标题前面一部分文本的结束位置
                int endIndex = 0;
                // A split point is computed only when the title contains both decoded markers.
                // split treats the first marker as a regular expression.
                if (title.contains(resemble.StringDecoder.decode("", ""))&&title.contains(resemble.StringDecoder.decode("", ""))){
                    // If the text before the first marker has 4 characters, endIndex is 5, so the
                    // first five characters get color_k. A title that starts with the marker gives
                    // endIndex 1.
                    endIndex= title.split(resemble.StringDecoder.decode("", ""))[0].length() + 1;
                }

                // 设置颜色
                if (!isRead && assign.ViewUtils.isUnreadMarkEnabled()) {
                    imgRed.setVisibility(View.VISIBLE);
                    if (endIndex > 0) {
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_k)), 0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_b)), endIndex, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else {
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_b)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    imgRed.setVisibility(View.GONE);
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_b)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                tvTitle.setText(spannableString);
                tvContent.setText(content);
                // 显示更新时间
                if ("".equals(updateDate)) {
                    tvTime.setVisibility(View.INVISIBLE);
                } else {
                    tvTime.setVisibility(View.VISIBLE);
                    // updateDate is parsed as milliseconds and divided by 1000 before formatting,
                    // so "90000" is formatted as 90 seconds.
                    tvTime.setText(persuade.TimeFormatter.getInstance().formatDateSeconds(Long.parseLong(updateDate) / 1000));
                }

                // 根据 clickType 设置详情文本
                if (item.clickType != null) {
                    // For the detailType list, the link is always shown. It reads look_details for
                    // an empty clickType or one decoded value, and look_success otherwise.
                    if (type.equals(detailType)){
                        tvShowDetail.setVisibility(View.VISIBLE);
                        underline.setVisibility(View.VISIBLE);
                        if (item.clickType.equals("")||item.clickType.equals(resemble.StringDecoder.decode("", ""))){
                            tvShowDetail.setText(art.ResUtils.getString(R.string.look_details));
                        } else  {
                            tvShowDetail.setText(art.ResUtils.getString(R.string.look_success));
                        }
                    }else {
                        // The equality checks come before the contains checks and the first match
                        // wins, so reordering the branches changes which label a clickType gets.
                        if (item.clickType.equals(resemble.StringDecoder.decode("", ""))||item.clickType.equals(resemble.StringDecoder.decode("", ""))||
                                item.clickType.equals(resemble.StringDecoder.decode("", ""))||item.clickType.equals(resemble.StringDecoder.decode("", ""))){
                            tvShowDetail.setText(art.ResUtils.getString(R.string.look_details));
                            tvShowDetail.setVisibility(View.VISIBLE);
                            underline.setVisibility(View.VISIBLE);
                        } else if (item.clickType.equals(resemble.StringDecoder.decode("", ""))){
                            tvShowDetail.setText(art.ResUtils.getString(R.string.look_verify));
                            tvShowDetail.setVisibility(View.VISIBLE);
                            underline.setVisibility(View.VISIBLE);
                        } else if (item.clickType.equals(resemble.StringDecoder.decode("", ""))){
                            tvShowDetail.setText(art.ResUtils.getString(R.string.look_learn));
                            tvShowDetail.setVisibility(View.VISIBLE);
                            underline.setVisibility(View.VISIBLE);
                        } else if (item.clickType.contains(resemble.StringDecoder.decode("", ""))){
                            tvShowDetail.setText(art.ResUtils.getString(R.string.look_deposit));
                            tvShowDetail.setVisibility(View.VISIBLE);
                            underline.setVisibility(View.VISIBLE);
                        } else if (item.clickType.contains(resemble.StringDecoder.decode("", ""))){
                            tvShowDetail.setText(art.ResUtils.getString(R.string.look_use));
                            tvShowDetail.setVisibility(View.VISIBLE);
                            underline.setVisibility(View.VISIBLE);
                        }else {
                            // A clickType that matches none of the values hides the link and its
                            // underline.
                            tvShowDetail.setVisibility(View.GONE);
                            underline.setVisibility(View.GONE);
                        }

                    }


                }else {
                    tvShowDetail.setVisibility(View.GONE);
                    underline.setVisibility(View.GONE);
                }


                // A new listener is set on every bind, so it always acts on the item bound last to
                // this row.
                tvShowDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeat taps are dropped before any routing.
                        if (sudden.ClickUtils.isFastClick()) return;
                        if (item.clickType != null){
                            if (item.clickType.equals(resemble.StringDecoder.decode("", ""))){
                                String numStr = item.symbolId;
                                // An empty symbolId does nothing. Otherwise the id is parsed and
                                // looked up in SymbolCache.
                                if (!TextUtils.isEmpty(numStr)) {
                                    int symbolId = beside.NumberUtils.parseInt(numStr);
                                    for_.ParamBundle bulletinEntry = glance.SymbolCache.getInstance().findById(symbolId);
                                    // A missing cache entry, or one whose decoded int field is 0,
                                    // shows a toast instead of opening the quote page.
                                    if (bulletinEntry == null || bulletinEntry.getInt(resemble.StringDecoder.decode("", "")) == 0) {
                                        NewsListActivity.this.showToast(art.ResUtils.getString(R.string.bulletin_quote_tips));
                                    } else {
                                        anger.PageRouter.openQuote((Activity) context, symbolId, bulletinEntry.getInt(resemble.StringDecoder.decode("", "")), 0, null);
                                    }
                                }
                            } else if (item.clickType.equals(resemble.StringDecoder.decode("", ""))){
                                // The main activity is looked up by its simple name plus
                                // AppGlobals.mainNum. If none is registered, nothing happens.
                                MainActivity fragmentActivity = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
                                if (fragmentActivity != null) {
                                    fragmentActivity.switchTab(resemble.StringDecoder.decode("", ""), "");
                                }

                            }else {
                                //1、判断登录
                                int result = anger.AccountState.getInstance().getState();
                                // Both flags come from getState(): 0 sends the user to login with
                                // 202 and 2, and 2 goes through loginRedirect. Only other states
                                // reach the routing by clickType.
                                boolean needLogin = result == 0;
                                int auth = anger.AccountState.getInstance().getState();
                                boolean needRealVerify = auth == 2;
                                if (needLogin) {
                                    anger.PageRouter.toLogin((Activity) context,  202,2);
                                } else if (needRealVerify) {
                                    loginRedirect((Activity) context);
                                } else {
                                    String symbol=item.clickType;
                                    // An empty clickType or one decoded value falls through to
                                    // openHome further down.
                                    if (!symbol.equals("")&&!symbol.equals(resemble.StringDecoder.decode("", ""))){
                                        if (symbol.equals(resemble.StringDecoder.decode("", ""))){
                                            // Answers the caller with result code 207 instead of
                                            // RESULT_OK.
                                            NewsListActivity.this.setResult(207);
                                            // past this screen's finish(), which would answer RESULT_OK instead
                                            NewsListActivity.super.finish();
                                        }
                                        else if (symbol.equals(resemble.StringDecoder.decode("", ""))){
                                            anger.PageRouter.openAccountPage((Activity) context);
                                        }else if (!symbol.equals(resemble.StringDecoder.decode("", ""))&&!symbol.contains(resemble.StringDecoder.decode("", ""))){
                                            if (symbol.equals(resemble.StringDecoder.decode("", ""))){
                                                anger.PageRouter.openAccountPage((Activity) context);
                                            }else if (symbol.equals(resemble.StringDecoder.decode("", ""))){
                                                anger.PageRouter.openGuidePage((Activity) context);
                                            }else if (symbol.equals(resemble.StringDecoder.decode("", ""))){
                                                anger.JetSelf.openExistingStand((Activity) context, WalletInfo.WalletType.UT);
                                            }else if (symbol.equals(resemble.StringDecoder.decode("", ""))){
                                                anger.PageRouter.openWebPage((Activity) context,resemble.StringDecoder.decode("", ""),0);
                                            }else if (symbol.equals(resemble.StringDecoder.decode("", ""))){
                                                // The parsed symbolId goes into a fresh ParamBundle
                                                // under a decoded key for the trade page. An empty
                                                // symbolId does nothing.
                                                String numStr = item.symbolId;
                                                if (!TextUtils.isEmpty(numStr)) {
                                                    int symbolId = beside.NumberUtils.parseInt(numStr);
                                                    for_.ParamBundle bulletinEntry =new for_.ParamBundle();
                                                    bulletinEntry.putInt(resemble.StringDecoder.decode("", ""), symbolId);
                                                    anger.PageRouter.openTradePage((Activity) context, bulletinEntry);
                                                }
                                            }
                                        }else {
                                            anger.PageRouter.openDeposit(context, 0.0);
                                        }
                                    }else {
                                        anger.PageRouter.openHome(NewsListActivity.this);
                                    }
                                }
                            }
                        }


                    }
                });
            } catch (Exception e) {

            }
        }
    }

}
