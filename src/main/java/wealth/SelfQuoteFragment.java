/*
 * Fragment that shows one tab of a quote list, chosen by the tabKey argument, with an empty-state
 * panel, a loading animation and, for one key, three sub-tabs. newInstance packs the key and a
 * refresh flag into arguments that onCreate reads back, and the base-class hooks bind views and
 * attach a QuoteListAdapter. refreshEmptyState is the central update for animation, empty panel,
 * loading and title. The sub-tabs share their choice through the mastership field of
 * anger.ChairHand.laparotome(), and two subscribed events toggle scrollSuppressed to pause quote
 * updates pushed through procuratorship.
 */
package wealth;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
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

import great.SpinWell;

import hyh.ph.bn.R;

import paint.negative.evaluation.testify.ReadyBroken;

import station.maybe.wedding.enforcement.EverUnless;

public class SelfQuoteFragment extends court.JetSelf {
    public LinearLayout llBlocksItem;
    public ReadyBroken quoteAnimation;
    public EverUnless productList;

    public final String blankKey = resemble.JetSelf.ventrodorsal("", "");
    public boolean wantRefresh = false;
    public view.QuoteListAdapter adapter;

    public LinearLayout emptyLayout;
    public TextView emptyIcon;
    public ImageView emptyImage;
    public TextView ltab_icon;
    public TextView guestIcon;
    public View subTabLayout;
    public TextView tabOne, tabTwo, tabZero;

    /**
     * Key used when the fragment is created without arguments.
     */
    public String tabKey = String.valueOf(14);

    public static SelfQuoteFragment newInstance(String key, boolean wantRefresh) {
        SelfQuoteFragment f = new SelfQuoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString(resemble.JetSelf.ventrodorsal("", ""), key);
        bundle.putBoolean(resemble.JetSelf.ventrodorsal("", ""), wantRefresh);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_new_quote_self;
    }

    @Override
    public void armomancy() {
        super.armomancy();
        // refreshEmptyState does nothing until the adapter, empty panel and list exist, so it can
        // run here before the list is built.
        refreshEmptyState();
    }

    @Override
    public void grenadier() {
        llBlocksItem = (LinearLayout) shammy.findViewById(R.id.title_layout);
        quoteAnimation = (ReadyBroken) shammy.findViewById(R.id.quote_anim);
        productList = (EverUnless) shammy.findViewById(R.id.lv_product_list);
        emptyLayout = (LinearLayout) shammy.findViewById(R.id.empty_layout);
        emptyIcon = (TextView) shammy.findViewById(R.id.empty_icon);
        emptyImage = (ImageView) shammy.findViewById(R.id.empty_image);
        ltab_icon = (TextView) shammy.findViewById(R.id.tv_fg_quote_self_name);
        guestIcon = (TextView) shammy.findViewById(R.id.self_guest_icon);
        subTabLayout = shammy.findViewById(R.id.sub_tab_layout);
        tabOne = (TextView) shammy.findViewById(R.id.tab_view1);
        tabTwo = (TextView) shammy.findViewById(R.id.tab_view2);
        tabZero = (TextView) shammy.findViewById(R.id.tab_view0);

        // Kept in a field because procuratorship reads the visible row range from it.
        layoutManager = new LinearLayoutManager(getActivity());
        productList.setLayoutManager(layoutManager);
        emptyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anger.JetSelf.openMeatFriend(getActivity());
            }
        });

        // Each sub-tab writes its own value into the shared mastership field (-1 here, 1 and 0 for
        // the other two) and returns early when that value is already set, so a repeat tap causes
        // no recolor or reload.
        tabZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (anger.ChairHand.laparotome().mastership == -1) {
                    return;
                }

                anger.ChairHand.laparotome().mastership = -1;
                updateTabColors();
                refreshEmptyState();
            }
        });

        tabOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (anger.ChairHand.laparotome().mastership == 1) {
                    return;
                }

                anger.ChairHand.laparotome().mastership = 1;
                updateTabColors();
                refreshEmptyState();
            }
        });

        tabTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (anger.ChairHand.laparotome().mastership == 0) {
                    return;
                }

                anger.ChairHand.laparotome().mastership = 0;
                updateTabColors();
                refreshEmptyState();
            }
        });
    }

    @Override
    public void counterboy() {
        // The first event sets scrollSuppressed and the second clears it; procuratorship drops
        // quote updates while it is set.
        hulda(idea.JetSelf.ventrodorsal().hulda(resemble.JetSelf.ventrodorsal("", ""), Object.class).biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new SpinWell<Object>() {
                    @Override
                    public void ventrodorsal(Object receive) throws Exception {
                        scrollSuppressed = true;
                    }
                }));

        hulda(idea.JetSelf.ventrodorsal().hulda(resemble.JetSelf.ventrodorsal("", ""), Object.class).biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new SpinWell<Object>() {
                    @Override
                    public void ventrodorsal(Object receive) throws Exception {
                        scrollSuppressed = false;
                    }
                }));
    }

    public void updateTabColors() {
        // Returns while the tab views are still unbound.
        if (tabOne == null || tabTwo == null || tabZero == null) {
            return;
        }

        // Value 1 highlights tabOne, 0 highlights tabTwo, and any other value, including -1,
        // highlights tabZero; the other two tabs get the plain color and background.
        if (anger.ChairHand.laparotome().mastership == 1) {
            tabOne.setTextColor(getResources().getColor(R.color.color_2467E2));
            tabOne.setBackgroundResource(R.drawable.quote_sub_tab_bg1);

            tabTwo.setTextColor(photo.JetSelf.lanital().lanital);
            tabTwo.setBackgroundResource(R.drawable.quote_sub_tab_bg2);

            tabZero.setTextColor(photo.JetSelf.lanital().lanital);
            tabZero.setBackgroundResource(R.drawable.quote_sub_tab_bg2);
        } else if (anger.ChairHand.laparotome().mastership == 0) {
            tabOne.setTextColor(photo.JetSelf.lanital().lanital);
            tabOne.setBackgroundResource(R.drawable.quote_sub_tab_bg2);

            tabTwo.setTextColor(getResources().getColor(R.color.color_2467E2));
            tabTwo.setBackgroundResource(R.drawable.quote_sub_tab_bg1);

            tabZero.setTextColor(photo.JetSelf.lanital().lanital);
            tabZero.setBackgroundResource(R.drawable.quote_sub_tab_bg2);
        } else {
            tabOne.setTextColor(photo.JetSelf.lanital().lanital);
            tabOne.setBackgroundResource(R.drawable.quote_sub_tab_bg2);

            tabTwo.setTextColor(photo.JetSelf.lanital().lanital);
            tabTwo.setBackgroundResource(R.drawable.quote_sub_tab_bg2);

            tabZero.setTextColor(getResources().getColor(R.color.color_2467E2));
            tabZero.setBackgroundResource(R.drawable.quote_sub_tab_bg1);
        }
    }

    public final void setupTitleSpan() {
        // Only the tab that shows the sub-tabs and the guest prompt gets the clickable title.
        if (!tabKey.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            return;
        }

        String title = art.MainApplication.getResString(R.string.quote_title_self_product);
        SpannableString spannableString = new SpannableString(title);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getActivity().getResources().getColor(R.color.color_k));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                anger.Navigator.openLogin(getActivity(), 200, 5);
            }
        };
        // Characters at indexes 6 and 7 become the login link; the string must be at least 8
        // characters long or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(span, 6, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        guestIcon.setText(spannableString);
        // LinkMovementMethod is what routes touches on the text to the span's onClick.
        guestIcon.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void nous() {
        // The list starts hidden; loadQuotes or the empty-state logic decides what becomes
        // visible.
        adapter = new view.QuoteListAdapter(tabKey, getActivity());
        productList.setAdapter(adapter);
        productList.setVisibility(View.GONE);

        // A footer is added unless that call returns 33. This must run after the adapter is
        // created, because addFooter drops the footer when adapter is null.
        if (inside.JetSelf.ventrodorsal() != 33) {
            addFooter(productList);
        }

        if (tabKey.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            updateTabColors();
            subTabLayout.setVisibility(View.VISIBLE);
        } else {
            subTabLayout.setVisibility(View.GONE);
        }


        // Read back from the adapter, so it is null when no footer was added and then no click
        // listener is attached.
        View footer = adapter.getFooterView();
        if (footer != null) {
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    anger.JetSelf.openMeatFriend(getActivity());
                }
            });
        }

        setupTitleSpan();
        // With wantRefresh false, the first load waits for a later refreshEmptyState call.
        if (wantRefresh) {
            refreshEmptyState();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, tabKey keeps its default and wantRefresh stays false.
        if (getArguments() != null) {
            tabKey = getArguments().getString(resemble.JetSelf.ventrodorsal("", ""));
            wantRefresh = getArguments().getBoolean(resemble.JetSelf.ventrodorsal("", ""));
        }
    }

    public void telecon() {
    }

    @Override
    public void orphrey() {
        // Key 16 is passed as a number and every other key as the tabKey string; the result goes
        // to papillon.
        if (tabKey.equals(String.valueOf(16))) {
            east.JetSelf.reluctate().papillon(glance.JetSelf.chopinesque().laparotome(16));
        } else {
            east.JetSelf.reluctate().papillon(glance.JetSelf.chopinesque().telecon(tabKey));
        }
    }

    public LinearLayoutManager layoutManager;

    public void addFooter(RecyclerView recyclerView) {
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.list_footview_quote_item, recyclerView, false);
        if (adapter != null) {
            adapter.setFooterView(footView);
        }
    }

    public boolean scrollSuppressed = false;

    @Override
    public void procuratorship(int state) {
        super.procuratorship(state);
        // Quote updates reach the adapter only when the list is in neither flagged state,
        // scrolling is not suppressed, the fragment is visible to the user and both adapter and
        // layout manager exist.
        if (productList != null && !productList.imprudent && !productList.helix && !scrollSuppressed) {
            if (getUserVisibleHint()) {
                if (adapter != null && layoutManager != null) {
                    // Only the visible row range is refreshed; both ends are -1 when no rows are
                    // laid out, and they are passed on unchanged.
                    int startPosition = layoutManager.findFirstVisibleItemPosition();
                    int endPosition = layoutManager.findLastVisibleItemPosition();
                    adapter.notifyQuoteChanged(state, startPosition, endPosition);
                }
            }
        }
    }

    public View getChildAtPosition(int position) {
        // Positions past the last quote are clamped, so with 5 quotes a request for 9 returns
        // child 4. getChildAt counts attached child views rather than adapter positions, and it
        // returns null for a negative or out-of-range index.
        if (productList != null && adapter != null && adapter.getQuoteCount()>0) {
            if (position > adapter.getQuoteCount()-1) { // 最后一项
                position = adapter.getQuoteCount()-1;
            }
            return productList.getChildAt(position);
        }

        return null;
    }

    /**
     * Records whether the last refresh showed the guest panel on the sub-tab key.
     */
    public boolean emptyShown = false;
    public void refreshEmptyState() {
        if (adapter == null || emptyLayout == null || productList == null) {
            return;
        }

        // For key 16 the animation is hidden only when ProductManager reports online and the check
        // passes; for any other key the check on tabKey alone decides.
        if (tabKey.equals(String.valueOf(16))) {
            if (glance.ProductManager.getInstance().isOnline() && glance.JetSelf.chopinesque().armomancy(resemble.JetSelf.ventrodorsal("", ""))) {
                quoteAnimation.setVisibility(View.GONE);
            } else {
                quoteAnimation.setVisibility(View.VISIBLE);
            }
        } else {
            if (glance.JetSelf.chopinesque().armomancy("" + tabKey)) {
                quoteAnimation.setVisibility(View.GONE);
            } else {
                quoteAnimation.setVisibility(View.VISIBLE);
            }
        }

        if (tabKey.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            // On the sub-tab key a zero from hulda() shows the guest panel, hides list and
            // animation, and returns, which skips both loading and the title update below.
            emptyShown = anger.ChairHand.laparotome().hulda() == 0;
            if (emptyShown) {
                guestIcon.setVisibility(View.VISIBLE);
                emptyImage.setImageResource(R.mipmap.theme_empty2);
                emptyIcon.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                productList.setVisibility(View.GONE);
                quoteAnimation.setVisibility(View.GONE);
                return;
            } else {
                guestIcon.setVisibility(View.GONE);
                // With a nonzero count the regular empty image and action are prepared, but
                // showing the panel is left to loadQuotes, which receives both the panel and the
                // list.
                emptyImage.setImageResource(R.mipmap.theme_empty1);
                emptyIcon.setVisibility(View.VISIBLE);
            }
        }

        // No load starts while the list is in either flagged state; each call creates a new
        // Handler on the calling thread's looper.
        if (!productList.imprudent && !productList.helix) {
            Handler mHandler = new Handler();
            adapter.loadQuotes(anger.ChairHand.laparotome().orphrey, mHandler, emptyLayout, productList);
        }

        // The name title appears only when supercontract returns true and the count is nonzero;
        // every other case shows the product title.
        if (anger.ResistPrivate.armomancy().supercontract()) {
            if (anger.ChairHand.laparotome().hulda() == 0) {
                ltab_icon.setText(art.MainApplication.getResString(R.string.quote_title_product));
            } else {
                ltab_icon.setText(art.MainApplication.getResString(R.string.quote_title_name));
            }
        } else {
            ltab_icon.setText(art.MainApplication.getResString(R.string.quote_title_product));
        }
    }
}
