package law.soft.mortgage.whether;

import accuse.bill.snow.welfare.TabStrip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import file.UiExecutor;

import helicopter.manager.form.eat.TitleBar;

import hyh.ph.bn.R;

import java.util.HashMap;

import shell.mirror.easy.fantasy.NoScrollViewPager;

public class QuoteSelfAddActivity extends conflict.BaseActivity {
    public defensive.CodePagerAdapter pagerAdapter;
    public TabStrip tabs;
    public NoScrollViewPager viewPager;
    public position.CodeList tabList;
    public HashMap<String, compose.QuoteListFragment> fragments;

    public compose.QuoteListFragment currentFragment = null;
    public String currentCode = resemble.StringCodec.decode("", "");
    public View popBackgroundLayout;

    @Override
    public void initData() {
        codeStore = new train.CodeStore();
        inside.QuoteInitializer.init();
        tabList = new position.CodeList();
        position.CodeList tabList1 = train.CodeStore.getCodeList();

        for (int i = 0; i < tabList1.size(); i++) {
            String code = tabList1.get(i).getString(resemble.StringCodec.decode("", ""));
            if (code.equals(resemble.StringCodec.decode("", "")) ||
                    code.equals(resemble.StringCodec.decode("", ""))) {
                continue;
            }
            tabList.add(tabList1.get(i));
        }
        fragments = new HashMap<String, compose.QuoteListFragment>();
        if(tabList.get(0) != null){
            currentCode = tabList.get(0).getString(resemble.StringCodec.decode("", ""));
        }

        currentFragment = (compose.QuoteListFragment.newInstance(currentCode, true));
        fragments.put("" + currentCode, currentFragment);
        if (tabList.size() <= 1) {
            tabs.setVisibility(View.GONE);
            viewPager.setNoScroll(true);
        } else {
            viewPager.setNoScroll(false);
            tabs.setVisibility(View.VISIBLE);
        }
        pagerAdapter = new defensive.CodePagerAdapter(
                fragmentManager,
                tabList,
                new defensive.CodePagerAdapter.FragmentCreator() {

                    @Override
                    public court.BaseFragment create(String code, int position) {
                        return getFragmentFor(QuoteSelfAddActivity.this, code);
                    }
                }
        );
        viewPager.setAdapter(pagerAdapter);
        tabs.setOnIsAverageWeight(true);
        tabs.setViewPager(viewPager);
        viewPager.setOffscreenPageLimit(tabList.size());
        viewPager.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (position >= 0 && position < tabList.size()) {
                    for_.ParamsBean codeBean = tabList.get(position);

                    currentCode = codeBean.getString(resemble.StringCodec.decode("", ""));
                    currentFragment = getFragmentFor(QuoteSelfAddActivity.this, currentCode);
                    UiExecutor.getInstance().execute(
                            new Runnable() {
                                @Override
                                public void run() {
                                    refreshData();
                                }
                            });

                }
                tabs.selectTab(position);

            }
        });
        tabs.selectTab(0);

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        quietly.UserDataManager.getInstance().reloadUserInfo();
        quietly.UserDataManager.getInstance().reloadAccountInfo();
        quietly.UserDataManager.getInstance().reloadSettings();
        east.QuoteClient.getInstance().reconnect();
        if(resultCode == 120){
            setResult(120);
            finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCurrentFragment();
    }

    public train.CodeStore codeStore;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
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
                .toEventObservable(resemble.StringCodec.decode("", ""), for_.ParamsBean.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new great.SpinWell<for_.ParamsBean>() {
                    @Override
                    public void ventrodorsal(for_.ParamsBean eventbusBean) throws Exception {
                        refreshCurrentFragment();
                    }
                }));
        addDisposable(idea.RxBus.getInstance()
                .toEventObservable(resemble.StringCodec.decode("", ""), for_.ParamsBean.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new great.SpinWell<for_.ParamsBean>() {
                    @Override
                    public void ventrodorsal(for_.ParamsBean eventbusBean) throws Exception {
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

    public void dispatchDetail(for_.ParamsBean eventbusBean) {
        if(currentFragment != null && currentFragment.isResumed()){
            currentFragment.handleDetail(eventbusBean);
        }
    }

    /**
     * 刷新当前fragment
     */
    public void refreshCurrentFragment() {
        if (currentFragment != null && visible) {
            currentFragment.refresh();
            refreshData();
        }
    }

    @Override
    public void initView() {
        tabs = ((TabStrip) findViewById(R.id.tabs));
        viewPager = ((NoScrollViewPager) findViewById(R.id.viewpager));
        popBackgroundLayout = findViewById(R.id.popBackgroundLayout);
        titleBar = (TitleBar) findViewById(R.id.common_title_bar);
        titleBar.setAppTitle(art.ResUtils.getString(R.string.quote_title_add_product));
        titleBar.setLeftResource(R.mipmap.a_nav_back, 0);
    }


    public final compose.QuoteListFragment getFragment(String code) {
        if (fragments.containsKey("" + code)) {
            return fragments.get("" + code);
        } else {
            compose.QuoteListFragment fragment = compose.QuoteListFragment.newInstance(code, false);
            fragments.put("" + code, fragment);
            return fragment;
        }
    }

    public static compose.QuoteListFragment getFragmentFor(QuoteSelfAddActivity activity, String paramsString) {
        compose.QuoteListFragment fragment = activity.getFragment(paramsString);
        return fragment;
    }

    @Override
    public void refreshData() {
        east.QuoteClient.getInstance().subscribe(glance.TopicFactory.getInstance().create(currentCode));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quote_self_add;
    }
}
