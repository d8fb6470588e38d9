/*
 * Abstract base for a trade list screen that switches between a list, an empty-state label and a
 * loading animation. initViews binds those three views from the shared layout, then asks the
 * subclass for its adapter and empty text. updateList and updateItem pass selection and position
 * changes to the adapter only while the fragment is resumed and visible and the list is neither
 * refreshing nor loading more. refreshEmptyView reloads adapter data and chooses which of the
 * three views to show from the login state and the item count. showEmptyState fills the label with
 * a clickable message whose tap leads to login, verification, recharge or ordering.
 */
package ban;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import anger.Navigator;
import anger.UserSession;
import anger.AppSettings;
import art.ResUtils;
import court.BaseFragment;
import layer.OrderPositionFragment;
import infection.DisplayUtils;
import for_.Product;
import glance.ProductManager;
import glance.Session;
import hyh.ph.bn.R;
import infection.ScaleHelper;
import photo.ColorTheme;
import recent.ImageType;
import regard.BaseListAdapter;
import resemble.StringDecoder;
import slide.DialogFactory;
import three.JetSelf;
import anger.AppConfig;

import java.util.ArrayList;

import paint.negative.evaluation.testify.LoadingAnimView;

import station.maybe.wedding.enforcement.TradeRecyclerView;

public abstract class TradeListFragment extends BaseFragment {
    public String token;
    /**
     * Bound in initViews; its refreshing and loadingMore flags decide whether adapter updates and
     * reloads go through.
     */
    public TradeRecyclerView recyclerView;
    public TextView emptyTitle;
    /**
     * Not assigned in this class; every update and refresh method returns early while it is null.
     */
    public BaseListAdapter adapter;
    public LoadingAnimView loadingView;

    /**
     * The update is dropped with no signal to the caller when the screen is not in front or a
     * refresh or load-more is running, so the adapter is not changed in the middle of a load.
     */
    public void updateList(ArrayList<Integer> idList) {
        if (!isResumed() || isHidden() || recyclerView == null || recyclerView.refreshing || recyclerView.loadingMore || adapter == null) {
            return;
        }
        adapter.onItemsSelected(idList);
    }

    @Override
    public void initViews() {
        // rootView must already be inflated by the base class; these lookups read ids from the
        // layout returned by getLayoutId.
        emptyTitle = rootView.findViewById(R.id.empty_title);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        loadingView = rootView.findViewById(R.id.tradeImageAnim);
        // Runs after the views are bound, so the subclass can use recyclerView and emptyTitle
        // while setting up its adapter.
        setupAdapter();
        // The label starts hidden; refreshEmptyView decides later whether it shows.
        emptyTitle.setVisibility(View.GONE);
        setEmptyText();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, an enclosing scroll container drives the scrolling instead of
        // the list.
        recyclerView.setNestedScrollingEnabled(false);
        // Only the order-position page swaps the animation image and fixes its height at 310dp
        // converted to pixels for the current display.
        if (this instanceof OrderPositionFragment) {
            loadingView.setImageSrc(R.mipmap.icon_anim_trade2);
            ViewGroup.LayoutParams params = loadingView.getLayoutParams();
            params.height = DisplayUtils.getInstance().dpToPx(310.0F, getContext());
            loadingView.setLayoutParams(params);
        }
    }

    /**
     * Same gate as updateList: the change is ignored unless the screen is in front and no load is
     * running.
     */
    public void updateItem(int id) {
        if (!isResumed() || isHidden() || recyclerView == null || recyclerView.refreshing || recyclerView.loadingMore || adapter == null) {
            return;
        }
        adapter.onPositionChanged(id);
    }

    /**
     * Hook called by refreshEmptyView only when the user is logged in and the list has at least
     * one item; it does nothing by default.
     */
    public void onDataLoaded() {
    }

    public void refreshEmptyView() {
        if (adapter == null || emptyTitle == null || recyclerView == null) {
            return;
        }
        // Data is reloaded only when no pull refresh or load-more is running, so a load in
        // progress is not overwritten.
        if (!recyclerView.refreshing && !recyclerView.loadingMore) {
            adapter.refreshData();
        }
        if (Session.getInstance().isLogin()) {
            // With 0 items the list is hidden and the label shown; with 1 or more, onDataLoaded
            // runs and the list replaces the label.
            if (adapter.getItemCount() < 1) {
                recyclerView.setVisibility(View.GONE);
                emptyTitle.setVisibility(View.VISIBLE);
            } else {
                onDataLoaded();
                recyclerView.setVisibility(View.VISIBLE);
                emptyTitle.setVisibility(View.GONE);
            }
            // Once logged in, the loading animation gives way to whichever of the list or the
            // label was chosen above.
            if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
            }
            return;
        }
        // not logged in: keep the loading animation in place of the list
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // With both list and label hidden, the loading animation is the only one of the three
        // views left visible.
        recyclerView.setVisibility(View.GONE);
        emptyTitle.setVisibility(View.GONE);
        if (AppConfig.isEnabled() && AppSettings.instance().enabled) {
        }
    }

    /**
     * The base class inflates the view; this returns its rootView rather than the value from the
     * super call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     * state selects the message: 0 is a login prompt, 1 a verification prompt, 2 recharge or
     * sign-in depending on the account, and 3 and 4 share the order prompt. Any other value leaves
     * the label as it was.
     */
    public void showEmptyState(int state) {
        switch (state) {
            case 0:
                emptyTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.theme_empty1_position, 0, 0);
                StringBuilder message = new StringBuilder(ResUtils.string(R.string.order_position_state1));
                SpannableString spannableString = new SpannableString(message);
                // Only two characters are clickable, those at length-6 and length-5 because the
                // end index is exclusive: in a 20-character message that is indices 14 and 15. The
                // message needs at least 6 characters or the start index goes negative.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setFakeBoldText(true);
                        ds.setColor(getResources().getColor(R.color.color_k));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        Navigator.openLogin(activity, 201, 1);
                    }
                }, message.length() - 6, message.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                emptyTitle.setText(spannableString);
                emptyTitle.setMovementMethod(LinkMovementMethod.getInstance());
                return;
            case 1:
                // 215dp scaled by the display density, so density 3.0 gives 645 pixels.
                int dimen = (int) (215 * DisplayUtils.getInstance().getDensity(ResUtils.context()));
                emptyTitle.setCompoundDrawablesWithIntrinsicBounds(null, JetSelf.loadScaledDrawable(ResUtils.context(), ImageType.LARGE_ALT, dimen), null, null);
                message = new StringBuilder(ResUtils.string(R.string.order_position_state2));
                SpannableString string = new SpannableString(message);
                // Colour and bold cover the two characters at length-4 and length-3, while the
                // click span below covers the whole message, so a tap anywhere opens verification.
                string.setSpan(
                        new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                        message.length() - 4, message.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                string.setSpan(new StyleSpan(Typeface.BOLD), message.length() - 4, message.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                string.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        Navigator.openVerifyPage(getActivity(), 1, 10);
                    }
                }, 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                emptyTitle.setText(string);
                emptyTitle.setMovementMethod(LinkMovementMethod.getInstance());
                return;
            case 2:
                // An account with a real account gets the recharge message; any other account gets
                // the sign-in message.
                if (UserSession.instance().hasRealAccount()) {
                    showOrderState();
                    return;
                } else {
                    showSignInState();
                    return;
                }
            case 3:
            case 4:
                // The last two characters get the theme accent colour and bold, and a tap anywhere
                // on the text runs the click handler.
                emptyTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.theme_empty4_position, 0, 0);
                String string2 = ResUtils.string(R.string.order_position_no_date);
                SpannableString spanString2 = new SpannableString(string2);
                spanString2.setSpan(
                        new ForegroundColorSpan(ColorTheme.getInstance().accentColor),
                        string2.length() - 2, string2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanString2.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        string2.length() - 2, string2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanString2.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Opens an order for the first category product; when there is none, a
                        // dialog shows a message read from the session config.
                        Product order = ProductManager.getInstance().findFirstCategoryItem();
                        if (order != null) {
                            Navigator.openOrder(getActivity(), order, 1, 2);
                        } else {
                            DialogFactory.create(getActivity(), "",
                                    UserSession.instance().config().optString(StringDecoder.decode("", ""))).show();
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, 0, string2.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                emptyTitle.setText(spanString2);
                emptyTitle.setMovementMethod(LinkMovementMethod.getInstance());
                return;
            default:
                return;
        }
    }

    /**
     * Shows a large image sized at 215dp, colours and bolds the last five characters, and makes
     * the whole text open recharge with an amount of 0.0.
     */
    public final void showOrderState() {
        final int imageSize = (int) (215 * DisplayUtils.getInstance().getDensity(ResUtils.context()));
        Drawable draw = JetSelf.loadScaledDrawable(ResUtils.context(), ImageType.LARGE, imageSize);
        emptyTitle.setCompoundDrawablesWithIntrinsicBounds(null, draw, null, null);
        String string = ResUtils.string(R.string.order_position_state3);
        SpannableString spanString3 = new SpannableString(string);
        spanString3.setSpan(
                new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                string.length() - 5, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString3.setSpan(
                new StyleSpan(Typeface.BOLD),
                string.length() - 5, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString3.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Navigator.openRecharge(activity, 0.0);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        emptyTitle.setText(spanString3);
        emptyTitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows a medium image sized at 166dp and colours only the first three characters with no
     * bold. A tap anywhere on the text behaves like the order prompt of states 3 and 4.
     */
    public final void showSignInState() {
        final int imageSize = (int) (166 * DisplayUtils.getInstance().getDensity(ResUtils.context()));
        Drawable draw = JetSelf.loadScaledDrawable(ResUtils.context(), ImageType.MEDIUM, imageSize);
        emptyTitle.setCompoundDrawablesWithIntrinsicBounds(null, draw, null, null);
        StringBuilder message = new StringBuilder(ResUtils.string(R.string.order_position_state4));
        SpannableString spanString4 = new SpannableString(message);
        spanString4.setSpan(
                new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString4.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Product order = ProductManager.getInstance().findFirstCategoryItem();
                if (order != null) {
                    Navigator.openOrder(getActivity(), order, 1, 2);
                } else {
                    DialogFactory.create(getActivity(), "",
                            UserSession.instance().config().optString(StringDecoder.decode("", ""))).show();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        emptyTitle.setText(spanString4);
        emptyTitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Called from initViews after the three views are bound.
     */
    public abstract void setupAdapter();

    // the page words its empty list here
    public void setEmptyText() {
    }

    /**
     * initViews looks up empty_title, recycler_view and tradeImageAnim in this layout, so an
     * override must keep those ids.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_trade_list;
    }

    // the chart panel the page shows beside its rows, if any
    public regard.ChartFragment chartFragment;
}
