/*
 * Shows a full-height bottom-sheet dialog that lists an account's positions across two tabs, with
 * lot and profit totals in a header and in a strip of an anchor view supplied by the host screen.
 * The constructor sizes the window, then inflates the layout, attaches the bottom-sheet behavior
 * and binds the views, so every view field is set before any other method can run. selectTab
 * stores the chosen tab in positionType, and refreshData reads that field to decide which of two
 * product lists fills the adapter and which header row is shown. Every click goes through one
 * onClick, which toggles or dismisses the dialog, passes an id to the registered listener,
 * switches tabs, or returns to the main activity.
 */
package true_;

import activity.OnViewClickListener;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import anger.AppSettings;

import childbirth.digs.AppState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import hyh.ph.bn.R;

import paint.educational.original.sake.MainActivity;

import three.percentage.lower.adult.ExpandedListView;

/**
 * The host context must be a FragmentActivity, because the constructor casts it to one before any
 * other step runs.
 */
public class PositionChartDialog extends Dialog  implements View.OnClickListener {

    /**
     * Holds the same object as hostActivity and is used here only to look up colors.
     */
    public Context context = null;
    /**
     * Account whose two position lists refreshData fetches; changing it has no visible effect
     * until refreshData runs again.
     */
    public int accountNum;
    public FragmentActivity hostActivity;
    public ExpandedListView listView;

    public View dialogLayout = null;
    public View blankLayout = null;
    public View headView;
    public ImageView switchIcon;
    public ImageView switchUpIcon;
    public TextView emptyTitle;
    public View emptyLayout;
    public View topDivider;
    public View contentLayout;
    public View scrollLayout;
    public RelativeLayout collapsedLayout;
    public TextView collapsedText;
    public TextView totalProfitBottomText;
    public TextView positionText;
    public TextView emptyFootText;
    public TextView footText;
    public pool.PositionAdapter adapter;
    public TextView buyLotText;
    public TextView sellLotText;

    public TextView buyProfitText;
    public TextView sellProfitText;

    public TextView totalProfitText;
    public TextView positionTab1;
    public TextView positionTab2;
    /**
     * Replaced on each call to setupBottomSheet, so it refers to the behavior set up by the latest
     * show or by construction.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Set only through setNightMode; selectTab reads it to choose the active tab's text color.
     */
    public boolean nightMode = false;

    public View warnSetLayout;
    public View sellPriceLayout;
    public View buyPriceLayout;

    // 1 = first position tab selected, 2 = second position tab selected
    public int positionType = 1;
    public View bottomDivider;
    public View tabLine1;
    public View tabLine2;
    public View buyLayout1;
    public View buyLayout2;
    public TextView buyLotText2;
    public TextView sellLotText2;
    /**
     * Receives the id of the warn or price view that was tapped, after the dialog has been
     * dismissed.
     */
    public OnViewClickListener positionActionListener;
    /**
     * The views the dialog does not own (collapsed strip, bottom total, summary text and switch
     * icon) are looked up in this view, so it must contain those ids.
     */
    public View anchorView;

    public PositionChartDialog(Context context, View jp_view, int account_num) {
        super(context, R.style.BottomAnimDialogStyle2);
        hostActivity = (FragmentActivity) context;
        this.context = context;
        accountNum = account_num;
        anchorView = jp_view;
        // initWindow reads hostActivity for the screen height, so the field assignments above must
        // come first.
        initWindow();
        // initViews runs inside this call and reads anchorView, which is why anchorView is
        // assigned before it.
        initContentView();
    }

    /**
     * Dismisses only while the dialog is showing, so a call on a hidden dialog does nothing.
     */
    public void dismissIfShowing(boolean bool) {
        if (this.isShowing()) {
            dismiss();
        }
    }

    /**
     * Called once from initContentView after dialogLayout has been found; the listener
     * registration on dialogLayout below would fail if it were still null.
     */
    public void initViews(View view) {
        listView = (ExpandedListView) view.findViewById(R.id.lv_expandable);
        emptyTitle = (TextView) view.findViewById(R.id.empty_title);
        emptyLayout = view.findViewById(R.id.empty_layout);
        emptyFootText = (TextView) view.findViewById(R.id.empty_foot_text);

        topDivider = view.findViewById(R.id.top_divide);
        contentLayout = view.findViewById(R.id.content_layout);
        scrollLayout = view.findViewById(R.id.scroll_layout);

        blankLayout = view.findViewById(R.id.layout1);

        warnSetLayout = view.findViewById(R.id.warn_set1);
        sellPriceLayout = view.findViewById(R.id.sell_price_layout1);
        buyPriceLayout = view.findViewById(R.id.buy_price_layout1);

        headView = view.findViewById(R.id.head_view);
        // The header itself is made non-clickable and disabled, while its child views below still
        // get their own listeners.
        headView.setClickable(false);
        headView.setEnabled(false);
        buyLotText = (TextView) headView.findViewById(R.id.tv_buy_lot);
        sellLotText = (TextView) headView.findViewById(R.id.tv_sell_lot);
        buyProfitText = (TextView) headView.findViewById(R.id.tv_buy_profit);
        sellProfitText = (TextView) headView.findViewById(R.id.tv_sell_profit);
        totalProfitText = (TextView) headView.findViewById(R.id.tv_total_profit);
        switchUpIcon = (ImageView) headView.findViewById(R.id.iv_switch_up);

        bottomDivider = headView.findViewById(R.id.divide_bottom1);
        positionTab1 = (TextView) headView.findViewById(R.id.position_text1);
        positionTab2 = (TextView) headView.findViewById(R.id.position_text2);
        tabLine1 = headView.findViewById(R.id.position_text_line1);
        tabLine2 = headView.findViewById(R.id.position_text_line2);

        buyLayout1 = headView.findViewById(R.id.position_buy_layout1);
        buyLayout2 = headView.findViewById(R.id.position_buy_layout2);
        buyLotText2 = (TextView) headView.findViewById(R.id.tv_buy_lot2);
        sellLotText2 = (TextView) headView.findViewById(R.id.tv_sell_lot2);

        // These five views come from anchorView, not from the inflated dialog layout.
        totalProfitBottomText = (TextView) anchorView.findViewById(R.id.tv_total_profit_bottom);
        collapsedLayout = (RelativeLayout) anchorView.findViewById(R.id.rl_collapsed);
        collapsedText = (TextView) anchorView.findViewById(R.id.tv_collapsed_text);
        switchIcon = (ImageView) anchorView.findViewById(R.id.iv_switch);
        positionText = (TextView) anchorView.findViewById(R.id.position_text);

        // The footer is inflated without a parent and added before setAdapter, which older Android
        // ListView versions require.
        View jp_footer = hostActivity.getLayoutInflater().inflate(R.layout.view_position_in_chart_footer, null);
        footText = (TextView) jp_footer.findViewById(R.id.chart_quote_foot_text);

        listView.addFooterView(jp_footer);
        adapter = new pool.PositionAdapter(hostActivity, listView);
        listView.setAdapter(adapter);
        listView.setListViewHeightBasedOnChildren();

        // The number typeface is applied only when AppSettings provides one; otherwise these views
        // keep the typeface from the layout.
        if (AppSettings.getInstance().numberTypeface != null) {
            buyLotText.setTypeface(AppSettings.getInstance().numberTypeface);
            sellLotText.setTypeface(AppSettings.getInstance().numberTypeface);

            buyProfitText.setTypeface(AppSettings.getInstance().numberTypeface);
            sellProfitText.setTypeface(AppSettings.getInstance().numberTypeface);

            totalProfitText.setTypeface(AppSettings.getInstance().numberTypeface);
            totalProfitBottomText.setTypeface(AppSettings.getInstance().numberTypeface);
            buyLotText2.setTypeface(AppSettings.getInstance().numberTypeface);
            sellLotText2.setTypeface(AppSettings.getInstance().numberTypeface);
        }

        // Clears every activity but the main one, switches the main activity to a tab chosen by
        // positionType, then finishes the host; the empty-state footer in onClick does the same.
        jp_footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.ActivityStack.getInstance().finishAllExcept(MainActivity.class.getSimpleName());
                // The main activity is looked up by its simple class name joined with
                // AppState.mainNum; if none is registered, the tab switch is skipped but the host
                // still finishes.
                MainActivity homeActivity = (MainActivity) minister.ActivityRegistry.getActivity(MainActivity.class.getSimpleName() + AppState.mainNum);
                if (homeActivity != null) {
                    // positionType is read at tap time, so the tab that is active when the footer
                    // is tapped decides which branch runs.
                    if (positionType == 1) {
                        homeActivity.switchTab(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                    } else {
                        homeActivity.switchTab(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                    }
                }

                hostActivity.finish();
            }
        });

        switchIcon.setOnClickListener(this);
        switchUpIcon.setOnClickListener(this);

        blankLayout.setOnClickListener(this);
        // A tap on the outer dialog layout dismisses the dialog, like a tap on the blank area.
        dialogLayout.setOnClickListener(this);

        warnSetLayout.setOnClickListener(this);
        buyPriceLayout.setOnClickListener(this);
        sellPriceLayout.setOnClickListener(this);

        positionTab1.setOnClickListener(this);
        positionTab2.setOnClickListener(this);
        emptyFootText.setOnClickListener(this);

        // Starts on the first tab, which sets positionType to 1 and fills the footer and
        // empty-state texts before any data is loaded.
        selectTab(positionTab1);
    }

    /**
     * Recolors the fixed views and the anchor background, passes the flag to the adapter, then
     * repeats the tab text rule from selectTab: color_e (night) or color_b (day) for the active
     * tab, color_c for the other.
     */
    public void setNightMode(boolean nightTheme) {
        this.nightMode = nightTheme;
        if (nightMode) {
            collapsedText.setTextColor(context.getResources().getColor(R.color.color_night_text));
            topDivider.setBackgroundColor(context.getResources().getColor(R.color.color_night_line_bg));

            contentLayout.setBackgroundResource(R.drawable.common_border_white_bg7);
            anchorView.setBackgroundResource(R.drawable.common_border_white_bg5);

            bottomDivider.setBackgroundColor(context.getResources().getColor(R.color.color_night_line_bg));

            footText.setTextColor(context.getResources().getColor(R.color.color_h));

            switchIcon.setImageResource(R.mipmap.a_popup_night_up);
            switchUpIcon.setImageResource(R.mipmap.liou_trade_open_night);

            positionText.setTextColor(context.getResources().getColor(R.color.color_e));

            scrollLayout.setBackgroundColor(context.getResources().getColor(R.color.color_night_btn_bg_dark));
        } else {
            collapsedText.setTextColor(context.getResources().getColor(R.color.color_h));
            topDivider.setBackgroundColor(context.getResources().getColor(R.color.color_chart_line_bg));

            contentLayout.setBackgroundResource(R.drawable.common_border_white_bg6);
            anchorView.setBackgroundResource(R.drawable.common_border_white_bg4);

            footText.setTextColor(context.getResources().getColor(R.color.color_b));

            bottomDivider.setBackgroundColor(context.getResources().getColor(R.color.color_chart_line_bg));
            switchIcon.setImageResource(R.mipmap.a_popup_up);
            switchUpIcon.setImageResource(R.mipmap.liou_trade_open);

            positionText.setTextColor(context.getResources().getColor(R.color.color_b));

            scrollLayout.setBackgroundColor(context.getResources().getColor(R.color.color_e));
        }

        // The adapter is null only before initViews has run.
        if (adapter != null) {
            adapter.setNightMode(nightTheme);
        }

        // Tab colors are set again here because the day and night colors differ for the active tab
        // only.
        if (positionType == 1) {
            if (nightMode) {
                positionTab1.setTextColor(context.getResources().getColor(R.color.color_e));
            } else {
                positionTab1.setTextColor(context.getResources().getColor(R.color.color_b));
            }
            positionTab2.setTextColor(context.getResources().getColor(R.color.color_c));
        } else {
            if (nightMode) {
                positionTab2.setTextColor(context.getResources().getColor(R.color.color_e));
            } else {
                positionTab2.setTextColor(context.getResources().getColor(R.color.color_b));
            }
            positionTab1.setTextColor(context.getResources().getColor(R.color.color_c));
        }
    }

    /**
     * Returns false and leaves every view untouched when both lists are empty. With isRefresh true
     * it only redraws the adapter's current data; with false it loads the list for positionType
     * and switches between list and empty layout. For example, with positionType 2, three items in
     * the first list and none in the second, it returns true, shows the empty layout and hides
     * buyLayout2.
     */
    public boolean refreshData(boolean isRefresh) {
        // The first list feeds tab 1 and the count in positionTab1; the second feeds tab 2.
        position.ProductList glance_buy = glance.ProductManager.getInstance().downloadSummary(accountNum);
        position.ProductList glance_sell = glance.ProductManager.getInstance().purchaseSummary(accountNum);
        if (glance_buy.size() < 1 && glance_sell.size() < 1) {
            return false;
        }

        // The mode is set before any data change, so the adapter redraws using the current tab.
        adapter.setMode(positionType);

        if (isRefresh) {
            adapter.notifyDataSetChanged();
        } else {
            if (positionType == 1) {
                adapter.setPositions(glance_buy);
            } else {
                adapter.setPositions(glance_sell);
            }

            // The count is checked after setPositions, so it reflects the list just loaded.
            if (adapter.getCount() > 0) {
                listView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                if (positionType == 1) {
                    buyLayout1.setVisibility(View.VISIBLE);
                } else {
                    buyLayout2.setVisibility(View.VISIBLE);
                }
            } else {
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                if (positionType == 1) {
                    buyLayout1.setVisibility(View.GONE);
                } else {
                    buyLayout2.setVisibility(View.GONE);
                }
            }
        }

        // The overall total and both sides' lots and profits are all parsed from the first list's
        // summary; the second list's summary supplies only the two lot values shown on tab 2.
        double total_profit = beside.NumberUtils.parseDouble(glance_buy.summary.getString(resemble.StringCodec.decode("", "")));
        double buy_total_lots = beside.NumberUtils.parseDouble(glance_buy.summary.getString(resemble.StringCodec.decode("", "")));
        double buy_total_profit = beside.NumberUtils.parseDouble(glance_buy.summary.getString(resemble.StringCodec.decode("", "")));
        double sell_total_lots = beside.NumberUtils.parseDouble(glance_buy.summary.getString(resemble.StringCodec.decode("", "")));
        double sell_total_profit = beside.NumberUtils.parseDouble(glance_buy.summary.getString(resemble.StringCodec.decode("", "")));

        double buy_total_lots2 = beside.NumberUtils.parseDouble(glance_sell.summary.getString(resemble.StringCodec.decode("", "")));
        double sell_total_lots2 = beside.NumberUtils.parseDouble(glance_sell.summary.getString(resemble.StringCodec.decode("", "")));

        // Counts are the list sizes, turned into text with string concatenation.
        int total_orders = glance_buy.size();
        int total_orders2 = glance_sell.size();
        String total_orders_text = total_orders + "";
        String total_orders_text2 = total_orders2 + "";
        // counts above 99 are shown with a capped label
        if (total_orders > 99) {
            total_orders_text = resemble.StringCodec.decode("", "");
        }
        if (total_orders2 > 99) {
            total_orders_text2 = resemble.StringCodec.decode("", "");
        }

        // The summary text shows both counts, while each tab shows only its own; for example,
        // sizes 5 and 120 give "5" for one and the replacement label for the other.
        positionText.setText(art.ResUtils.getFormattedString(R.string.quote_position_my_title, total_orders_text, total_orders_text2));
        positionTab1.setText(art.ResUtils.getFormattedString(R.string.quote_position_my_title1, total_orders_text));
        positionTab2.setText(art.ResUtils.getFormattedString(R.string.quote_position_my_title2, total_orders_text2));

        // Formatted to two decimals and shown twice, in the header and in the anchor's bottom
        // strip.
        totalProfitText.setText(beside.NumberUtils.formatDecimals(total_profit, 2));
        totalProfitBottomText.setText(beside.NumberUtils.formatDecimals(total_profit, 2));

        // The sign of the total picks the profit color: 1 for above zero, -1 for below, 0 for
        // exactly zero; for example, -12.5 gives -1 for both total views.
        int buy_total_profit_type = 0;
        if (total_profit > 0) {
            buy_total_profit_type = 1;
        } else if (total_profit < 0) {
            buy_total_profit_type = -1;
        } else {
            buy_total_profit_type = 0;
        }
        photo.ColorTheme.getInstance().setProfitColor(totalProfitText, buy_total_profit_type);
        photo.ColorTheme.getInstance().setProfitColor(totalProfitBottomText, buy_total_profit_type);

        buyLotText.setText(art.ResUtils.getFormattedString(R.string.quote_position_buy_lots, beside.NumberUtils.formatDecimals(buy_total_lots, 2)));
        sellLotText.setText(art.ResUtils.getFormattedString(R.string.quote_position_sell_lots, beside.NumberUtils.formatDecimals(sell_total_lots, 2)));
        buyLotText2.setText(art.ResUtils.getFormattedString(R.string.quote_position_buy_lots2, beside.NumberUtils.formatDecimals(buy_total_lots2, 2)));
        sellLotText2.setText(art.ResUtils.getFormattedString(R.string.quote_position_sell_lots2, beside.NumberUtils.formatDecimals(sell_total_lots2, 2)));

        buyProfitText.setText(beside.NumberUtils.formatDecimals(buy_total_profit, 2));
        // The same sign rule applied to the buy-side profit alone.
        int buy_total_profit_type2 = 0;
        if (buy_total_profit > 0) {
            buy_total_profit_type2 = 1;
        } else if (buy_total_profit < 0) {
            buy_total_profit_type2 = -1;
        } else {
            buy_total_profit_type2 = 0;
        }
        photo.ColorTheme.getInstance().setProfitColor(buyProfitText, buy_total_profit_type2);

        sellProfitText.setText(beside.NumberUtils.formatDecimals(sell_total_profit, 2));
        // The same sign rule applied to the sell-side profit alone.
        int sell_total_profit_type2 = 0;
        if (sell_total_profit > 0) {
            sell_total_profit_type2 = 1;
        } else if (sell_total_profit < 0) {
            sell_total_profit_type2 = -1;
        } else {
            sell_total_profit_type2 = 0;
        }
        photo.ColorTheme.getInstance().setProfitColor(sellProfitText, sell_total_profit_type2);
        return true;
    }

    /**
     * Only position_text1 selects tab 1; any other view passed in selects tab 2. The list is not
     * reloaded here, so onClick calls refreshData right after.
     */
    public void selectTab(View view) {
        if (view.getId() == R.id.position_text1) {
            positionType = 1;
            footText.setText(art.ResUtils.getString(R.string.quote_position_see_all));
            emptyFootText.setText(art.ResUtils.getString(R.string.quote_position_see_all));
            emptyTitle.setText(art.ResUtils.getString(R.string.quote_position_empty1));

            tabLine1.setVisibility(View.VISIBLE);
            tabLine2.setVisibility(View.GONE);

            // Shows the header row for this tab; refreshData may hide it again when the loaded
            // list turns out to be empty.
            buyLayout1.setVisibility(View.VISIBLE);
            buyLayout2.setVisibility(View.GONE);

            if (nightMode) {
                positionTab1.setTextColor(context.getResources().getColor(R.color.color_e));
            } else {
                positionTab1.setTextColor(context.getResources().getColor(R.color.color_b));
            }
            positionTab2.setTextColor(context.getResources().getColor(R.color.color_c));
        } else {
            positionType = 2;
            footText.setText(art.ResUtils.getString(R.string.quote_position_see_all2));
            emptyFootText.setText(art.ResUtils.getString(R.string.quote_position_see_all2));
            emptyTitle.setText(art.ResUtils.getString(R.string.quote_position_empty2));
            tabLine2.setVisibility(View.VISIBLE);
            tabLine1.setVisibility(View.GONE);

            buyLayout1.setVisibility(View.GONE);
            buyLayout2.setVisibility(View.VISIBLE);

            if (nightMode) {
                positionTab2.setTextColor(context.getResources().getColor(R.color.color_e));
            } else {
                positionTab2.setTextColor(context.getResources().getColor(R.color.color_b));
            }
            positionTab1.setTextColor(context.getResources().getColor(R.color.color_c));
        }
    }

    /**
     * Does nothing for a null view. With peek height 0 and hideable set, the sheet opens expanded
     * and the callback dismisses the dialog once it reaches the collapsed state. It runs at
     * construction and again on each show, so every show starts expanded with a new callback.
     */
    public void setupBottomSheet(View view) {
        if (view == null) {
            return;
        }
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view is a child of a
        // CoordinatorLayout that carries a BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(view);
        bottomSheetBehavior.setPeekHeight(0);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int i) {
                // with a peek height of 0 a collapsed sheet is no longer visible
                if (i == BottomSheetBehavior.STATE_COLLAPSED) {
                    dismiss();
                }
            }

            @Override
            public void onSlide(View view, float v) {

            }
        });
    }

    /**
     * The layout is inflated with no root, and dialogLayout is found and set up before initViews,
     * which needs it. The whole view is then added to the dialog filling both dimensions.
     */
    public void initContentView() {
        LayoutInflater inflater = this.getLayoutInflater();
        if (inflater != null) {
            View view = inflater.inflate(R.layout.view_position_chart_dialog3, null, false);
            dialogLayout = view.findViewById(R.id.dialog_layout);
            setupBottomSheet(dialogLayout);
            initViews(view);
            addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Dispatches on the tapped view's id; ids that match no branch are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_switch) {
            // The switch icon opens the dialog when the list is not on screen and closes it when
            // it is.
            if (!listView.isShown()) {
                show();
            } else {
                dismiss();
            }
        } else if (view.getId() == R.id.iv_switch_up
                || view.getId() == R.id.layout1
                || view.getId() == R.id.dialog_layout) {
            dismiss();
        } else if (view.getId() == R.id.warn_set1
                || view.getId() == R.id.buy_price_layout1
                || view.getId() == R.id.sell_price_layout1) {
            // The dialog is dismissed before the listener runs, so the listener acts with the
            // dialog already closed.
            dismiss();
            if (positionActionListener != null) {
                positionActionListener.onViewClick(view.getId());
            }
        } else if (view.getId() == R.id.position_text1 || view.getId() == R.id.position_text2) {
            // Switching tabs reloads with isRefresh false, so the adapter gets the other list
            // instead of just redrawing the old one.
            selectTab(view);
            refreshData(false);
        } else if (view.getId() == R.id.empty_foot_text) {
            // Same steps as the list footer's listener in initViews: clear the stack down to the
            // main activity, pick its tab by positionType, finish the host.
            activity.ActivityStack.getInstance().finishAllExcept(MainActivity.class.getSimpleName());
            MainActivity homeActivity = (MainActivity) minister.ActivityRegistry.getActivity(MainActivity.class.getSimpleName() + AppState.mainNum);
            if (homeActivity != null) {
                if (positionType == 1) {
                    homeActivity.switchTab(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                } else {
                    homeActivity.switchTab(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                }
            }
            hostActivity.finish();
        }
    }

    /**
     * Pins the window to the bottom with no padding, full width, and as tall as the screen minus
     * the status bar; for example, a 2340 px screen with an 80 px status bar gives a 2260 px
     * window. The y offset is 0 dp converted to pixels.
     */
    public void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            int topInset = infection.ScreenHelper.getInstance().getStatusBarHeight(window.getDecorView());
            int get_height = infection.ScreenHelper.getInstance().getScreenHeight(hostActivity);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = (get_height - topInset);
            lp.y = infection.ScreenHelper.getInstance().dpToPx(0.0f, hostActivity);
            window.setAttributes(lp);
            // The slide animation is set on every API level except 26 (VERSION_CODES.O).
            if (android.os.Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                getWindow().setWindowAnimations(R.style.BottomAnimation);
            }
        }
    }

    /**
     * Nothing is shown when the host is null or finishing. The bottom sheet is set up again so
     * each opening starts expanded, and any exception while showing leads to a dismiss instead of
     * being thrown.
     */
    @Override
    public void show() {
        try {
            if (hostActivity != null && !hostActivity.isFinishing()) {
                setupBottomSheet(dialogLayout);
                super.show();
            }
        } catch (Exception e) {
            this.dismiss();
        }
    }

    /**
     * Replaces any previously set listener; passing null stops the forwarding in onClick.
     */
    public void setPositionActionListener(OnViewClickListener jp) {
        positionActionListener = jp;
    }

    /**
     * Passes the bitmap cleanup to the adapter; call it once the dialog will not be shown again.
     */
    public void release() {
        if (adapter != null) {
            adapter.recycleBitmaps();
        }
    }

    /**
     * The new account is used only on the next refreshData; the views keep showing the old
     * account's data until then.
     */
    public void setAccountNum(int accNum) {
        accountNum = accNum;
    }

}
