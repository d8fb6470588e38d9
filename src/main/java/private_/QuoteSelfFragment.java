/*
 * Shows a list of quotes in a RecyclerView, with an empty-state layout, a loading animation, a
 * sort toggle and three sub-tabs. The arguments choose the list type and whether to refresh at the
 * end of setup. findViews binds the views and click handlers. setupAdapter relies on those views,
 * builds the adapter and adds a footer. Tab and sort clicks write values into the shared
 * anger.ChairHand.laparotome() object, then redraw through updateTabs, updateSortIcon and
 * refreshViews, which passes the current orphrey value to adapter.loadQuotes. Bus events switch
 * between the list and the empty layout, and set sortBusy, which stops scroll updates from
 * reaching the adapter.
 */
package private_;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import great.EventConsumer;

import hyh.ph.bn.R;

import paint.negative.evaluation.testify.ReadyBroken;

import station.maybe.wedding.enforcement.QuoteRecyclerView;

public class QuoteSelfFragment extends court.BaseFragment {

    public QuoteRecyclerView productList;
    public TextView selfGuestIcon;
    public TextView emptyIcon;
    public ImageView emptyImage;
    public ReadyBroken quoteAnim;
    public view.QuoteListAdapter adapter;
    public TextView sortView;
    public LinearLayout emptyLayout;
    public View subTabLayout;
    public TextView tabView1;
    public TextView tabView2;
    public TextView tabView0;
    public TextView titleView;
    public LinearLayoutManager layoutManager;
    public String blankKey = resemble.StringDecoder.decode("","");
    /**
     * Read from the arguments in onCreate; when true, setupAdapter finishes by calling
     * refreshViews, so the list loads without waiting for onDataChanged.
     */
    public boolean refreshLater = false;
    /**
     * The default "14" holds only when the fragment has no arguments bundle; "16" (1 << 4) takes
     * its own path in loadData and refreshViews.
     */
    public String type = String.valueOf(14);
    /**
     * Recomputed on each refreshViews for the decoded type; when true, the guest prompt replaces
     * the list and no load starts.
     */
    public boolean showSelfEmpty = false;
    /**
     * Set to true and back to false by the second and third bus subscriptions; while it is true,
     * onScrolled returns before notifying the adapter.
     */
    public boolean sortBusy = false;
    /**
     * Set to true on every setUserVisibleHint call, whether visible is true or false.
     */
    public boolean hintShown = false;

    /**
     * Puts from and refreshLater into the fragment arguments, so they survive recreation; onCreate
     * reads them back with the same decoded keys, with from becoming type.
     */
    public static QuoteSelfFragment newInstance(String from, boolean refreshLater) {
        QuoteSelfFragment fragment = new QuoteSelfFragment();
        Bundle bundle = new Bundle();
        bundle.putString(resemble.StringDecoder.decode("",""), from);
        bundle.putBoolean(resemble.StringDecoder.decode("",""), refreshLater);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDataChanged() {
        // Lets the base class handle the change first, then redraws the animation, empty state,
        // list and title from current data.
        super.onDataChanged();
        refreshViews();
    }

    @Override
    public void registerEvents() {
        addDisposable(idea.MessageBus.get().toObservable(resemble.StringDecoder.decode("",""), for_.QuoteEvent.class)
          .observeOn(shake.UiSchedulers.mainThread()).subscribe(new EventConsumer<for_.QuoteEvent>() {
            @Override
            public void accept(for_.QuoteEvent event) throws Exception {
                // With type "14", an item count of 1 shows the empty layout and a count of 2 shows
                // the list; for any other type this event always shows the list.
                if (adapter.getItemCount() < 2 && type.equals(String.valueOf(14))) {
                    productList.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    productList.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        }));

        addDisposable(idea.MessageBus.get().toObservable(resemble.StringDecoder.decode("",""), Object.class)
          .observeOn(shake.UiSchedulers.mainThread()).subscribe(new EventConsumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Paired with the next subscription, which clears the flag.
                sortBusy = true;
            }
        }));

        addDisposable(idea.MessageBus.get().toObservable(resemble.StringDecoder.decode("",""), Object.class)
          .observeOn(shake.UiSchedulers.mainThread()).subscribe(new EventConsumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                sortBusy = false;
            }
          }));
    }

    /**
     * Clamps the index to the last quote position: with 3 quotes, index 7 becomes 2. getChildAt
     * indexes the children currently attached to the RecyclerView, so the view returned depends on
     * what is on screen, and the method gives null when there are no quotes or the views are not
     * bound yet.
     */
    public View getChildViewAt(int index) {
        if (productList == null || adapter == null || adapter.getQuoteCount() <= 0) {
            return null;
        }
        int size = adapter.getQuoteCount();
        if (index > size - 1) {
            index  = size  - 1;
        }
        return productList.getChildAt(index);
    }

    @Override
    public void findViews() {
        sortView = rootView.findViewById(R.id.percent_view);
        quoteAnim = rootView.findViewById(R.id.quote_anim);
        productList = rootView.findViewById(R.id.lv_product_list);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        emptyIcon = rootView.findViewById(R.id.empty_icon);
        emptyImage = rootView.findViewById(R.id.empty_image);
        selfGuestIcon = rootView.findViewById(R.id.self_guest_icon);
        titleView = rootView.findViewById(R.id.tv_fg_quote_self_name);
        subTabLayout = rootView.findViewById(R.id.sub_tab_layout);
        tabView1 = rootView.findViewById(R.id.tab_view1);
        tabView2 = rootView.findViewById(R.id.tab_view2);
        tabView0 = rootView.findViewById(R.id.tab_view0);
        sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSortClick();
            }
        });
        // Kept in a field because onScrolled asks it for the first and last visible positions.
        layoutManager = new LinearLayoutManager(getActivity());
        productList.setLayoutManager(layoutManager);

        emptyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                anger.JetSelf.openMeatFriend(getActivity());
            }
        });

        tabView0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tab that is already selected returns early, so no redraw or reload
                // is triggered; the other two tabs do the same with 1 and 0.
                if (anger.ChairHand.laparotome().mastership == -1) {
                    return;
                }
                // Writes the selection to the shared object before updateTabs and refreshViews
                // read it back.
                anger.ChairHand.laparotome().mastership = -1;
                updateTabs();
                refreshViews();
            }
        });

        tabView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (anger.ChairHand.laparotome().mastership == 1) {
                    return;
                }
                anger.ChairHand.laparotome().mastership = 1;
                updateTabs();
                refreshViews();
            }
        });

        tabView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (anger.ChairHand.laparotome().mastership == 0) {
                    return;
                }
                anger.ChairHand.laparotome().mastership  = 0;
                updateTabs();
                refreshViews();
            }
        });
    }

    // tabMode 1 highlights tab 1, 0 highlights tab 2, anything else tab 0
    public void updateTabs() {
        // Returns quietly if called before findViews has bound the tab views.
        if ((tabView1 == null) || (tabView2 == null) || (tabView0 == null)) {
            return;
        }
        if (anger.ChairHand.laparotome().mastership == 1) {
            tabView1.setTextColor(getResources().getColor(R.color.color_2467E2));
            tabView1.setBackgroundResource(R.drawable.quote_sub_tab_bg1);
            tabView2.setTextColor(photo.JetSelf.lanital().lanital);
            tabView2.setBackgroundResource(R.drawable.quote_sub_tab_bg2);
            tabView0.setTextColor(photo.JetSelf.lanital().lanital);
            tabView0.setBackgroundResource(R.drawable.quote_sub_tab_bg2);
        } else  if (anger.ChairHand.laparotome().mastership == 0) {
            tabView1.setTextColor(photo.JetSelf.lanital().lanital);
            tabView1.setBackgroundResource(R.drawable.quote_sub_tab_bg2);
            tabView2.setTextColor(getResources().getColor(R.color.color_2467E2));
            tabView2.setBackgroundResource(R.drawable.quote_sub_tab_bg1);
            tabView0.setTextColor(photo.JetSelf.lanital().lanital);
            tabView0.setBackgroundResource(R.drawable.quote_sub_tab_bg2);
        } else {
            tabView1.setTextColor(photo.JetSelf.lanital().lanital);
            tabView1.setBackgroundResource(R.drawable.quote_sub_tab_bg2);
            tabView2.setTextColor(photo.JetSelf.lanital().lanital);
            tabView2.setBackgroundResource(R.drawable.quote_sub_tab_bg2);
            tabView0.setTextColor(getResources().getColor(R.color.color_2467E2));
            tabView0.setBackgroundResource(R.drawable.quote_sub_tab_bg1);
        }
    }

    /**
     * Inflates with attachToRoot false, so the RecyclerView's layout params apply while the
     * adapter places the view. It does nothing when adapter is null, so it must run after
     * setupAdapter creates the adapter.
     */
    public final void addFootView(RecyclerView view) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View footView = inflater.inflate(R.layout.list_footview_quote_item, view, false);
        if (adapter != null) {
            adapter.setFooterView(footView);
        }
    }

    public void updateSortIcon() {
        if (sortView == null) {
            return ;
        }

        // This type gets a fixed icon and no sort state; onSortClick also returns early for the
        // same type.
        if (type.equals(resemble.StringDecoder.decode("",""))) {
            sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.a_quote_sortstay_empty, 0);
            return ;
        }

        // An orphrey value other than 0, 1 or 2 leaves the current icon unchanged.
        if (anger.ChairHand.laparotome().orphrey == 0) {
            sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.theme_quote_sortstay, 0);
        } else if (anger.ChairHand.laparotome().orphrey == 2) {
            sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.theme_quote_sortdown, 0);
        } else if (anger.ChairHand.laparotome().orphrey == 1) {
            sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.theme_quote_sortup, 0);
        }
    }

    @Override
    public void setupAdapter() {
        adapter = new view.QuoteListAdapter(type, getActivity());
        productList.setAdapter(adapter);
        // The list starts hidden; the QuoteEvent subscription or the adapter load decides when to
        // show it.
        productList.setVisibility(View.GONE);
        // The footer is skipped only when ventrodorsal() returns 33.
        if (inside.JetSelf.ventrodorsal() != 33) {
            addFootView(productList);
        }
        if (type.equals(resemble.StringDecoder.decode("",""))) {
            updateTabs();
            subTabLayout.setVisibility(View.VISIBLE);
        } else {
            subTabLayout.setVisibility(View.GONE);
        }
        // May be null when the footer was skipped above, hence the guard.
        View footerView = adapter.getFooterView();
        if (footerView != null) {
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    anger.JetSelf.openMeatFriend(getActivity());
                }
            });
        }
        // Both use type, so they depend on onCreate having already read the arguments.
        setSelfLink();
        updateSortIcon();
        if (refreshLater) {
            refreshViews();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_new_quote_self2;
    }

    @Override
    public  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(resemble.StringDecoder.decode("",""));
            refreshLater = getArguments().getBoolean(resemble.StringDecoder.decode("",""));
        }
    }

    @Override
    public void loadData() {
        // Type "16" loads with the integer 16; every other type passes its string unchanged.
        if (type.equals(String.valueOf(1 << 4))) {
            east.JetSelf.reluctate().papillon(glance.JetSelf.chopinesque().laparotome(16));
        } else {
            east.JetSelf.reluctate().papillon(glance.JetSelf.chopinesque().telecon(type));
        }
    }

    public void refreshViews() {
        if (adapter == null || emptyLayout == null || productList == null) {
            return;
        }

        // For "16" the animation is hidden only when the product manager is online and the check
        // passes; for other types the check on the type string alone decides.
        if (type.equals(String.valueOf(1 << 4))) {
            if (glance.ProductManager.getInstance().isOnline() && glance.JetSelf.chopinesque().armomancy(resemble.StringDecoder.decode("",""))) {
                quoteAnim.setVisibility(View.GONE);
            } else {
                quoteAnim.setVisibility(View.VISIBLE);
            }
        } else {
            if (glance.JetSelf.chopinesque().armomancy("" + type)) {
                quoteAnim.setVisibility(View.GONE);
            } else {
                quoteAnim.setVisibility(View.VISIBLE);
            }
        }

        // For this type, a hulda() result of 0 shows the guest prompt and the second empty image,
        // hides the list and animation, and returns before loadQuotes and before the title is set.
        if (type.equals(resemble.StringDecoder.decode("",""))) {
            showSelfEmpty = (anger.ChairHand.laparotome().hulda() == 0);
            if (showSelfEmpty) {
                selfGuestIcon.setVisibility(View.VISIBLE);
                emptyImage.setImageResource(R.mipmap.theme_empty2);
                emptyIcon.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                productList.setVisibility(View.GONE);
                quoteAnim.setVisibility(View.GONE);
                return;
            }
            selfGuestIcon.setVisibility(View.GONE);
            emptyImage.setImageResource(R.mipmap.theme_empty1);
            emptyIcon.setVisibility(View.VISIBLE);
        }

        // Skips loading while the list is refreshing or loading more, so a second load does not
        // overlap one already running.
        if (!productList.refreshing && !productList.loadingMore) {
            // The no-argument Handler binds to the calling thread's Looper; the UI callbacks here
            // run on the main thread.
            Handler handler = new Handler();
            adapter.loadQuotes(anger.ChairHand.laparotome().orphrey, handler, emptyLayout, productList);
        }

        // When the name title is enabled, a hulda() result of 0 still falls back to the product
        // title.
        if (anger.QuoteSettings.getInstance().isNameTitleEnabled()) {
            if (anger.ChairHand.laparotome().hulda() == 0) {
                titleView.setText(art.ResUtils.getString(R.string.quote_title_product));
            } else {
                titleView.setText(art.ResUtils.getString(R.string.quote_title_name));
            }
        } else {
            titleView.setText(art.ResUtils.getString(R.string.quote_title_product));
        }
    }


    @Override
    public void onScrolled(int dy) {
        super.onScrolled(dy);
        // Each guard returns before the adapter is notified, including while sortBusy is set by a
        // bus event.
        if (productList == null || productList.refreshing || productList.loadingMore || sortBusy || adapter == null || layoutManager == null) {
            return;
        }
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();
        // Passes the scroll delta and the visible range, so the adapter can update just the rows
        // on screen.
        adapter.notifyQuoteChanged(dy, firstPos, lastPos);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        hintShown = true;
    }

    public void onSortClick() {
        // Drops taps that ClickGuard reports as too close together.
        if (sudden.ClickGuard.isFastClick()) {
            return;
        }
        // With fewer than 2 items the tap does nothing: the sort value stays the same and no
        // reload happens.
        if (adapter != null && adapter.getItemCount() >= 2) {
            if (type.equals(resemble.StringDecoder.decode("",""))) {
                return;
            }

            // Cycle the sort mode: 0 -> 2 -> 1 -> 0
            if (anger.ChairHand.laparotome().orphrey == 0) {
                anger.ChairHand.laparotome().orphrey = 2;
                sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.theme_quote_sortdown, 0);
            } else if (anger.ChairHand.laparotome().orphrey == 2) {
                anger.ChairHand.laparotome().orphrey = 1;
                sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.theme_quote_sortup, 0);
            } else if (anger.ChairHand.laparotome().orphrey == 1) {
                anger.ChairHand.laparotome().orphrey = 0;
                sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.theme_quote_sortstay, 0);
            }

            // Reloads using the sort value that was just written, so the list order matches the
            // new icon.
            if (adapter != null) {
                Handler handler = new Handler();
                adapter.loadQuotes(anger.ChairHand.laparotome().orphrey, handler, emptyLayout, productList);
            }
        }
    }

    /**
     * Applies only to the decoded self type; other types leave selfGuestIcon's text as it is.
     */
    public final void setSelfLink() {
        if (!type.equals(resemble.StringDecoder.decode("",""))) {
            return;
        }

        String text = art.ResUtils.getString(R.string.quote_title_self_product);
        SpannableString spanString = new SpannableString(text);
        // Characters 6..8 of the text act as a link
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                anger.Navigator.openLogin(getActivity(), 200, 5);
            }
            @Override
            public void updateDrawState( TextPaint drawState) {
                // Overrides the default link styling: the color comes from color_k and there is no
                // underline.
                drawState.setColor(getActivity().getResources().getColor(R.color.color_k));
                drawState.setUnderlineText(false);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        spanString.setSpan(clickableSpan, 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        selfGuestIcon.setText(spanString);
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
        selfGuestIcon.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
