/*
 * A home-screen panel with two tabs that switch between a product list and a recommend list. Each
 * list is a horizontal RecyclerView shown three items per page, with a dot indicator. currentType
 * records the active list and decides which list refresh, setPosition, loadRecommendIds and the
 * more button act on. onFinishInflate binds the views, builds both lists and then picks the
 * starting tab, so every other method expects it to have run. Choosing a tab saves the choice in
 * UserManager, redraws labels and visibilities through refresh, and reports the tab id to the
 * OnTabClickListener.
 */
package effective.myself.display.button;

import activity.OnTabClickListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.UserManager;

import hyh.ph.bn.R;

import java.util.ArrayList;

import mom.ProductAdapter;

import paint.educational.original.sake.MainActivity;
import paint.negative.evaluation.testify.LoadingAnimLayout;

import preparation.expense.coast.offer.TitleTextView;
import preparation.expense.snow.troop.CentralAcknowledge;

import resemble.StringCipher;

import target.milk.constant.noise.WindReservation;
import target.reservation.tired.AssistancePaint;

public class HomeProductView extends RelativeLayout implements View.OnClickListener {

    public Activity activity;

    public View rootLayout;

    public TitleTextView leftTab;
    public TitleTextView rightTab;
    public View leftTabIndicator;
    public View rightTabIndicator;
    public TextView moreView;
    public View selfListLayout;
    public WindReservation productList;
    public TextView emptyLayoutText;
    public CentralAcknowledge productPoints;
    public View recommendLayout;
    public WindReservation recommendList;
    public TextView recommendEmptyText;
    public CentralAcknowledge recommendPoints;
    public ProductAdapter productAdapter;
    public ProductAdapter recommendAdapter;

    /**
     * 16 selects the recommend list and 14 the product list. The value is also passed as a string
     * key to ProductStore, for example "14".
     */
    public int currentType = 14;

    /**
     * Given the resource id of each tab chosen through selectTab.
     */
    public OnTabClickListener tabListener;

    public View notifyLayout;
    public AssistancePaint notifyTitle;
    public LoadingAnimLayout animLayout;

    /**
     * Starts or stops the notice title's rotation, and does nothing while notifyTitle is unbound.
     */
    public void setNoticeShown(boolean noticeShown) {
        if(noticeShown){
            if(notifyTitle != null){
                notifyTitle.startRotation();
            }
        }else{
            if(notifyTitle != null){
                notifyTitle.stopRotation();
            }
        }
    }

    /**
     * The context is cast to Activity, so building this view from any other context throws
     * ClassCastException.
     */
    public HomeProductView(Context context) {
        super(context);
        this.activity = (Activity) context;
    }

    public HomeProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity) context;
    }

    public HomeProductView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.activity = (Activity) context;
    }

    /**
     * Sizes an item to one third of the screen width minus 44dp: on a 1080px screen at density 3
     * that is (1080 - 132) / 3 = 316px. The container's params must be RecyclerView.LayoutParams,
     * or the cast throws.
     */
    private void setItemWidth(RelativeLayout container) {
        int itemHeight = (int) ((infection.ScreenUtil.getInstance().getScreenWidth(activity)
                - infection.ScreenUtil.getInstance().getDensity(activity) * 44) / 3.0f);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) container.getLayoutParams();
        lp.width = itemHeight;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        rootLayout = findViewById(R.id.root_layout);

        //顶部
        leftTab = (TitleTextView) findViewById(R.id.main_top_left_tab);
        leftTab.setOnClickListener(this);
        // This is provisional; initTabSelection below settles which tab is selected.
        leftTab.setSelected(true);
        rightTab = (TitleTextView) findViewById(R.id.main_top_right_tab);
        rightTab.setOnClickListener(this);
        leftTabIndicator = findViewById(R.id.main_top_left_inc);
        rightTabIndicator = findViewById(R.id.main_top_right_inc);

        moreView = (TextView) findViewById(R.id.more_view);
        moreView.setOnClickListener(this);

        selfListLayout = findViewById(R.id.self_list_layout);
        productList = (WindReservation) findViewById(R.id.lv_product_list);
        emptyLayoutText = (TextView) findViewById(R.id.empty_layout);
        // initLists later replaces this listener.
        emptyLayoutText.setOnClickListener(this);
        productPoints = (CentralAcknowledge) findViewById(R.id.scrollPoints);

        recommendLayout = findViewById(R.id.recommend_list_layout);
        recommendList = (WindReservation) findViewById(R.id.recommend_product_list);
        recommendEmptyText = (TextView) findViewById(R.id.recommend_empty_layout);
        recommendPoints = (CentralAcknowledge) findViewById(R.id.recommend_scrollPoints);

        notifyLayout = findViewById(R.id.notify_layout);
        notifyTitle= (AssistancePaint) findViewById(R.id.notify_title_view);
        animLayout = (LoadingAnimLayout) findViewById(R.id.animLayout);
        animLayout.setOnClickListener(this);

        // initLists must run first, because the tab selection below ends in refresh, which needs
        // the adapters that initLists creates.
        initLists();
        initTabSelection();

        // These override the visibilities that refresh has just set, so the loading animation
        // shows until the next refresh.
        animLayout.setVisibility(VISIBLE);
        moreView.setVisibility(INVISIBLE);
        notifyLayout.setVisibility(INVISIBLE);

    }

    /**
     * A logged-out user (state 0) always starts on the left tab. A logged-in user gets the tab
     * from the saved flag, which defaults to true (left) when nothing was saved; onClick writes
     * this flag.
     */
    public void initTabSelection() {
        int loginState = UserManager.getInstance().getLoginState();
        if (loginState == 0) {
            selectTab(R.id.main_top_left_tab);
        } else {
            if (UserManager.getInstance().getBoolean(
                    UserManager.getInstance().keyPrefix + StringCipher.decrypt("", ""),
                    true)) {
                selectTab(R.id.main_top_left_tab);
            } else {
                selectTab(R.id.main_top_right_tab);
            }
        }
    }

    public final void updateProductIndicators() {
        if (productAdapter != null && productList != null) {
            productAdapter.refreshData();
            int count = productAdapter.getItemCount();
            // Pages of three, rounded up: 7 items give 7/3 + 1 = 3 pages, and 6 items give 2.
            int p = count % 3 != 0 ? count / 3 + 1 : count / 3;
            productList.itemCount = count;
            int curIndex = productList.pageIndex;
            // Keeps the saved page in range after the list shrinks; with 0 items p is 0 and the
            // index becomes -1.
            if (curIndex >= p) {
                curIndex = p - 1;
            }
            productPoints.munich(getContext(), p, curIndex,
                    R.drawable.home_point_unselected, R.drawable.home_point_selected, false);
            // Shows the list only once ProductStore holds products for the active type; until then
            // the loading animation takes its place.
            if(glance.ProductStore.getInstance().hasProducts(currentType + "")){
                animLayout.setVisibility(GONE);
                moreView.setVisibility(VISIBLE);
                notifyLayout.setVisibility(VISIBLE);
                // With fewer than two items, for example one, the empty text is shown in place of
                // the list.
                if(productAdapter.getItemCount() < 2){
                    productList.setVisibility(INVISIBLE);
                    emptyLayoutText.setVisibility(VISIBLE);
                }else{
                    productList.setVisibility(VISIBLE);
                    emptyLayoutText.setVisibility(GONE);
                }
            }else{
                animLayout.setVisibility(VISIBLE);
                moreView.setVisibility(INVISIBLE);
                notifyLayout.setVisibility(INVISIBLE);
                productList.setVisibility(INVISIBLE);
                emptyLayoutText.setVisibility(GONE);
            }
        }
    }

    /**
     * Same steps for the recommend list, but it needs RecommendStore.ready as well as products in
     * ProductStore. It shows its empty text only when there are no items at all.
     */
    public final void updateRecommendIndicators() {
        if (recommendAdapter != null && recommendList != null) {
            recommendAdapter.refreshData();
            int count = recommendAdapter.getItemCount();
            int p = count % 3 != 0 ? count / 3 + 1 : count / 3;
            recommendList.itemCount = count;
            int curIndex = recommendList.pageIndex;
            if (curIndex >= p) {
                curIndex = p - 1;
            }
            recommendPoints.munich(getContext(), p, curIndex,
                    R.drawable.home_point_unselected, R.drawable.home_point_selected, false);

            if(advice.RecommendStore.ready
                    && glance.ProductStore.getInstance().hasProducts(StringCipher.decrypt("",""))){
                animLayout.setVisibility(GONE);
                moreView.setVisibility(VISIBLE);
                notifyLayout.setVisibility(VISIBLE);
                if(recommendAdapter.getItemCount() < 1){
                    recommendList.setVisibility(INVISIBLE);
                    recommendEmptyText.setVisibility(VISIBLE);
                }else{
                    recommendList.setVisibility(VISIBLE);
                    recommendEmptyText.setVisibility(GONE);
                }
            }else{
                recommendList.setVisibility(INVISIBLE);
                recommendEmptyText.setVisibility(GONE);
                animLayout.setVisibility(VISIBLE);
                moreView.setVisibility(INVISIBLE);
                notifyLayout.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Builds both horizontal lists and links each to its dot indicator through
     * setProRecyclerScroll. Only the product adapter gets the footer, and a tap on the footer
     * opens the product list page.
     */
    public final void initLists() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        productList.setLayoutManager(layoutManager);

        productAdapter = new ProductAdapter(StringCipher.decrypt("",""), activity);
        productList.setAdapter(productAdapter);
        productList.setProRecyclerScroll(productPoints);

        // Replaces the listener set in onFinishInflate, so taps on the empty text open the product
        // list without passing onClick's fast-click check.
        emptyLayoutText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                anger.PageNavigator.openProductList(activity);
            }
        });

        View footView = LayoutInflater.from(activity)
        .inflate(R.layout.list_footview_home_quote_item, productList, false);
        // The footer takes the same one-third width as a list item.
        setItemWidth(footView.findViewById(R.id.footer_layout));
        if (productAdapter != null) {
            productAdapter.addFooterView(footView);
        }
        footView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                anger.PageNavigator.openProductList(activity);
            }
        });

        // Asks RecommendStore for data while the lists are built; the visibility checks later wait
        // for RecommendStore.ready.
        advice.RecommendStore.requestData(activity, false);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recommendList.setLayoutManager(layoutManager1);

        recommendAdapter = new ProductAdapter(StringCipher.decrypt("",""), activity);
        recommendList.setAdapter(recommendAdapter);
        recommendList.setProRecyclerScroll(recommendPoints);
    }

    /**
     * Forwards the position to the adapter of the list that currentType selects.
     */
    public void setPosition(int position) {
        if(currentType == 16){
            if(recommendAdapter != null){
                recommendAdapter.setPosition(position);
            }
        }else{
            if (productAdapter != null)
                productAdapter.setPosition(position);
        }
    }

    public void setBtnClickListener(OnTabClickListener listener) {
        this.tabListener = listener;
    }

    /**
     * Logged out, only the left tab shows and it carries the recommend label. Logged in, the left
     * tab is labelled self and the right tab recommend. Then it updates the active list's
     * indicators, and loads notices once recommend data is ready and products exist.
     */
    public void refresh() {
        int loginState = UserManager.getInstance().getLoginState();
        
        if (loginState == 0) { //未登录
            rightTab.setVisibility(GONE);
            leftTab.setText(art.ResUtil.getString(R.string.home_recommend_text));
            rightTab.setText("");
        }else{
            rightTab.setVisibility(VISIBLE);
            leftTab.setText(art.ResUtil.getString(R.string.home_self_text));
            rightTab.setText(art.ResUtil.getString(R.string.home_recommend_text));
        }

        if (currentType == 16) {
            updateRecommendIndicators();
        } else {
            updateProductIndicators();
        }

        if(advice.RecommendStore.ready
                && glance.ProductStore.getInstance().hasProducts(StringCipher.decrypt("",""))){
            showNotice();
        }
    }

    /**
     * Merges the given ids (null counts as none) with the ids of the list that currentType
     * selects, then requests quotes for all of them. Duplicates are kept as they are.
     */
    public void loadRecommendIds(ArrayList<Integer> ids) {
        ArrayList<Integer> list = new ArrayList<Integer>();

        if(ids != null)
            list.addAll(ids);

        ArrayList<Integer> tmps = null;
        if(currentType == 16){
            tmps = advice.RecommendStore.getRecommendIds();
        }else{
            tmps = glance.ProductStore.getInstance().getProductIds(currentType + "");
        }
        if(tmps != null)
            list.addAll(tmps);

        east.QuoteManager.getInstance().requestQuotes(list);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtil treats as too fast are dropped.
        if (sudden.ClickUtil.isFastClick()) {
            return;
        }
        int id = v.getId();
        // Each tab saves its choice under the same UserManager key that initTabSelection reads:
        // true for left, false for right.
        if(id == R.id.main_top_left_tab){
                UserManager.getInstance().putBoolean(UserManager.getInstance().keyPrefix + StringCipher.decrypt("", ""), true);
                selectTab(R.id.main_top_left_tab);
        }else if(id == R.id.main_top_right_tab){
            UserManager.getInstance().putBoolean(UserManager.getInstance().keyPrefix + StringCipher.decrypt("",""), false);
            selectTab(R.id.main_top_right_tab);
        }else if(id == R.id.more_view){
            // The arguments passed to switchTab depend on which list is active.
            MainActivity parent = (MainActivity) activity;
            if(parent != null) {
                if (currentType == 16) {
                    parent.switchTab(StringCipher.decrypt("",""),StringCipher.decrypt("",""));
                } else {
                    parent.switchTab(StringCipher.decrypt("",""),StringCipher.decrypt("",""));
                }
            }
        }else if(id == R.id.empty_layout){
            anger.PageNavigator.openProductList(activity);
        }
    }

    /**
     * Makes the chosen tab bold and selected and shows its list. Logged out, the left tab shows
     * the recommend list (16); logged in, it shows the product list (14). The right tab always
     * shows the recommend list. Any other id changes no styling but still refreshes and notifies
     * tabListener.
     */
    public void selectTab(int resId){
        if(resId == R.id.main_top_left_tab){
            leftTab.setSelected(true);
            rightTab.setSelected(false);
            leftTabIndicator.setSelected(true);
            rightTabIndicator.setSelected(false);
            leftTab.setTypeface(Typeface.DEFAULT_BOLD);
            rightTab.setTypeface(Typeface.DEFAULT);

            if(UserManager.getInstance().getLoginState() == 0){
                currentType = 16;
                selfListLayout.setVisibility(GONE);
                recommendLayout.setVisibility(VISIBLE);
            }else{
                currentType = 14;
                selfListLayout.setVisibility(VISIBLE);
                recommendLayout.setVisibility(GONE);
            }
        }else if(resId == R.id.main_top_right_tab){
            rightTab.setSelected(true);
            leftTab.setSelected(false);
            leftTabIndicator.setSelected(false);
            rightTabIndicator.setSelected(true);
            rightTab.setTypeface(Typeface.DEFAULT_BOLD);
            leftTab.setTypeface(Typeface.DEFAULT);

            currentType = 16;
            selfListLayout.setVisibility(GONE);
            recommendLayout.setVisibility(VISIBLE);
        }

        // Runs after currentType changes, so the labels and indicators match the new list.
        refresh();

        if(tabListener != null){
            tabListener.onTabClick(resId);
        }
    }

    /**
     * Hands RecommendStore's notice list to the title view. refresh calls this only when recommend
     * data is ready and products exist.
     */
    public void showNotice() {
        notifyTitle.setNoticeList(advice.RecommendStore.getNoticeList(), R.color.color_c,12.5f,1,true);
    }
}
