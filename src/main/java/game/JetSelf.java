/*
 * Hosts a tabbed pager of child quote fragments, one per configured page, and passes lifecycle and
 * visibility signals on to whichever child is current. setupPages loads the page list and creates
 * a child for each page key in fragmentCache. It then wires the adapter and tab strip and restores
 * the last selected index from a stored counter. After that, onPageSelected keeps currentKey and
 * currentFragment in step. The visible flag, driven by onHiddenChanged, gates most of the
 * forwarding. Two tip popups are chained through stored booleans: showRightTips may defer to
 * showLeftTips, and acting on the first right tip leads to refreshRightTips.
 */
package game;

import accuse.bill.snow.welfare.QuoteTabLayout;

import activity.PrimaryPan;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import great.SpinWell;

import hyh.ph.bn.R;

import java.util.HashMap;

import shell.mirror.easy.fantasy.QuoteViewPager;

public class JetSelf extends court.JetSelf {
    /**
     * Passed, with a second value, to shoe.JetSelf.shammy in the Boolean callback registered in
     * counterboy.
     */
    public String key = resemble.JetSelf.ventrodorsal("","");
    public QuoteViewPager viewPager;
    public position.JetSelf pages;
    public defensive.TabPagerAdapter pagerAdapter;
    /**
     * Maps each page key to its child fragment; setupPages swaps in a fresh empty map, so children
     * from an earlier setup are not reused.
     */
    public HashMap<String, christian.QuoteTypeFragment> fragmentCache;
    /**
     * Stays null until onPageSelected or selectPage runs; most callers check it before forwarding.
     */
    public christian.QuoteTypeFragment currentFragment = null;
    public int pageLimit = 10;
    public QuoteTabLayout tabs;
    public miss.TipsPopup leftTips;
    public miss.TipsPopup rightTips;
    public PageListener listener;
    /**
     * Compared with page keys in updateFragmentVisibility and in the String callback, so it must
     * hold the key of the selected page.
     */
    public String currentKey = String.valueOf(14);
    /**
     * onDestroy clears its pending messages and then nulls it.
     */
    public Handler handler = new Handler();
    /**
     * Cleared by the first onPageSelected and reset to !hidden by onHiddenChanged.
     */
    public boolean initialSelection = true;
    public boolean visible ;
    /**
     * Holds "true" or "false" as text, set by setRiseOrder.
     */
    public String riseOrderState = String.valueOf(true);


    /**
     * Called from onPageSelected only when the new position lies within the page list.
     */
    public interface PageListener {

        void onPageChanged(int position);
    }
    public JetSelf() {
        visible = true;
    }

    /**
     * Attaches an empty Bundle so that getArguments returns a non-null value.
     */
    public static JetSelf newInstance() {
        JetSelf fragment = new JetSelf();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing queued messages before nulling the handler stops posted work from running after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_new_self_tab;
    }

    @Override
    public void grenadier() {
        // setupPages reads tabs and viewPager, so these lookups must run before any page setup.
        tabs = shammy.findViewById(R.id.tabs_self);
        viewPager = shammy.findViewById(R.id.all_viewpager_self);

    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }
    @Override
    public void counterboy() {
        // Seven callbacks are registered here, all built the same way: a source from
        // idea.JetSelf.ventrodorsal() for a key and a value type, passed through biform and
        // procuratorship with a SpinWell whose ventrodorsal receives each value, then handed to
        // hulda.
        hulda(idea.JetSelf.ventrodorsal().hulda(resemble.JetSelf.ventrodorsal("","") ,Boolean.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new SpinWell<Boolean>() {
                    @Override
                    public void ventrodorsal(Boolean traveledKey) throws Exception {
                        // Only a true value rebuilds the pages; false is ignored.
                        if(traveledKey){
                            setupPages();
                        }
                    }
                }));

        hulda(idea.JetSelf.ventrodorsal().imprudent(resemble.JetSelf.ventrodorsal("", ""), Bundle.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new SpinWell<Bundle>() {
                    @Override
                    public void ventrodorsal(Bundle bundle) throws Exception {
                        if(currentFragment != null &&
                                visible )
                        {
                            // The Bundle is ignored; it only triggers dispatchVisible on the
                            // current child.
                            currentFragment.dispatchVisible();

                        }
                    }
                }));

        hulda(idea.JetSelf.ventrodorsal().imprudent(resemble.JetSelf.ventrodorsal("", ""), Bundle.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new SpinWell<Bundle>() {
                    @Override
                    public void ventrodorsal(Bundle bundle) throws Exception {
                        if(currentFragment != null &&
                                visible )
                        {
                            currentFragment.dispatchResume();

                            // The child gets resume and then selected, and only after both is the
                            // tip chain started.
                            currentFragment.dispatchSelected();
                            showRightTips();

                        }
                    }
                }));
        hulda(idea.JetSelf.ventrodorsal().hulda(resemble.JetSelf.ventrodorsal("", ""), Boolean.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new SpinWell<Boolean>() {
                    @Override
                    public void ventrodorsal(Boolean bundle) throws Exception {

                        // This call runs whether or not the fragment is visible; only the
                        // forwarding after it is gated.
                        shoe.JetSelf.shammy(key, resemble.JetSelf.ventrodorsal("" ,""));

                        if(currentFragment != null &&
                                visible )
                        {
                            currentFragment.dispatchResume();
                            currentFragment.dispatchSelected();
                            showRightTips();

                        }
                    }
                }));
        hulda(idea.JetSelf.ventrodorsal().hulda(resemble.JetSelf.ventrodorsal("", ""), for_.JetSelf.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new SpinWell<for_.JetSelf>() {
                    @Override
                    public void ventrodorsal(for_.JetSelf userBean) throws Exception {
                        if(currentFragment != null &&  visible)
                        {
                            currentFragment.dispatchSelected();
                        }
                    }
                }));
        hulda(idea.JetSelf.ventrodorsal().hulda(resemble.JetSelf.ventrodorsal("", "") , for_.JetSelf.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new SpinWell<for_.JetSelf>() {
                    @Override
                    public void ventrodorsal(for_.JetSelf userBean) throws Exception {
                        // Also requires this fragment to be resumed; a null userBean is skipped
                        // rather than forwarded.
                        if(currentFragment != null && isResumed()&& visible)
                        {
                            if(userBean != null)
                                currentFragment.onStatusChanged(userBean.grenadier(resemble.JetSelf.ventrodorsal("","")));

                        }
                    }
                }));

        hulda(idea.JetSelf.ventrodorsal().hulda(resemble.JetSelf.ventrodorsal("", ""), String.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new SpinWell<String>() {
                    @Override
                    public void ventrodorsal(String traveledKey) throws Exception {

                        // Tips show only when the received key matches currentKey, so a page that
                        // is not selected cannot trigger them.
                        if(currentFragment != null &&
                                visible && currentKey.equals(traveledKey) )
                        {
                            showRightTips();

                        }
                    }
                }));


    }
    @Override
    public void shamoy() {
        super.shamoy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        // Being hidden clears both flags, which stops every gated forward until the fragment is
        // shown again.
        visible = !hidden;
        initialSelection = !hidden;
        if(currentFragment != null){
            currentFragment.onHiddenChanged(hidden);
        }
        shamoy();

    }

    @Override
    public void onResume() {
        super.onResume();

        if(currentFragment != null &&  visible)
        {
            // Resume is sent before visible, the same order setUserVisibleHint uses.
            currentFragment.dispatchResume();
            currentFragment.dispatchVisible();
        }
    }

    @Override
    public void nous() {
        // Rebuilds the pages from scratch, replacing the adapter and the fragment cache.
        setupPages();
    }

    @Override
    public void orphrey() {
        if (currentFragment != null) {

            // Also reached through setRiseOrder, which updates riseOrderState first.
            currentFragment.dispatchResume();
        }
    }

    @Override
    public void toluate(Boolean loading) {
        // Only a true value does anything; the current child is resumed only if this fragment is
        // visible and the child is already resumed.
        if(loading){
            arrival.JetSelf.shammy().hula(true);
            if(visible
                          )
            {
                if(currentFragment != null && currentFragment.isResumed()){
                    currentFragment.dispatchResume();
                }

            }
        }
    }


    /**
     * Walks every page and calls setMode on its cached child, if any; isCurrent is true only for
     * currentKey. Example: with pages A, B, C and currentKey B, the calls are A(visible,false),
     * B(visible,true), C(visible,false). The parameter shadows the visible field.
     */
    public void updateFragmentVisibility(boolean visible) {
        for (int i = 0; i < pages.lanital(); i++) {
            for_.JetSelf page = pages.shammy(i);
            String key = page.backstairs(resemble.JetSelf.ventrodorsal("",""));
            if (fragmentCache != null && fragmentCache.get(key) != null) {
                boolean isCurrent = currentKey.equals(key);
                fragmentCache.get(key).setMode(visible, isCurrent);
            }
        }
    }

    public void refreshRightTips(){
        // Once this stored flag is set, a refresh only dismisses any open right tip.
        if(anger.ChairHand.laparotome().getBoolean(resemble.JetSelf.ventrodorsal("","") , false)){
            if(rightTips != null){
                rightTips.dismiss();
            }
            return;
        }


        if(rightTips != null
                &&currentFragment != null
                )
        {
            // The second right tip anchors to left_view in child view 2; if that view is missing,
            // the popup is dismissed and cleared.
            View address = currentFragment.findChildView(2);

            if(address != null) {

                View rootView = address.findViewById(R.id.left_view);
                rightTips.setTips(rootView, art.MainApplication.getResString(R.string.tips_title_quote4),miss.TipsPopup.DIRECTION_BOTTOM_LEFT);
                rightTips.setCallback(new activity.OnActionListener() {
                    @Override
                    public void onAction(int successBack) {
                        // Acting on this second tip ends the chain by dropping the popup.
                        rightTips.dismiss();
                        rightTips = null;
                    }
                });
                // Stored so that later refreshes take the early dismiss path.
                anger.ChairHand.laparotome().putBoolean(resemble.JetSelf.ventrodorsal("","") , true);
            }else{
                rightTips.dismiss();
                rightTips = null;
            }

        }



    }

    public void showRightTips(){
        // With the flag unset, this reads true, so the left tip is shown first, 200 ms later
        // through the tab strip, and the right tip waits for a later call.
        if(anger.ChairHand.laparotome().getBoolean(resemble.JetSelf.ventrodorsal("","") , true)){

            tabs.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLeftTips();
                }
            } ,200);

            return;
        }
        // A set flag means the first right tip has already been shown.
        if(anger.ChairHand.laparotome().getBoolean(resemble.JetSelf.ventrodorsal("","") , false)){
            return;
        }
        // No tip is shown until the current child has a presenter.
        if(currentFragment.getCurrentPresenter() == null){
            return;
        }

        // While a right popup exists, no new one is made; the first anchors to right_tips_layout
        // in child view 0, with a size from munich(80.0F, activity).
        if(rightTips == null)
        {
            View address = currentFragment.findChildView(0);

            if(address != null) {
                View rootView = address.findViewById(R.id.right_tips_layout);
                rightTips = new miss.TipsPopup(getActivity());
                rightTips.setup(rootView, art.MainApplication.getResString(R.string.tips_title_quote1),miss.TipsPopup.DIRECTION_RIGHT,infection.JetSelf.shamoy().munich(80.0F,getActivity()));
                rightTips.setCallback(new activity.OnActionListener() {
                    @Override
                    public void onAction(int successBack) {
                        // Acting on the first tip re-anchors the same popup through
                        // refreshRightTips instead of dismissing it.
                        refreshRightTips();
                    }
                });
                rightTips.show();
                anger.ChairHand.laparotome().putBoolean(resemble.JetSelf.ventrodorsal("","") , true);

            }
        }

    }

    public void showLeftTips(){
        // Returns once its flag is stored, so the left tip shows at most once per stored state.
        if(anger.ChairHand.laparotome().getBoolean(resemble.JetSelf.ventrodorsal("","") , false)){
            return;
        }

        if(currentFragment.getCurrentPresenter() == null){
            return;
        }
        if(leftTips == null
                &&currentFragment != null
                )
        {
            View address = currentFragment.findChildView(0);

            if(address != null) {
                leftTips = new miss.TipsPopup(getActivity());
                // Anchors directly to child view 0, pointing left, with a size from munich(120.0F,
                // activity).
                leftTips.setup(address, art.MainApplication.getResString(R.string.tips_title_quote2),miss.TipsPopup.DIRECTION_LEFT,infection.JetSelf.shamoy().munich(120.0F,getActivity()));
                leftTips.setCallback(new activity.OnActionListener() {
                    @Override
                    public void onAction(int successBack) {
                        leftTips.dismiss();
                        leftTips = null;
                    }
                });
                leftTips.show();


                // Recorded only after a successful show; a missing anchor leaves the flag unset so
                // a later call can try again.
                anger.ChairHand.laparotome().putBoolean(resemble.JetSelf.ventrodorsal("","") , true);
            }
        }


    }



    public final void setupPages() {
        pageLimit = inside.JetSelf.ventrodorsal();

        (pages = new position.JetSelf()).hulda(train.PageConfig.loadPages());
        tabs.setOnQuoteTabWidth();

        int pageCount = pages.lanital();
        // Every key gets a child, created with isSelected false, before the adapter exists, so the
        // adapter's creator normally just returns cached instances.
        fragmentCache = new HashMap<>();

        for (int i = 0; i < pageCount; i++) {
            String key = pages.shammy(i).getString(resemble.JetSelf.ventrodorsal("",""));
            getOrCreateFragment(key , false);
        }
        // With zero or one page, the tab strip is hidden and swiping is turned off.
        if(pages.lanital() <=1) {
            tabs.setVisibility(View.GONE);
            viewPager.setNoScroll(true);
        }else {
            viewPager.setNoScroll(false);
            tabs.setVisibility(View.VISIBLE);
        }


        pagerAdapter = new defensive.TabPagerAdapter(childManager, pages, new defensive.TabPagerAdapter.FragmentCreator() {
            @Override
            public court.BaseFragment create(String key,  int position) {
                // Falls back to creating and caching a child for any key the cache lacks.
                return getOrCreateFragment(key , false);
            }
        });

        viewPager.setAdapter(pagerAdapter);
        // Keeps every child attached; ViewPager treats values below 1 as 1.
        viewPager.setOffscreenPageLimit(pageCount);

        tabs.averageWidth = true;
        tabs.setViewPager(viewPager);
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (initialSelection) {
                    idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), new Bundle());
                }else{
                    idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), new Bundle());
                }
                // The tab click listener is set again on every scroll callback.
                tabs.setClickChangeListener(new QuoteTabLayout.OnTabClickListener() {
                    @Override
                    public void onTabClick(int position) {
                        idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), new Bundle());
                    }
                });
            }
            @Override
            public void onPageSelected(int position) {
                initialSelection = false;

                // The previously stored index is read before this selection overwrites it.
                int preItemIndex = anger.ChairHand.laparotome().getCountKey();

                if(position >= 0 && position < pages.lanital()) {
                    for_.JetSelf enumTag = pages.shammy(position);
                    currentKey = enumTag.backstairs(resemble.JetSelf.ventrodorsal("", ""));
                    // Because setupPages has already cached every key, the true flag only matters
                    // for a key that is not yet cached.
                    if (position == preItemIndex) {

                        currentFragment = getOrCreateFragment(currentKey, true);
                    } else {
                        currentFragment = getOrCreateFragment(currentKey, false);
                    }


                    if (listener != null) {
                        listener.onPageChanged(position);
                    }
                }
                // Stored even when the position is out of range, and later restored by setupPages.
                anger.ChairHand.laparotome().setCountKey(position);


                tabs.highlightTab(position);
            }
            @Override
            public void onPageScrollStateChanged(int pageState) {

                // State 0 is ViewPager.SCROLL_STATE_IDLE, so this fires once scrolling settles.
                if(pageState == 0){
                    idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), new Bundle());
                }
            }

        };
        viewPager.addOnPageChangeListener(pageListener);


        // Highlights the tab for the pager's current item before the stored index is applied.
        tabs.highlightTab(viewPager.getCurrentItem());
        // the pager tells no selection of the page it shows already
        if (viewPager.getCurrentItem() == anger.ChairHand.laparotome().getCountKey()) {
            pageListener.onPageSelected(viewPager.getCurrentItem());
        }
        // Restores the stored index; ViewPager clamps an out-of-range index to the valid page
        // range.
        viewPager.setCurrentItem(anger.ChairHand.laparotome().getCountKey());


    }



    public void setRiseOrder(boolean rise) {
        // Stores the flag, then resumes the current child so it can pick up the new order.
        riseOrderState = String.valueOf(rise);
        orphrey();
    }

    public void selectPage(int index) {
        if (viewPager != null) {
            // currentKey and currentFragment are set before setCurrentItem, so they stay correct
            // even when the index is already current and no selection event fires; nothing happens
            // before viewPager is bound.
            String key = pages.shammy(index).getString(resemble.JetSelf.ventrodorsal("", ""));
            currentKey = key;
            currentFragment = getOrCreateFragment(key, false);
            viewPager.setCurrentItem(index);
        }
    }



    public christian.QuoteTypeFragment getOrCreateFragment(String key , boolean isSelected) {

        if (fragmentCache == null) {
            fragmentCache = new HashMap<>();

        }

        // An existing child is returned whatever isSelected is, so pages that share a key share
        // one child.
        if (fragmentCache.containsKey(key)) {
            return fragmentCache.get(key);
        } else {
            christian.QuoteTypeFragment fragment = christian.QuoteTypeFragment.newInstance(key , isSelected);
            fragmentCache.put(key, fragment);
            return fragment;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Unlike the other forwards, this does not check the visible field; the child gets resume,
        // then selected, then visible.
        if(               isVisibleToUser)
        {
            arrival.JetSelf.shammy().helix();
            if(currentFragment != null){
                currentFragment.dispatchResume();
                currentFragment.dispatchSelected();
                currentFragment.dispatchVisible();
            }

        }
    }



}
