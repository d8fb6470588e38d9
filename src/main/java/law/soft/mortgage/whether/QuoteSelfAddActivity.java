/*
 * Shows quote fragments in a tabbed pager, one per page code. initData loads the page list, drops
 * entries whose code matches either of two decoded values, takes the first code as current and
 * builds the pager. The pager gets its fragments through getFragmentFor, which reads from the
 * fragments map, so the pager and the page listener share the same instances. Selecting a page
 * updates currentCode and currentFragment, then posts a selection update. onResume and four bus
 * events refresh the current fragment while the screen is in the foreground, and a fifth bus event
 * is forwarded to the fragment only while it is resumed.
 */
package law.soft.mortgage.whether;

import accuse.bill.snow.welfare.TabStripLayout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import file.TaskPoster;

import helicopter.manager.form.eat.TitleBar;

import hyh.ph.bn.R;

import java.util.HashMap;

import shell.mirror.easy.fantasy.QuoteViewPager;

public class QuoteSelfAddActivity extends conflict.BaseActivity {
    public defensive.TabPagerAdapter pagerAdapter;
    public TabStripLayout tabs;
    public QuoteViewPager viewPager;
    public position.ItemList tabList;
    public HashMap<String, focus.QuoteFragment> fragments;

    public focus.QuoteFragment currentFragment = null;
    public String currentCode = resemble.StringCodec.decode("", "");
    public View popBackgroundLayout;

    @Override
    public void initData() {
        codeStore = new train.PageConfig();
        inside.PageSetup.init();
        tabList = new position.ItemList();
        position.ItemList tabList1 = train.PageConfig.loadPages();

        for (int i = 0; i < tabList1.size(); i++) {
            // The code read here must be non-null, or the equals call below throws a
            // NullPointerException.
            String code = tabList1.get(i).getString(resemble.StringCodec.decode("", ""));
            if (code.equals(resemble.StringCodec.decode("", "")) ||
                    code.equals(resemble.StringCodec.decode("", ""))) {
                continue;
            }
            // Only entries that pass the filter become tabs, so tab positions index tabList, not
            // the loaded list.
            tabList.add(tabList1.get(i));
        }
        fragments = new HashMap<String, focus.QuoteFragment>();
        // If the first entry is null, currentCode keeps its initial decoded value.
        if(tabList.get(0) != null){
            currentCode = tabList.get(0).getString(resemble.StringCodec.decode("", ""));
        }

        // This first fragment is created with true; getFragment creates later ones with false and
        // returns the cached one for this code, so it is the only instance built with true.
        currentFragment = (focus.QuoteFragment.newInstance(currentCode, true));
        // Prefixing with the empty string makes keys from a null code become "null", so the map
        // never holds a null key; getFragment uses the same form.
        fragments.put("" + currentCode, currentFragment);
        // With zero or one tab, the strip is hidden and swiping is turned off.
        if (tabList.size() <= 1) {
            tabs.setVisibility(View.GONE);
            viewPager.setNoScroll(true);
        } else {
            viewPager.setNoScroll(false);
            tabs.setVisibility(View.VISIBLE);
        }
        pagerAdapter = new defensive.TabPagerAdapter(
                fragmentManager,
                tabList,
                new defensive.TabPagerAdapter.FragmentCreator() {

                    @Override
                    public court.BaseFragment create(String code, int position) {
                        // The adapter asks for fragments by code, and the cache serves them, so it
                        // never creates a second instance for a cached code.
                        return getFragmentFor(QuoteSelfAddActivity.this, code);
                    }
                }
        );
        viewPager.setAdapter(pagerAdapter);
        tabs.setOnIsAverageWeight(true);
        tabs.setViewPager(viewPager);
        // The offscreen limit equals the tab count, so every page stays alive; for example, 5 tabs
        // give a limit of 5.
        viewPager.setOffscreenPageLimit(tabList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The range check keeps a stray position from indexing past tabList; the tab strip
                // is still synced below.
                if (position >= 0 && position < tabList.size()) {
                    for_.DataItem codeBean = tabList.get(position);

                    currentCode = codeBean.getString(resemble.StringCodec.decode("", ""));
                    currentFragment = getFragmentFor(QuoteSelfAddActivity.this, currentCode);
                    // Handed to TaskPoster instead of running inside the page-change callback.
                    TaskPoster.getInstance().post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    updateSelectedState();
                                }
                            });

                }
                tabs.setCurrentTab(position);

            }
        });
        // Starts on the first tab; currentCode was set from the same entry in initData.
        tabs.setCurrentTab(0);

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The shared data refreshes run after every result, whatever its code; only 120 is
        // forwarded to the caller and closes the screen.
        quietly.DataRefresher.getInstance().reload();
        quietly.DataRefresher.getInstance().update();
        quietly.DataRefresher.getInstance().sync();
        east.SelectionManager.getInstance().refresh();
        if(resultCode == 120){
            setResult(120);
            finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Catches up on refreshes that refreshCurrentFragment skipped while the screen was not in
        // the foreground.
        refreshCurrentFragment();
    }

    public train.PageConfig codeStore;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        // Each subscription is passed to addDisposable; four of them refresh the current fragment
        // and one forwards its event.
        addDisposable(idea.RxBus.getInstance()
                .toObservable(resemble.StringCodec.decode("", ""), Bundle.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new great.SpinWell<Bundle>() {
                    @Override
                    public void ventrodorsal(Bundle bundle) throws Exception {
                        refreshCurrentFragment();
                    }
                }));
        addDisposable(idea.RxBus.getInstance()
                .toObservable(resemble.StringCodec.decode("", ""), Bundle.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new great.SpinWell<Bundle>() {
                    @Override
                    public void ventrodorsal(Bundle paramsBundle) throws Exception {
                        refreshCurrentFragment();
                    }
                }));
        addDisposable(idea.RxBus.getInstance()
                .toEventObservable(resemble.StringCodec.decode("", ""), for_.DataItem.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new great.SpinWell<for_.DataItem>() {
                    @Override
                    public void ventrodorsal(for_.DataItem eventbusBean) throws Exception {
                        refreshCurrentFragment();
                    }
                }));
        addDisposable(idea.RxBus.getInstance()
                .toEventObservable(resemble.StringCodec.decode("", ""), for_.DataItem.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new great.SpinWell<for_.DataItem>() {
                    @Override
                    public void ventrodorsal(for_.DataItem eventbusBean) throws Exception {
                        // Null events are ignored, so dispatchDetail always gets a value.
                        if (eventbusBean != null) {
                            dispatchDetail(eventbusBean);
                        }
                    }
                }));
        addDisposable(idea.RxBus.getInstance()
                .toObservable(resemble.StringCodec.decode("", ""), Bundle.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new great.SpinWell<Bundle>() {
                    @Override
                    public void ventrodorsal(Bundle paramsBundle) throws Exception {
                        refreshCurrentFragment();
                    }
                }));
    }

    public void dispatchDetail(for_.DataItem eventbusBean) {
        // Events that arrive while the fragment is not resumed are dropped, not queued.
        if(currentFragment != null && currentFragment.isResumed()){
            currentFragment.onPageEvent(eventbusBean);
        }
    }

    /**
     * 刷新当前fragment
     */
    public void refreshCurrentFragment() {
        // Skipped when there is no fragment or the screen is not in the foreground; onResume then
        // refreshes it.
        if (currentFragment != null && foreground) {
            currentFragment.refresh();
            updateSelectedState();
        }
    }

    @Override
    public void initView() {
        tabs = ((TabStripLayout) findViewById(R.id.tabs));
        viewPager = ((QuoteViewPager) findViewById(R.id.viewpager));
        popBackgroundLayout = findViewById(R.id.popBackgroundLayout);
        titleBar = (TitleBar) findViewById(R.id.common_title_bar);
        titleBar.setAppTitle(art.ResUtils.getString(R.string.quote_title_add_product));
        titleBar.setLeftResource(R.mipmap.a_nav_back, 0);
    }


    public final focus.QuoteFragment getFragment(String code) {
        // Lazy cache: an unseen code gets a new fragment created with false, stored under the same
        // prefixed key.
        if (fragments.containsKey("" + code)) {
            return fragments.get("" + code);
        } else {
            focus.QuoteFragment fragment = focus.QuoteFragment.newInstance(code, false);
            fragments.put("" + code, fragment);
            return fragment;
        }
    }

    public static focus.QuoteFragment getFragmentFor(QuoteSelfAddActivity activity, String paramsString) {
        focus.QuoteFragment fragment = activity.getFragment(paramsString);
        return fragment;
    }

    @Override
    public void updateSelectedState() {
        // Looks up the registry entry for currentCode and hands it to SelectionManager, so the
        // selection follows the shown tab.
        east.SelectionManager.getInstance().select(glance.PageRegistry.getInstance().findByKey(currentCode));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quote_self_add;
    }
}
