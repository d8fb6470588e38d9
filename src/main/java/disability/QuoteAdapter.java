/*
 * Feeds a RecyclerView with the quote rows of one tab, and with one footer row at the end if a
 * footer is set. loadData reads the tab's list on a TaskExecutor worker, copies it, and posts back
 * through a Handler; the posted code swaps in the new list and shows or hides the list and hint
 * views. refreshItem redraws one row by sending its Quote as a payload, and the three-argument
 * onBindViewHolder turns that payload into a bindQuote call. QuoteHolder routes clicks to a quote
 * page, and routes long presses and the menu button to a QuoteMenuDialog whose choices trade or
 * change the self list. The updating flag ties the binding path to the load and refresh paths.
 */
package disability;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.AppSettings;
import anger.UserState;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import pound.designer.barely.observation.QuoteHeaderView;

import preparation.only.simply.minor.ProductMenuView;

import station.maybe.wedding.enforcement.QuoteRecyclerView;

public class QuoteAdapter extends RecyclerView.Adapter {

    /**
     * True only while the payload overload of onBindViewHolder runs; the posted part of loadData
     * and all of refreshItem skip their work while it is set.
     */
    public boolean updating = false;
    public LayoutInflater inflater;
    /**
     * Rows are bound from this list. loadData replaces it as a whole on the handler thread, and
     * the menu's add and remove actions change it in place.
     */
    public position.QuoteList quotes;
    /**
     * Last list read in loadData's worker. quotes gets a copy of it, so adding to or removing from
     * quotes does not change rawData.
     */
    public position.QuoteList rawData;
    /**
     * When true, the self-list menu actions add to or remove from quotes; when false they set an
     * int field on the quote instead. It also controls the menu button and the early return in
     * onMenuClick.
     */
    public boolean editable = true;
    /**
     * Compared with "14" and "16" to pick the data source, whether a footer is accepted, and
     * whether the menu shows.
     */
    public String tabType = "";
    public conflict.BaseActivity activity;
    public teach.QuoteMenuDialog menuDialog;
    /**
     * When non-null, one extra row follows the quotes; only addFooter sets it, and only on tab
     * "14".
     */
    public View footerView = null;
    public afternoon.SelfStockNotifier notifier;
    public ConcurrentHashMap<Integer, Integer> counts = new ConcurrentHashMap<>();
    /**
     * Keyed by the typeName that onTypeClick builds; each click switches the stored marker value.
     */
    public ConcurrentHashMap<String, String> expandedState;

    /**
     * The context must be a conflict.BaseActivity, or the cast throws ClassCastException. quotes
     * starts empty, so getItemCount is 0 until loadData's post arrives.
     */
    public QuoteAdapter(String type, Context activity) {
        this.tabType = type;
        this.editable = true;
        this.activity = (conflict.BaseActivity) activity;
        this.inflater = LayoutInflater.from(activity);
        this.expandedState = new ConcurrentHashMap<>();
        this.quotes = new position.QuoteList();
        notifier = new afternoon.SelfStockNotifier(this.activity);
    }


    @Override
    public int getItemCount() {
        // The footer adds one row only if quotes exists: 5 quotes plus a footer give 6, while a
        // null quotes gives 0 even with a footer.
        int itemCount=0;
        if(footerView != null){
            itemCount = quotes== null ? 0 : quotes.size()+1;
        }else{
         itemCount = quotes == null ? 0 : quotes.size();
        }
        return itemCount;
    }

    // 1: footer, 2: quote item
    @Override
    public int getItemViewType(int position) {
        // Without a footer every row is a quote (type 2); with one, only the last position is the
        // footer (type 1), e.g. position 5 of 6.
        if (footerView == null)
            return 2;

        if (position == getItemCount() - 1)
            return 1;

        return 2;
    }

    public for_.Quote getQuote(int position) {
        // Positions outside 0..size-1 return null, so the footer position (equal to quotes.size())
        // reads as having no quote.
        if (position < 0 || position >= quotes.size() || quotes ==null || quotes.get(position) == null)
            return null;
        return quotes.get(position);
    }


    /**
     * 加载数据
     */
    public void loadData(int userId, Handler mainHandler, LinearLayout linStart, final QuoteRecyclerView listView) {
        final int uId = userId;
        final Handler handler = mainHandler;
        final LinearLayout hintStart = linStart;
        // Reading the data runs off the calling thread; only the final result touches views, and
        // it is posted to the handler passed in, which must therefore run on the UI thread.
        file.TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // Tab "14" reads the manager's cached list, tab "16" reads NewsQuotes, and any
                // other tab asks the manager by tab type.
                if (tabType.equals(String.valueOf(14))) {
                    rawData = glance.QuoteManager.getInstance().getCachedList();
                } else if (tabType.equals(String.valueOf(16))) {
                    rawData = advice.NewsQuotes.getQuotes();
                } else {
                    rawData = glance.QuoteManager.getInstance().getQuotesByTab(tabType);
                }

                // One decoded tab value makes loadQuotes replace rawData for this user; every
                // other tab has its list updated in place through updateQuotes.
                if ( tabType.equals(resemble.StringDecoder.decode("", ""))) {
                    rawData = glance.QuoteManager.getInstance().loadQuotes(rawData, uId);
                } else {
                    glance.QuoteManager.getInstance().updateQuotes(rawData, uId);
                }

                // A new list is built here, so the quotes reference set on the UI thread is not
                // the same object as rawData.
                final position.QuoteList quoteList = new position.QuoteList();
                quoteList.addAll(rawData);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If a payload bind is running when this arrives, the whole result is
                        // dropped and nothing retries it.
                        if (!updating) {

                            quotes = quoteList;
                            notifyDataSetChanged();

                            // On tab "16" the list shows only when NewsQuotes is enabled and the
                            // decoded tab index exists; the hint stays hidden in both branches.
                            if (tabType.equals(String.valueOf(16))) {
                                if (advice.NewsQuotes.enabled && glance.QuoteManager.getInstance().hasTabIndex(resemble.StringDecoder.decode("", ""))) {
                                    listView.setVisibility(View.VISIBLE);
                                    hintStart.setVisibility(View.GONE);
                                    idea.EventCenter.getInstance().post(resemble.StringDecoder.decode("", ""), tabType);
                                } else {
                                    listView.setVisibility(View.GONE);
                                    hintStart.setVisibility(View.GONE);
                                }
                            } else {
                                if (glance.QuoteManager.getInstance().hasTabIndex(tabType)) {
                                    // The count includes the footer, so on tab "14" an empty list
                                    // with a footer gives 1 and still shows the hint; two rows
                                    // show the list.
                                    if (getItemCount() < 2 && tabType.equals(String.valueOf(14))) {
                                        listView.setVisibility(View.GONE);
                                        hintStart.setVisibility(View.VISIBLE);
                                    } else {
                                        listView.setVisibility(View.VISIBLE);
                                        idea.EventCenter.getInstance().post(resemble.StringDecoder.decode("", ""), tabType);
                                        hintStart.setVisibility(View.GONE);
                                    }
                                } else {
                                    listView.setVisibility(View.GONE);
                                    hintStart.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * 股票报价更新时刷新界面
     */
    public void refreshItem(int id, int start, int end) {
        // Finds the first quote whose decoded id field equals id and stops there whether or not it
        // redraws. A match at index 7 with start 0 and end 5 is skipped. Passing q as the payload
        // sends the bind to the three-argument overload.
        if (!updating) {
            for (int i = 0 ; i < quotes.size(); i++){
                for_.Quote q = quotes.get(i);
                if (q != null && q.getInt(resemble.StringDecoder.decode("", "")) == id) {
                    if (i >= start && i <= end) {
                        notifyItemChanged(i, q);
                    }
                    return;
                }
            }
        }
    }

    public void addFooter(View footerView) {
        // Other tabs ignore the footer. It is set before the notify, so getItemCount() - 1 equals
        // quotes.size(), the footer's position.
        if (tabType.equals(String.valueOf(14))) {
            this.footerView = footerView;
            notifyItemInserted(getItemCount() - 1);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows are skipped, since the footer view is shown as given.
        if (getItemViewType(position) == 2 ) {
            for_.Quote q = getQuote(position);
            QuoteHolder itemHolder = (QuoteHolder) holder;
            if (q != null) {
                itemHolder.itemView.setTag(q);
                // The full row binds only when neither checked string field equals its decoded
                // marker; otherwise the row gets just the enable state and both names.
                if (!q.getString(resemble.StringDecoder.decode("", "")).equals(resemble.StringDecoder.decode("", "")) && !q.getString(resemble.StringDecoder.decode("", "")).equals(resemble.StringDecoder.decode("", ""))) {
                    try {
                        bindQuote(itemHolder, q, position);
                    } catch (Exception e) {
                    }
                } else {
                    bindEmpty(itemHolder);
                    itemHolder.productView.setEnable(q.getInt(resemble.StringDecoder.decode("", "")));
                    itemHolder.productView.setProductSubName(glance.QuoteManager.getInstance().getProductName(q));
                    itemHolder.productView.setProductName(q.getString(resemble.StringDecoder.decode("", "")));
                }
            } else {
                bindEmpty(itemHolder);
            }
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {

        // Set for the whole bind so that load and refresh posts skip their work meanwhile; an
        // empty payload list falls back to a full bind.
        updating = true;
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (getItemViewType(position) == 2 ) {
                // Only the first payload is used; refreshItem sends it as the Quote itself.
                for_.Quote q = (for_.Quote) payloads.get(0);
                QuoteHolder itemHolder = (QuoteHolder) holder;
                if (q != null) {
                    itemHolder.itemView.setTag(q);
                    try {
                        bindQuote(itemHolder, q, position);
                    } catch (Exception e) {
                    }
                }
            }
        }
        updating = false;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer view itself is wrapped as a holder; every other row inflates
        // list_item_quote_self2 without attaching it, as RecyclerView needs.
        if (footerView != null && viewType == 1) {
            return new QuoteHolder(footerView);
        } else {
            View view = inflater.inflate(R.layout.list_item_quote_self2, parent, false);
            return new QuoteHolder(view);
        }
    }


    public void bindQuote(QuoteHolder itemHolder, for_.Quote q, int position) {
        // With status 0 the title is one string field; with any other status, quote_title_spread
        // joins two fields.
        if (UserState.getInstance().getStatus() == 0) {
            itemHolder.productView.setProductName(q.getString(resemble.StringDecoder.decode("", "")));
        } else {
            itemHolder.productView.setProductName(art.ResHelper.format(R.string.quote_title_spread,
                    q.getString(resemble.StringDecoder.decode("", "")),
                    q.getString(resemble.StringDecoder.decode("", ""))));
        }
        itemHolder.productView.setProductSubName(glance.QuoteManager.getInstance().getProductName(q));
        itemHolder.productView.setEnable(q.getInt(resemble.StringDecoder.decode("", "")));

        // The sign prefix of a string field gives -1, 1 or 0, and that value picks both the trend
        // image and the price colour.
        int order = 0;
        if (q.getString(resemble.StringDecoder.decode("", "")).startsWith(resemble.StringDecoder.decode("", ""))) {//下跌
            order = -1;
        } else if (q.getString(resemble.StringDecoder.decode("", "")).startsWith(resemble.StringDecoder.decode("", ""))) {//上涨
            order = 1;
        } else {//平
            order = 0;
        }

        itemHolder.productView.setRaiseOrDown(photo.QuoteColors.getInstance().getTrend(order));
        itemHolder.productView.setRatePrice(q.getString(resemble.StringDecoder.decode("", "")) + resemble.StringDecoder.decode("", ""));
        // %08X writes the colour int as eight hex digits, with negative ints in two's complement:
        // -65536 becomes "#FFFF0000".
        itemHolder.productView.setRatePriceColor(String.format("#%08X", photo.QuoteColors.getInstance().getColor(order)));
        itemHolder.productView.setHightPriceColor(art.ResHelper.format(R.string.quote_title_high, q.getString(resemble.StringDecoder.decode("", ""))));
        itemHolder.productView.setLowPriceColor(art.ResHelper.format(R.string.quote_title_low, q.getString(resemble.StringDecoder.decode("", ""))));
        // A value of 3 in either int field shows the reference label; otherwise 0 shows the enable
        // label, and any other value leaves the label INVISIBLE so it still takes up space.
        if ((q.getInt(resemble.StringDecoder.decode("", "")) == 3) || (q.getInt(resemble.StringDecoder.decode("", "")) == 3)) {
            itemHolder.productType.setText(art.ResHelper.getString(R.string.quote_type_reference));
            itemHolder.productType.setVisibility(View.VISIBLE);
        } else {
            if (q.getInt(resemble.StringDecoder.decode("", "")) == 0) {
                itemHolder.productType.setText(art.ResHelper.getString(R.string.quote_title_enable));
                itemHolder.productType.setVisibility(View.VISIBLE);
            } else {
                itemHolder.productType.setVisibility(View.INVISIBLE);
            }
        }
        int ranking = glance.QuoteManager.getInstance().getRanking(q.getInt(resemble.StringDecoder.decode("", "")));//排名
        // The rank is capped at two digits: 150 shows as "99".
        if (ranking > 99) {
            ranking = 99;
        }
        itemHolder.productView.setPositionNumber("" + ranking);

        itemHolder.productView.setAvgPrice(q.getString(resemble.StringDecoder.decode("", "")));
        itemHolder.productView.setAvgColor(String.format("#%08X", photo.QuoteColors.getInstance().getColor(q.getInt(resemble.StringDecoder.decode("", "")))));

        // When editable is false, the menu button's visibility is left as the layout or an earlier
        // bind set it.
        if (editable) {
            if (AppSettings.getInstance().isMenuEnabled()) {
                if (tabType.equals(String.valueOf(14))) {
                    itemHolder.menuButton.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.menuButton.setVisibility(View.GONE);
                }
            } else {
                itemHolder.menuButton.setVisibility(View.GONE);
            }
        }

        // Quote rows always hide the type header and the top divider.
        itemHolder.typeLayout.setVisibility(View.GONE);
        itemHolder.topDivider.setVisibility(View.GONE);

        itemHolder.productView.refresh();
    }

    /**
     * Does nothing, so a recycled holder keeps whatever its last bind set.
     */
    public final void bindEmpty(QuoteHolder itemHolder) {

    }

    public final void showToast(String message) {
        // message is a key into the settings message JSON; optString gives "" for a key that is
        // not there, and the dialog has an empty title.
        Dialog alertDialog = slide.DialogFactory.createAlert(activity,
                "",
                AppSettings.getInstance().getMessages().optString(message));

        alertDialog.show();
    }

    /**
     * Three checks run in this order. On the first attempt with status 0, the status is set to 1
     * and a trade notice shows instead of a trade, so the next attempt goes on to
     * TradeRules.canTrade.
     */
    public final boolean checkTrade(for_.Quote quote) {
        if (quote == null) {
            showToast(resemble.StringDecoder.decode("", ""));
            return false;
        }

        if (UserState.getInstance().getStatus() == 0) {
            UserState.getInstance().setStatus(1);
            anger.PageRouter.showTradeNotice(activity, false);
            return false;
        }

        if (!print.TradeRules.canTrade(activity,
                quote.getInt(resemble.StringDecoder.decode("", "")),
                quote.getInt(resemble.StringDecoder.decode("", "")), true)) {
            return false;
        }

        return true;
    }

    /**
     * An inner class, so it can read the adapter's footerView, quotes, tabType and activity.
     */
    public class QuoteHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RelativeLayout itemLayout;
        public QuoteHeaderView productView;
        public TextView productTypeName;
        public TextView productType;
        public RelativeLayout typeLayout;
        public ProductMenuView menuButton;
        public ImageView arrowView;
        public View dividerView;
        public View topDivider;

        public QuoteHolder(View v) {
            super(v);
            // The footer holder returns here, so all of its view fields stay null;
            // onBindViewHolder never binds type 1, so they are never read.
            if (itemView == footerView)
                return;

            itemLayout = v.findViewById(R.id.ll_product_item);
            productView = v.findViewById(R.id.product_item);
            productTypeName = v.findViewById(R.id.tv_product_name_item_type);
            typeLayout = v.findViewById(R.id.ll_product_item_type);
            menuButton = v.findViewById(R.id.product_menu);
            productType = v.findViewById(R.id.product_type);
            arrowView = v.findViewById(R.id.item_type_arraw);
            dividerView = v.findViewById(R.id.divider_view);
            topDivider = v.findViewById(R.id.top_divide);

            // Three click targets share this holder's onClick, which picks a handler by view id; a
            // long press on the row layout opens the same menu.
            typeLayout.setOnClickListener(this);
            menuButton.setOnClickListener(this);

            productView.setOnClickListener(this);

            itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onMenuClick(v);

                    // Returning true uses up the long press.
                    return true;
                }
            });
        }

        public void onItemClick(View view) {
            if (sudden.ClickGuard.isFastClick()) {//防止列表频繁点击
                return;
            }
            // The quote comes from the tag set during binding, not from the position, so a row
            // that has not yet been bound gives null and shows a message.
            for_.Quote q = (for_.Quote) itemView.getTag();
            if (q == null) {
                showMessageOf(QuoteAdapter.this, resemble.StringDecoder.decode("", ""));
                return;
            }

            // The whole current list is passed along with the chosen quote's two ids.
            anger.PageRouter.openQuote(activity, q.getInt(resemble.StringDecoder.decode("", "")),
                    q.getInt(resemble.StringDecoder.decode("", "")), 0, quotes);
        }

        public void onBuy(for_.Quote q) {
            // onBuy and onSell differ only in the int passed to openTrade, and both first pass
            // checkTrade.
            if (!checkTradeOf(QuoteAdapter.this, q))
                return;

            anger.PageRouter.openTrade(activity, q,
                    1, 0);
        }

        public void onSell(for_.Quote q) {
            if (!checkTradeOf(QuoteAdapter.this, q))
                return;

            anger.PageRouter.openTrade(activity, q,
                    2, 0);
        }

        public void onTypeClick() {
            if (sudden.ClickGuard.isFastClick()) {//防止列表频繁点击
                return;
            }
            for_.Quote stock = (for_.Quote) itemView.getTag();
            if (stock == null) {
                showMessageOf(QuoteAdapter.this, resemble.StringDecoder.decode("", ""));
                return;
            }

            // typeName stays "" unless tabType matches the decoded value, so on every other tab
            // all clicks share the same "" key.
            String typeName = "";
            if (tabType.equals(resemble.StringDecoder.decode("", ""))) {
                typeName = stock.getInt(resemble.StringDecoder.decode("", "")) + resemble.StringDecoder.decode("", "");
            }
            // The first click stores the initial marker; later clicks switch between the two
            // stored values, and then every row is redrawn.
            if (expandedState.containsKey(typeName)) {
                String isExpanded = expandedState.get(typeName);
                if (isExpanded.contains(resemble.StringDecoder.decode("", ""))) {
                    expandedState.put(typeName, resemble.StringDecoder.decode("", ""));
                } else {
                    expandedState.put(typeName, resemble.StringDecoder.decode("", ""));
                }
            } else {
                expandedState.put(typeName, resemble.StringDecoder.decode("", ""));
            }

            notifyDataSetChanged();
        }

        public void onMenuClick(View view) {

            // Editable adapters open the menu only on tab "14"; adapters that are not editable
            // always go on.
            if ((editable == true) && (!tabType.equals(String.valueOf(14))))
                return;

            if (sudden.ClickGuard.isFastClick()) //防止列表频繁点击
                return;

            // q is captured from the row tag; the callback compares the chosen item's int field
            // with string resource ids to pick the action.
            final for_.Quote q = (for_.Quote) itemView.getTag();
            menuDialog = new teach.QuoteMenuDialog(activity, q, new approach.MenuCallback() {
                @Override
                public void onMenuSelected(int position, for_.Quote item) {
                    if (item.getInt(resemble.StringDecoder.decode("", "")) == R.string.quote_menu_buy) {
                        onBuy(q);
                    } else if (item.getInt(resemble.StringDecoder.decode("", "")) == R.string.quote_menu_sell) {
                        onSell(q);
                    } else if (item.getInt(resemble.StringDecoder.decode("", "")) == R.string.quote_menu_property) {
                        anger.JetSelf.openCircleMeal(activity,
                                q.getInt(resemble.StringDecoder.decode("", "")),
                                q.getInt(resemble.StringDecoder.decode("", "")),
                                glance.QuoteManager.getInstance().getProductName(q),
                                q.getString(resemble.StringDecoder.decode("", "")));
                    } else if (item.getInt(resemble.StringDecoder.decode("", "")) == R.string.quote_menu_self_add) {//加入自选

                        // When ActionGuard refuses, the add stops before any message, store change
                        // or notification.
                        if (!whether.ActionGuard.canProceed()) {
                            return;
                        }

                        QuoteAdapter.this.activity.showMessage(art.ResHelper.getString(R.string.quote_menu_self_add_suc));
                        glance.QuoteManager.getInstance().addSelfStock(q);
                        notifier.notifyAdded(q.getInt(resemble.StringDecoder.decode("", "")));
                        // An editable adapter appends the quote as a new row; otherwise the quote
                        // stays where it is and only its flag changes.
                        if (QuoteAdapter.this.editable) {
                            quotes.add(q);
                        } else {
                            q.setInt(resemble.StringDecoder.decode("", ""), 1); //代表自选股票
                        }
                        notifyDataSetChanged();
                    } else if (item.getInt(resemble.StringDecoder.decode("", "")) == R.string.quote_menu_self_cancel) {//从自选中删除

                        if (!whether.ActionGuard.canProceed()) {
                            return;
                        }

                        QuoteAdapter.this.activity.showMessage(art.ResHelper.getString(R.string.quote_menu_self_cancel_suc));
                        glance.QuoteManager.getInstance().removeSelfStock(q);
                        List<Integer> marketids = new ArrayList<>();
                        marketids.add(q.getInt(resemble.StringDecoder.decode("", "")));
                        notifier.notifyRemoved(marketids);

                        if (QuoteAdapter.this.editable) {
                            quotes.remove(q);
                            // When the last row goes, an event is posted carrying the removed
                            // quote.
                            if (quotes.size() < 1) {
                                idea.EventCenter.getInstance().post(resemble.StringDecoder.decode("", ""), q);
                            }
                        } else {
                            q.setInt(resemble.StringDecoder.decode("", ""), 0); //代表非自选股票
                        }
                        notifyDataSetChanged();
                    }
                }
            });

            // A new dialog replaces menuDialog on each call, and it is shown only if it is not
            // already showing.
            if (menuDialog != null && !menuDialog.isShowing())
                menuDialog.show();
        }

        @Override
        public void onClick(View v) {
            // Picks the handler by the clicked view's id, matching the three listeners set in the
            // constructor.
            if (v.getId() == R.id.ll_product_item_type) {
                onTypeClick();
            } else if (v.getId() == R.id.product_item) {
                onItemClick(v);
            } else if (v.getId() == R.id.product_menu) {
                onMenuClick(v);
            }
        }
    }

    public int getQuoteCount() {
        // Unlike getItemCount, this leaves out the footer.
        return quotes == null ? 0 : quotes.size();
    }

    /**
     * These static helpers let the holder call the adapter's methods through an explicit instance.
     */
    public static boolean checkTradeOf(QuoteAdapter hook, for_.Quote q) {
        return hook.checkTrade(q);
    }

    public static void showMessageOf(QuoteAdapter hook, String error) {
        hook.showToast(error);
    }

    public View getFooterView() {
        return footerView;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it belongs to the row slot, not to the quote shown in it.
        return position;
    }
}
