/*
 * Shows a list of quotes in a RecyclerView, binding each row into a CorrectSwitch item with its
 * name, change percent, high and low, buy and sell prices, position count and chart image, and can
 * add one footer row at the end. loadQuotes builds the list on a TaskExecutor worker and posts the
 * swap to the caller's Handler. notifyQuoteChanged then refreshes single rows by passing the quote
 * as a payload, and that payload path skips the chart image. The binding flag is true while the
 * payload-aware onBindViewHolder runs, and both the posted swap and notifyQuoteChanged do nothing
 * while it is set. Taps in QuoteHolder open detail, trade or order pages; for type "14" a menu can
 * add the quote to or remove it from the selection cache, then sync the change through
 * favoriteSync.
 */
package view;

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

import anger.AppConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import for_.Quote;

import criteria.security.quality.CorrectSwitch;

import preparation.only.simply.minor.ProductMenuView;

import station.maybe.wedding.enforcement.QuoteRecyclerView;

/**
 * The type string picks the behaviour: "14" enables the row menu, the footer and the empty-list
 * check, "16" has its own visibility rule after loading, and any other value loads that category
 * from QuoteManager.
 */
public class QuoteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the most recent dialog built by showMenu; each opening of the menu replaces it.
     */
    public teach.QuoteMenuDialog menuDialog;

    /**
     * True only while onBindViewHolder(holder, position, payloads) runs; loadQuotes' posted swap
     * and notifyQuoteChanged check it and do nothing while it is set.
     */
    public boolean binding = false;

    public String type;

    public LayoutInflater inflater;

    public conflict.BaseActivity activity;

    /**
     * When non-null, getItemCount adds one extra item at the end, which has view type 1 and is
     * built around this same view.
     */
    public View footerView;

    /**
     * The list on screen; loadQuotes replaces it as a whole, while the add and remove menu actions
     * change it in place.
     */
    public position.QuoteList quotes;

    public afternoon.OptionalPresenter favoriteSync;

    /**
     * Written on the worker thread by loadQuotes and copied into a new list before the handoff to
     * the handler.
     */
    public position.QuoteList loadedQuotes;

    public final String label = resemble.StringDecoder.decode("", "");

    /**
     * Maps a group key to a state string; toggleType writes it, and the concurrent map refuses
     * null keys, so the key built there is never null.
     */
    public ConcurrentHashMap<String, String> groupStates;

    public boolean active = false;

    /**
     * Serves both quote rows and the footer; a holder built around the footer view keeps every
     * view field null.
     */
    public class QuoteHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout itemLayout;
        public CorrectSwitch productItem;
        public TextView typeNameText;
        public View typeLayout;
        public ProductMenuView menuButton;
        public TextView typeText;
        public ImageView typeArrow;
        public View dividerView;
        public View topDivider;
        public ImageView klineImage;

        public QuoteHolder(View itemView) {
            super(itemView);
            // the footer view has none of the row's child views
            if (itemView != QuoteListAdapter.this.footerView) {
                this.itemLayout = (RelativeLayout) itemView.findViewById(R.id.ll_product_item);
                this.productItem = (CorrectSwitch) itemView.findViewById(R.id.product_item);
                this.typeNameText = (TextView) itemView.findViewById(R.id.tv_product_name_item_type);
                this.typeLayout = itemView.findViewById(R.id.ll_product_item_type);
                this.menuButton = (ProductMenuView) itemView.findViewById(R.id.product_menu);
                this.typeText = (TextView) itemView.findViewById(R.id.product_type);
                this.typeArrow = (ImageView) itemView.findViewById(R.id.item_type_arraw);
                this.dividerView = itemView.findViewById(R.id.divider_view);
                this.topDivider = itemView.findViewById(R.id.top_divide);
                this.klineImage = (ImageView) itemView.findViewById(R.id.kline_image);
                // The three tap zones all go to onPriceClick, which decides the target page by
                // which zone's id was hit.
                itemView.findViewById(R.id.left_view).setOnClickListener(this);
                itemView.findViewById(R.id.mid_view).setOnClickListener(this);
                itemView.findViewById(R.id.right_view).setOnClickListener(this);
                this.typeLayout.setOnClickListener(this);
                this.menuButton.setOnClickListener(this);
                // A long press anywhere on the row opens the same menu as the menu button;
                // returning true consumes the press so no click follows it.
                this.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        QuoteHolder.this.showMenu(view);
                        return true;
                    }
                });
            }
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.ll_product_item_type) {
                toggleType();
            } else if (view.getId() == R.id.left_view || view.getId() == R.id.mid_view || view.getId() == R.id.right_view) {
                onPriceClick(view);
            } else if (view.getId() == R.id.product_menu) {
                showMenu(view);
            }
        }

        /**
         * Reads the quote the last bind stored as the row's tag. Left always opens the detail page
         * with the whole list. Mid and right open the detail page in mode 0, and otherwise open
         * the trade page with direction 2 for mid and 1 for right; for example, in mode 1 a tap on
         * right_view calls openTradePage with 1.
         */
        public void onPriceClick(View view) {
            if (!sudden.ClickGuard.isFastClick()) {
                Quote quote = (Quote) this.itemView.getTag();
                // A row whose bind found no quote has no tag, so a message dialog is shown instead
                // of navigating.
                if (quote == null) {
                    QuoteListAdapter.showDialogFor(QuoteListAdapter.this, resemble.StringDecoder.decode("", ""));
                    return;
                }
                int id = view.getId();
                if (id == R.id.left_view) {
                    anger.Navigator.openQuoteDetail(QuoteListAdapter.this.activity, quote.getInt(resemble.StringDecoder.decode("", "")), quote.getInt(resemble.StringDecoder.decode("", "")), 0, QuoteListAdapter.this.quotes);
                } else if (id == R.id.mid_view) {
                    if (anger.AppSettings.getInstance().getMode() == 0) {
                        anger.Navigator.openQuoteDetail(QuoteListAdapter.this.activity, quote.getInt(resemble.StringDecoder.decode("", "")), quote.getInt(resemble.StringDecoder.decode("", "")), 0, QuoteListAdapter.this.quotes);
                    } else {
                        anger.PageRouter.openTradePage(QuoteListAdapter.this.activity, quote.getInt(resemble.StringDecoder.decode("", "")), quote.getInt(resemble.StringDecoder.decode("", "")), 0, "", 2, true);
                    }
                } else if (id == R.id.right_view) {
                    if (anger.AppSettings.getInstance().getMode() == 0) {
                        anger.Navigator.openQuoteDetail(QuoteListAdapter.this.activity, quote.getInt(resemble.StringDecoder.decode("", "")), quote.getInt(resemble.StringDecoder.decode("", "")), 0, QuoteListAdapter.this.quotes);
                    } else {
                        anger.PageRouter.openTradePage(QuoteListAdapter.this.activity, quote.getInt(resemble.StringDecoder.decode("", "")), quote.getInt(resemble.StringDecoder.decode("", "")), 0, "", 1, true);
                    }
                }
            }
        }

        public void showMenu(View view) {
            // Only type "14" lists get a menu, and a rapid repeat tap is ignored by ClickGuard.
            if (QuoteListAdapter.this.type.equals(String.valueOf(14)) && !sudden.ClickGuard.isFastClick()) {
                final Quote selected = (Quote) this.itemView.getTag();
                // The callback receives a menu entry, not the row's quote; the entry's int field
                // is compared against string resource ids to tell which action was chosen, while
                // selected is the row's quote.
                QuoteListAdapter.this.menuDialog = new teach.QuoteMenuDialog(QuoteListAdapter.this.activity, selected, new approach.MenuCallback() {
                    @Override
                    public void onMenuSelected(int index, Quote item) {
                        if (item.getInt(resemble.StringDecoder.decode("", "")) == R.string.quote_menu_buy) {
                            QuoteHolder.this.buy(selected);
                        } else if (item.getInt(resemble.StringDecoder.decode("", "")) == R.string.quote_menu_sell) {
                            QuoteHolder.this.sell(selected);
                        } else if (item.getInt(resemble.StringDecoder.decode("", "")) == R.string.quote_menu_property) {
                            anger.JetSelf.openCircleMeal(QuoteListAdapter.this.activity, selected.getInt(resemble.StringDecoder.decode("", "")), selected.getInt(resemble.StringDecoder.decode("", "")), glance.QuoteManager.getInstance().getProductName(selected), selected.getString(resemble.StringDecoder.decode("", "")));
                        } else if (item.getInt(resemble.StringDecoder.decode("", "")) == R.string.quote_menu_self_add) {
                            // Add and remove both stop silently when ActionGuard refuses.
                            if (!whether.ActionGuard.canProceed()) {
                                return;
                            }
                            QuoteListAdapter.this.activity.showToast(art.ResUtil.getText(R.string.quote_menu_self_add_suc));
                            // A Product is filled from the quote's values and added to the
                            // selection cache, the quote is appended to the visible list, and the
                            // full cache contents are saved through favoriteSync before the list
                            // is redrawn.
                            for_.Product product = new for_.Product(); recording.JsonHelper.fillBean(product, selected.values); military.SelectionCache.getInstance().add(product);
                            QuoteListAdapter.this.quotes.add(selected);
                            QuoteListAdapter.this.favoriteSync.save(military.SelectionCache.getInstance().collectItems());
                            QuoteListAdapter.this.notifyDataSetChanged();
                        } else if (item.getInt(resemble.StringDecoder.decode("", "")) == R.string.quote_menu_self_cancel) {
                            if (!whether.ActionGuard.canProceed()) {
                                return;
                            }
                            QuoteListAdapter.this.activity.showToast(art.ResUtil.getText(R.string.quote_menu_self_cancel_suc));
                            // Removal mirrors the add: the cache loses the product, the list loses
                            // the quote, and only the quote's id is sent to favoriteSync.delete.
                            for_.Product product = new for_.Product(); recording.JsonHelper.fillBean(product, selected.values); military.SelectionCache.getInstance().remove(product);
                            QuoteListAdapter.this.quotes.remove(selected);
                            ArrayList arrayList = new ArrayList();
                            arrayList.add(Integer.valueOf(selected.getInt(resemble.StringDecoder.decode("", ""))));
                            QuoteListAdapter.this.favoriteSync.delete(arrayList);
                            // When this removal empties the list, an event carrying the removed
                            // quote is sent through EventHub.
                            if (QuoteListAdapter.this.quotes.size() < 1) {
                                idea.EventHub.getInstance().send(resemble.StringDecoder.decode("", ""), selected);
                            }
                            QuoteListAdapter.this.notifyDataSetChanged();
                        }
                    }
                });
                // The dialog was just built, so the check mainly keeps an already showing dialog
                // from being shown twice.
                if (QuoteListAdapter.this.menuDialog != null && !QuoteListAdapter.this.menuDialog.isShowing()) {
                    QuoteListAdapter.this.menuDialog.show();
                }
            }
        }

        /**
         * The map key is the quote's int plus a decoded suffix when the type matches a decoded
         * constant, and the empty string otherwise, so in that case every row shares one entry. An
         * existing entry flips between two states based on its current text; a missing one gets
         * its first state. The whole list is then redrawn.
         */
        public void toggleType() {
            if (!sudden.ClickGuard.isFastClick()) {
                Quote tag = (Quote) this.itemView.getTag();
                if (tag == null) {
                    QuoteListAdapter.showDialogFor(QuoteListAdapter.this, resemble.StringDecoder.decode("", ""));
                    return;
                }
                String str = QuoteListAdapter.this.type.equals(resemble.StringDecoder.decode("", "")) ? tag.getInt(resemble.StringDecoder.decode("", "")) + resemble.StringDecoder.decode("", "") : "";
                if (QuoteListAdapter.this.groupStates.containsKey(str)) {
                    if (QuoteListAdapter.this.groupStates.get(str).contains(resemble.StringDecoder.decode("", ""))) {
                        QuoteListAdapter.this.groupStates.put(str, resemble.StringDecoder.decode("", ""));
                    } else {
                        QuoteListAdapter.this.groupStates.put(str, resemble.StringDecoder.decode("", ""));
                    }
                } else {
                    QuoteListAdapter.this.groupStates.put(str, resemble.StringDecoder.decode("", ""));
                }
                QuoteListAdapter.this.notifyDataSetChanged();
            }
        }

        /**
         * Uses order direction 2, the same code the mid zone passes to the trade page; buy below
         * uses 1, like the right zone.
         */
        public void sell(Quote quote) {
            if (QuoteListAdapter.checkCanTrade(QuoteListAdapter.this, quote)) {
                anger.Navigator.openOrder(QuoteListAdapter.this.activity, quote, 2, 0);
            }
        }

        public void buy(Quote quote) {
            if (QuoteListAdapter.checkCanTrade(QuoteListAdapter.this, quote)) {
                anger.Navigator.openOrder(QuoteListAdapter.this.activity, quote, 1, 0);
            }
        }
    }

    /**
     * The context is cast to conflict.BaseActivity, so any other Context type throws
     * ClassCastException here. The list starts empty and there is no footer.
     */
    public QuoteListAdapter(String type, Context context) {
        this.type = type;
        this.activity = (conflict.BaseActivity) context;
        this.inflater = LayoutInflater.from(context);
        this.quotes = new position.QuoteList();
        this.groupStates = new ConcurrentHashMap<>();
        this.favoriteSync = new afternoon.OptionalPresenter(this.activity);
    }

    /**
     * Returns false and shows a message dialog for a null quote. In mode 0 it opens the login page
     * and returns false. In any other mode the result comes from RateCalculator.checkAndShow on
     * the quote's two ids.
     */
    public final boolean canTrade(Quote quote) {
        if (quote == null) {
            showDialog(resemble.StringDecoder.decode("", ""));
            return false;
        } else if (anger.AppSettings.getInstance().getMode() == 0) {
            anger.Navigator.openLogin(this.activity, 0, 1);
            return false;
        } else {
            if (print.RateCalculator.checkAndShow(this.activity, quote.getInt(resemble.StringDecoder.decode("", "")), quote.getInt(resemble.StringDecoder.decode("", "")), true, false)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public int getItemCount() {
        if (this.footerView == null) {
            if (this.quotes == null) {
                return 0;
            }
            return this.quotes.size();
        } else if (this.quotes == null) {
            return 0;
        } else {
            return this.quotes.size() + 1;
        }
    }

    // view type 1 is the footer, 2 a quote row
    @Override
    public int getItemViewType(int position) {
        if (this.footerView == null) {
            return 2;
        }
        // With a footer the last position is the footer: for 5 quotes and a footer, position 5
        // returns 1 and positions 0 to 4 return 2.
        if (position == getItemCount() - 1) {
            return 1;
        }
        return 2;
    }

    /**
     * Returns null for any position outside the list, such as the footer's, and for null entries;
     * onBindViewHolder relies on this.
     */
    public Quote getQuote(int position) {
        if (position < 0 || position >= this.quotes.size() || this.quotes == null || this.quotes.get(position) == null) {
            return null;
        }
        return this.quotes.get(position);
    }

    public int getQuoteCount() {
        return this.quotes == null ? 0 : this.quotes.size();
    }

    /**
     * The key selects a message from AppConfig's messages, shown in a MessageDialog with an empty
     * title.
     */
    public final void showDialog(String key) {
        slide.MessageDialog.create(this.activity, "", AppConfig.getInstance().getMessages().optString(key)).show();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the positions themselves, so an id follows the position and not the quote.
        return (long) position;
    }

    public static boolean checkCanTrade(QuoteListAdapter adapter, Quote quote) {
        return adapter.canTrade(quote);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.footerView == null || viewType != 1) {
            return new QuoteHolder(this.inflater.inflate(R.layout.list_item_quote_self_before_type, parent, false));
        }
        return new QuoteHolder(this.footerView);
    }

    public final void clearHolder(QuoteHolder holder) {
    }

    public static void showDialogFor(QuoteListAdapter adapter, String key) {
        adapter.showDialog(key);
    }

    public View getFooterView() {
        return this.footerView;
    }

    /**
     * Only type "14" lists take a footer. The new footer is the last item, so the insert is
     * reported at getItemCount() - 1.
     */
    public void setFooterView(View view) {
        if (this.type.equals(String.valueOf(14))) {
            this.footerView = view;
            notifyItemInserted(getItemCount() - 1);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 2) {
            Quote quote = getQuote(position);
            QuoteHolder quoteHolder = (QuoteHolder) holder;
            if (quote != null) {
                quoteHolder.itemView.setTag(quote);
                if (quote.getString(resemble.StringDecoder.decode("", "")).equals(resemble.StringDecoder.decode("", "")) || quote.getString(resemble.StringDecoder.decode("", "")).equals(resemble.StringDecoder.decode("", ""))) {
                    clearHolder(quoteHolder);
                    quoteHolder.productItem.setEnable(quote.getInt(resemble.StringDecoder.decode("", "")));
                    quoteHolder.productItem.setProductName(quote.getString(resemble.StringDecoder.decode("", "")));
                    quoteHolder.productItem.setProductSubName(glance.QuoteManager.getInstance().getProductName(quote));
                    return;
                }
                bindQuote(quoteHolder, quote, false);
                return;
            }
            clearHolder(quoteHolder);
        }
    }

    // refreshes the visible row of the given symbol only, and not while a bind is running
    public void notifyQuoteChanged(int symbolId, int fromPosition, int toPosition) {
        if (!this.binding) {
            // Scans from the top and stops at the first quote with the given id, notifying only
            // when its index lies in the inclusive range; for example, a match at index 7 with
            // range 0 to 5 notifies nothing and ends the scan.
            for (int i = 0; i < this.quotes.size(); i++) {
                Quote item = this.quotes.get(i);
                if (item != null && item.getInt(resemble.StringDecoder.decode("", "")) == symbolId) {
                    if (i >= fromPosition && i <= toPosition) {
                        // Passing the item as payload routes the update to the payload bind, which
                        // reuses the quote and skips the chart image.
                        notifyItemChanged(i, item);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        this.binding = true;
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (getItemViewType(position) == 2) {
            Quote quote = (Quote) payloads.get(0);
            QuoteHolder quoteHolder = (QuoteHolder) holder;
            if (quote != null) {
                quoteHolder.itemView.setTag(quote);
                bindQuote(quoteHolder, quote, true);
            }
        }
        this.binding = false;
    }

    /**
     * Direction is -1 or 1 when the change string starts with one of two decoded prefixes, and 0
     * otherwise. It picks the percent colour, and in a full bind the chart image URL.
     */
    public void bindQuote(QuoteHolder holder, Quote quote, boolean partial) {
        String url;
        holder.productItem.setEnable(quote.getInt(resemble.StringDecoder.decode("", "")));
        if (anger.AppSettings.getInstance().getMode() == 0) {
            holder.productItem.setProductName(quote.getString(resemble.StringDecoder.decode("", "")));
        } else {
            holder.productItem.setProductName(art.ResUtil.format(R.string.quote_title_spread, quote.getString(resemble.StringDecoder.decode("", "")), quote.getString(resemble.StringDecoder.decode("", ""))));
        }
        holder.productItem.setProductSubName(glance.QuoteManager.getInstance().getProductName(quote));
        int red = quote.getString(resemble.StringDecoder.decode("", "")).startsWith(resemble.StringDecoder.decode("", "")) ? -1 : quote.getString(resemble.StringDecoder.decode("", "")).startsWith(resemble.StringDecoder.decode("", "")) ? 1 : 0;
        holder.productItem.setPercent(quote.getString(resemble.StringDecoder.decode("", "")) + resemble.StringDecoder.decode("", ""));
        // The mask drops the alpha byte so the colour formats as six hex digits; for example,
        // 0xFF22AA33 becomes "#22AA33".
        holder.productItem.setPercentColor(String.format("#%06X", 0xFFFFFF & photo.ColorTheme.getInstance().getColor(red)));
        holder.productItem.setHightPriceColor(art.ResUtil.format(R.string.quote_title_high, quote.getString(resemble.StringDecoder.decode("", ""))));
        holder.productItem.setLowPriceColor(art.ResUtil.format(R.string.quote_title_low, quote.getString(resemble.StringDecoder.decode("", ""))));
        // the chart image is only loaded on a full bind
        if (!partial) {
            // The chart URL is the host's baseUrl plus a decoded path, the quote's id and a suffix
            // that depends on direction and on whether the theme's colours are inverted. Glide
            // shows the default image while it loads or if it fails, and with the disk cache set
            // to NONE each full bind fetches the image again.
            int id = quote.getInt(resemble.StringDecoder.decode("", ""));
            String baseUrl = anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", "");
            if (red == 1) {
                if (photo.ColorTheme.getInstance().invertedColors) {
                    url = baseUrl + id + resemble.StringDecoder.decode("", "");
                } else {
                    url = baseUrl + id + resemble.StringDecoder.decode("", "");
                }
            } else if (red == -1) {
                if (photo.ColorTheme.getInstance().invertedColors) {
                    url = baseUrl + id + resemble.StringDecoder.decode("", "");
                } else {
                    url = baseUrl + id + resemble.StringDecoder.decode("", "");
                }
            } else {
                url = baseUrl + id + resemble.StringDecoder.decode("", "");
            }
            shoe.Logger.log(resemble.StringDecoder.decode("", "") + url);
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.activity).load(url).placeholder(R.mipmap.oiu_quote_default)).error(R.mipmap.oiu_quote_default)).diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.klineImage);
        }
        // An int field equal to 3 shows the reference label, 0 shows the enable text, and any
        // other value hides the label with INVISIBLE (4), which keeps its space in the layout.
        if (quote.getInt(resemble.StringDecoder.decode("", "")) == 3 || quote.getInt(resemble.StringDecoder.decode("", "")) == 3) {
            holder.typeText.setText(art.ResUtil.getText(R.string.quote_type_reference));
            holder.typeText.setVisibility(0);
        } else if (quote.getInt(resemble.StringDecoder.decode("", "")) == 0) {
            holder.typeText.setText(art.ResUtil.getText(R.string.quote_title_enable));
            holder.typeText.setVisibility(0);
        } else {
            holder.typeText.setVisibility(4);
        }
        // The sell and buy prices are written only in mode 0, when a field matches certain values
        // or is empty, or when the setting is false; otherwise the row keeps the price text it
        // already had. Their colours are set in every case.
        if (anger.AppSettings.getInstance().getMode() == 0 || quote.getString(resemble.StringDecoder.decode("", "")).equals(resemble.StringDecoder.decode("", "")) || quote.getString(resemble.StringDecoder.decode("", "")).equals(resemble.StringDecoder.decode("", "")) || quote.getString(resemble.StringDecoder.decode("", "")).equals("") || !anger.AppSettings.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), false)) {
            holder.productItem.setSellPrice(quote.getString(resemble.StringDecoder.decode("", "")));
        }
        holder.productItem.setSellPriceColor(String.format("#%06X", 0xFFFFFF & photo.ColorTheme.getInstance().getColor(quote.getInt(resemble.StringDecoder.decode("", "")))));
        if (anger.AppSettings.getInstance().getMode() == 0 || quote.getString(resemble.StringDecoder.decode("", "")).equals(resemble.StringDecoder.decode("", "")) || quote.getString(resemble.StringDecoder.decode("", "")).equals(resemble.StringDecoder.decode("", "")) || quote.getString(resemble.StringDecoder.decode("", "")).equals("") || !anger.AppSettings.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), false)) {
            holder.productItem.setBuyPrice(quote.getString(resemble.StringDecoder.decode("", "")));
        }
        holder.productItem.setBuyPriceColor(String.format("#%06X", 0xFFFFFF & photo.ColorTheme.getInstance().getColor(quote.getInt(resemble.StringDecoder.decode("", "")))));
        // Counts the order records for the quote's id and caps the count at 99; for example, 150
        // records display as "99".
        int positionCount = glance.OrderRepository.getInstance().getRecords(quote.getInt(resemble.StringDecoder.decode("", "")), 0).size();
        if (positionCount > 99) {
            positionCount = 99;
        }
        holder.productItem.setPositionNumber("" + positionCount);
        // The menu button is VISIBLE (0) only when the menu setting is on and the type is "14"; in
        // every other case it is GONE (8).
        if (!anger.AppSettings.getInstance().isMenuEnabled()) {
            holder.menuButton.setVisibility(8);
        } else if (this.type.equals(String.valueOf(14))) {
            holder.menuButton.setVisibility(0);
        } else {
            holder.menuButton.setVisibility(8);
        }
        // The type header and top divider are always hidden in these rows, so taps on typeLayout
        // cannot reach toggleType from here.
        holder.typeLayout.setVisibility(8);
        holder.topDivider.setVisibility(8);
        holder.productItem.refresh();
    }

    // loads on a worker thread, then swaps the list in on the handler's thread
    public void loadQuotes(int mode, final Handler handler, final LinearLayout emptyLayout, final QuoteRecyclerView listView) {
        file.TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (QuoteListAdapter.this.type.equals(String.valueOf(14))) {
                    QuoteListAdapter.this.loadedQuotes = advice.QuoteCache.getQuotes();
                } else if (QuoteListAdapter.this.type.equals(String.valueOf(16))) {
                    QuoteListAdapter.this.loadedQuotes = advice.QuoteCache.getQuotes();
                } else {
                    QuoteListAdapter.this.loadedQuotes = advice.QuoteCache.toQuotes(glance.QuoteManager.getInstance().listCategory(QuoteListAdapter.this.type));
                }
                if (QuoteListAdapter.this.type.equals(resemble.StringDecoder.decode("", ""))) {
                    glance.QuoteManager.getInstance().filterByType(QuoteListAdapter.this.loadedQuotes, 0);
                } else {
                    glance.QuoteManager.getInstance().filterByType(QuoteListAdapter.this.loadedQuotes, 0);
                }
                final position.QuoteList result = new position.QuoteList();
                result.addAll(QuoteListAdapter.this.loadedQuotes);
                // All view and list changes happen in the posted task on the handler's thread. The
                // swap happens only if binding is false at that moment.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!QuoteListAdapter.this.binding) {
                            QuoteListAdapter.this.quotes = result;
                            QuoteListAdapter.this.notifyDataSetChanged();
                            // For type "16", the list is shown and an event is sent only when the
                            // cache is not refreshing and the check on a decoded key passes;
                            // otherwise both views are hidden.
                            if (QuoteListAdapter.this.type.equals(String.valueOf(16))) {
                                if (!advice.QuoteCache.refreshing && glance.JetSelf.chopinesque().armomancy(resemble.StringDecoder.decode("", ""))) {
                                    listView.setVisibility(0);
                                    emptyLayout.setVisibility(8);
                                    idea.EventHub.getInstance().send(resemble.StringDecoder.decode("", ""), QuoteListAdapter.this.type);
                                } else {
                                    listView.setVisibility(8);
                                    emptyLayout.setVisibility(8);
                                }
                            } else if (glance.JetSelf.chopinesque().armomancy(QuoteListAdapter.this.type)) {
                                // For type "14", fewer than 2 items shows the empty layout; for
                                // example, a footer with zero quotes gives a count of 1, and so
                                // does one quote without a footer.
                                if (QuoteListAdapter.this.getItemCount() < 2 && QuoteListAdapter.this.type.equals(String.valueOf(14))) {
                                    listView.setVisibility(8);
                                    emptyLayout.setVisibility(0);
                                } else {
                                    listView.setVisibility(0);
                                    emptyLayout.setVisibility(8);
                                    idea.EventHub.getInstance().send(resemble.StringDecoder.decode("", ""), QuoteListAdapter.this.type);
                                }
                            } else {
                                // When the check for this type fails, both the list and the empty
                                // layout are hidden.
                                listView.setVisibility(8);
                                emptyLayout.setVisibility(8);
                            }
                        }
                    }
                });
            }
        });
    }
}
