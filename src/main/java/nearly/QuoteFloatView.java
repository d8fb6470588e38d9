/*
 * Runs a floating quote panel that shows a paged, collapsible list of products. configure binds
 * the views and restores the saved expanded flag. It then attaches a QuoteAdapter to the
 * RecyclerView, requests quotes for the configured stock codes and subscribes to message-bus
 * events, each of which refreshes the adapter, updates a quote or recounts pages. Paging state
 * lives in static fields, so every instance shares it. Button clicks move between pages or toggle
 * the expanded state through refreshPage and toggleExpanded, and release disposes every
 * subscription.
 */
package nearly;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chance.Subscription;
import chance.SubscriptionGroup;

import clue.QuoteAdapter;

import for_.QuoteEvent;

import great.Callback;

import hear.FloatingPanel;

import helicopter.grand.two.per.QuoteLayoutManager;

import hyh.ph.bn.R;

public class QuoteFloatView extends FloatingPanel implements View.OnClickListener {

    public ImageView expandButton;
    public ImageView prevButton;
    public ImageView nextButton;
    public ImageView logoView;
    public TextView currentPageText;
    public TextView totalPageText;
    /**
     * Container shown when the panel is expanded and hidden (GONE) when it is collapsed.
     */
    public View expandLayout;

    public RecyclerView productList;

    /**
     * Stays null until configure runs, which is why every bus callback and refreshPage check it
     * first.
     */
    public QuoteAdapter adapter;
    /**
     * Created lazily by addSubscription and cleared in release, so all bus subscriptions end with
     * the panel.
     */
    public SubscriptionGroup subscriptions;

    /**
     * Pages are 1-based; updateTotalPages recomputes totalPages and always resets currentPage to
     * 1.
     */
    public static int currentPage = 1;
    public static int totalPages = 1;

    /**
     * Persisted through Prefs by toggleExpanded and read back in configure, defaulting to true
     * when nothing is stored.
     */
    public static boolean isExpanded = true;

    public QuoteFloatView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.quote_float_view_layout;
    }

    /**
     * Creates the group on first use, so subscriptions can be added before any other setup.
     */
    public void addSubscription(Subscription disposable) {
        if (subscriptions == null) {
            subscriptions = new SubscriptionGroup();
        }
        subscriptions.add(disposable);
    }

    /**
     * Views must be found before listeners are set, and the adapter must exist before
     * subscribeEvents and updateTotalPages run, because refreshPage hands the current page to the
     * adapter.
     */
    @Override
    public void configure() {
        View floatView = contentView.findViewById(R.id.float_view_layout);
        productList = contentView.findViewById(R.id.lv_product_list);
        expandButton = contentView.findViewById(R.id.expend_btn);
        prevButton = contentView.findViewById(R.id.pre_btn);
        nextButton = contentView.findViewById(R.id.next_btn);
        currentPageText = contentView.findViewById(R.id.tv_cur_page);
        totalPageText = contentView.findViewById(R.id.tv_total_page);
        expandLayout = contentView.findViewById(R.id.expend_layout);
        logoView = contentView.findViewById(R.id.float_logo);
        logoView.setImageBitmap(three.BitmapHelper.createBitmap(art.ResourceHelper.getContext(), recent.LogoData.floatLogo));
        expandButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Restores the last expanded or collapsed choice so the panel reopens in the same state.
        isExpanded = support.Prefs.getInstance().getFlag(resemble.StringCodec.decode("", ""), true);
        if (isExpanded) {
            expandButton.setImageResource(R.mipmap.a_quote_float_open);
            expandLayout.setVisibility(View.VISIBLE);
        } else {
            expandButton.setImageResource(R.mipmap.a_quote_float_close);
            expandLayout.setVisibility(View.GONE);
        }
        QuoteLayoutManager layoutManager = new QuoteLayoutManager(context);
        productList.setLayoutManager(layoutManager);
        adapter = new QuoteAdapter(context);
        productList.setAdapter(adapter);
        // Asks for quotes on the configured stock codes; the results reach the adapter later
        // through the bus events subscribed below.
        east.QuoteManager.getInstance().requestQuotes(glance.QuoteSettings.getInstance().getStockCodes());
        subscribeEvents();
        updateTotalPages();
    }

    //计算总页数
    public void updateTotalPages() {
        // Ceiling division of the cached selection size by the stored row count, which must be a
        // positive integer string: 23 items at 5 rows give 23 / 5 + 1 = 5 pages, and 20 items give
        // exactly 4.
        int size = military.SelectionCache.getInstance().size();
        int rowCount = Integer.valueOf(support.Prefs.getInstance().getString(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", "")));
        if (size % rowCount == 0) {
            totalPages = size / rowCount;
        } else {
            totalPages = size / rowCount + 1;
        }
        // Returning to page 1 after every recount keeps currentPage within the new range, even
        // when the page count shrinks.
        currentPage = 1;
        totalPageText.setText(resemble.StringCodec.decode("", "") + totalPages);
        refreshPage();
    }

    /**
     * Registers six bus subscriptions, all delivered on the main-thread scheduler because they
     * touch views. Each one is stored through addSubscription so that release can dispose of it.
     */
    public final void subscribeEvents() {
        Subscription firstBundleSubscription = idea.MessageBus
                .getInstance()
                .observeSticky(resemble.StringCodec.decode("", ""), Bundle.class)
                .observeOn(shake.MainThread.scheduler())
                .subscribe(new Callback<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (adapter != null) {
                            adapter.refresh();
                        }
                    }
                });
        addSubscription(firstBundleSubscription);
        // A second sticky Bundle observer on another key, with the same refresh behaviour as the
        // first.
        Subscription secondBundleSubscription = idea.MessageBus
                .getInstance()
                .observeSticky(resemble.StringCodec.decode("", ""), Bundle.class)
                .observeOn(shake.MainThread.scheduler())
                .subscribe(new Callback<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (adapter != null) {
                            adapter.refresh();
                        }
                    }
                });
        addSubscription(secondBundleSubscription);
        Subscription eventRefreshSubscription = idea.MessageBus
                .getInstance()
                .observe(resemble.StringCodec.decode("", ""), QuoteEvent.class)
                .observeOn(shake.MainThread.scheduler())
                .subscribe(new Callback<QuoteEvent>() {
                    @Override
                    public void accept(QuoteEvent quoteEvent) throws Exception {
                        if (adapter != null) {
                            adapter.refresh();
                        }
                    }
                });
        addSubscription(eventRefreshSubscription);
        // Passes the payload taken from the event to adapter.updateQuote and skips null events.
        Subscription eventUpdateSubscription = idea.MessageBus
                .getInstance()
                .observe(resemble.StringCodec.decode("", ""), QuoteEvent.class)
                .observeOn(shake.MainThread.scheduler())
                .subscribe(new Callback<QuoteEvent>() {
                    @Override
                    public void accept(QuoteEvent quoteData) {
                        if (quoteData != null && adapter != null){
                        adapter.updateQuote(quoteData.getData(resemble.StringCodec.decode("", "")));
                        }
                    }
                });
        addSubscription(eventUpdateSubscription);
        Subscription textRefreshSubscription = idea.MessageBus
                .getInstance()
                .observe(resemble.StringCodec.decode("", ""), String.class)
                .observeOn(shake.MainThread.scheduler())
                .subscribe(new Callback<String>() {
                    @Override
                    public void accept(String value) throws Exception {
                        if (adapter != null){
                            adapter.refresh();
                        }
                    }
                });
        addSubscription(textRefreshSubscription);
        // Recounts pages when this String event arrives, which also jumps back to page 1.
        Subscription totalPagesSubscription = idea.MessageBus
                .getInstance()
                .observe(resemble.StringCodec.decode("", ""), String.class)
                .observeOn(shake.MainThread.scheduler())
                .subscribe(new Callback<String>() {
                    @Override
                    public void accept(String value) throws Exception {
                        updateTotalPages();
                    }
                });
        addSubscription(totalPagesSubscription);
    }

    /**
     * Prev is enabled only above page 1 and Next only below totalPages. For example, page 3 of 3
     * enables Prev and disables Next.
     */
    public final void refreshPage() {
        currentPageText.setText(currentPage + "");
        if (currentPage > 1) {
            prevButton.setEnabled(true);
        } else {
            prevButton.setEnabled(false);
        }
        if (currentPage < totalPages) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
        if (adapter != null){
            adapter.setPage(currentPage);
        }
    }

    @Override
    public void onClick(View v) {
        // When checkInterval reports a click that comes too soon, the click is dropped.
        if (sudden.Badge.checkInterval()){
            return;
        }
        int i = v.getId();
        if (i == R.id.expend_btn) {
            toggleExpanded();
        } else if (i == R.id.pre_btn) {
            // Clamping keeps the page at 1 or higher even if the button is pressed while already
            // on the first page.
            currentPage--;
            if (currentPage < 1) {
                currentPage = 1;
            }
            refreshPage();
        } else if (i == R.id.next_btn) {
            currentPage++;
            if (currentPage > totalPages) {
                currentPage = totalPages;
            }
            refreshPage();
        }
    }

    /**
     * Flips the flag, saves it, swaps the icon and the layout visibility, and then tells the
     * adapter so its rows match the new state.
     */
    public final void toggleExpanded() {
        isExpanded = !isExpanded;
        support.Prefs.getInstance().putFlag(resemble.StringCodec.decode("", ""), isExpanded);
        if (isExpanded) {
            expandButton.setImageResource(R.mipmap.a_quote_float_open);
            expandLayout.setVisibility(View.VISIBLE);
        } else {
            expandButton.setImageResource(R.mipmap.a_quote_float_close);
            expandLayout.setVisibility(View.GONE);
        }
        if (adapter != null) {
            adapter.setExpanded(isExpanded);
        }
    }

    /**
     * Clearing subscriptions after the base release stops bus callbacks from reaching a panel that
     * is no longer shown.
     */
    @Override
    public void release() {
        super.release();
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }
}
