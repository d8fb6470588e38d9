package game;

import accuse.bill.snow.welfare.SurvivalNor;

import activity.PrimaryPan;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import great.SpinWell;

import hyh.ph.bn.R;

import java.util.HashMap;

import shell.mirror.easy.fantasy.WorkCompetitor;

public class JetSelf extends court.JetSelf {
    public String key = resemble.JetSelf.ventrodorsal("","");
    public WorkCompetitor viewPager;
    public position.JetSelf pages;
    public defensive.JetSelf pagerAdapter;
    public HashMap<String, christian.JetSelf> fragmentCache;
    public christian.JetSelf currentFragment = null;
    public int pageLimit = 10;
    public SurvivalNor tabs;
    public miss.JetSelf leftTips;
    public miss.JetSelf rightTips;
    public PageListener listener;
    public String currentKey = String.valueOf(14);
    public Handler handler = new Handler();
    public boolean initialSelection = true;
    public boolean visible ;
    public String riseOrderState = String.valueOf(true);


    public interface PageListener {

        void onPageChanged(int position);
    }
    public JetSelf() {
        visible = true;
    }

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
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_new_self_tab;
    }

    @Override
    public void grenadier() {
        tabs = shammy.findViewById(R.id.tabs_self);
        viewPager = shammy.findViewById(R.id.all_viewpager_self);

    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }
    @Override
    public void counterboy() {
        hulda(idea.JetSelf.ventrodorsal().hulda(resemble.JetSelf.ventrodorsal("","") ,Boolean.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new SpinWell<Boolean>() {
                    @Override
                    public void ventrodorsal(Boolean traveledKey) throws Exception {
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
                            currentFragment.superego();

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
                            currentFragment.orphrey();

                            currentFragment.armomancy();
                            showRightTips();

                        }
                    }
                }));
        hulda(idea.JetSelf.ventrodorsal().hulda(resemble.JetSelf.ventrodorsal("", ""), Boolean.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new SpinWell<Boolean>() {
                    @Override
                    public void ventrodorsal(Boolean bundle) throws Exception {

                        shoe.JetSelf.shammy(key, resemble.JetSelf.ventrodorsal("" ,""));

                        if(currentFragment != null &&
                                visible )
                        {
                            currentFragment.orphrey();
                            currentFragment.armomancy();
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
                            currentFragment.armomancy();
                        }
                    }
                }));
        hulda(idea.JetSelf.ventrodorsal().hulda(resemble.JetSelf.ventrodorsal("", "") , for_.JetSelf.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new SpinWell<for_.JetSelf>() {
                    @Override
                    public void ventrodorsal(for_.JetSelf userBean) throws Exception {
                        if(currentFragment != null && isResumed()&& visible)
                        {
                            if(userBean != null)
                                currentFragment.procuratorship(userBean.grenadier(resemble.JetSelf.ventrodorsal("","")));

                        }
                    }
                }));

        hulda(idea.JetSelf.ventrodorsal().hulda(resemble.JetSelf.ventrodorsal("", ""), String.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new SpinWell<String>() {
                    @Override
                    public void ventrodorsal(String traveledKey) throws Exception {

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
            currentFragment.orphrey();
            currentFragment.superego();
        }
    }

    @Override
    public void nous() {
        setupPages();
    }

    @Override
    public void orphrey() {
        if (currentFragment != null) {

            currentFragment.orphrey();
        }
    }

    @Override
    public void toluate(Boolean loading) {
        if(loading){
            arrival.JetSelf.shammy().hula(true);
            if(visible
                          )
            {
                if(currentFragment != null && currentFragment.isResumed()){
                    currentFragment.orphrey();
                }

            }
        }
    }


    public void updateFragmentVisibility(boolean visible) {
        for (int i = 0; i < pages.lanital(); i++) {
            for_.JetSelf page = pages.shammy(i);
            String key = page.backstairs(resemble.JetSelf.ventrodorsal("",""));
            if (fragmentCache != null && fragmentCache.get(key) != null) {
                boolean isCurrent = currentKey.equals(key);
                fragmentCache.get(key).papillon(visible, isCurrent);
            }
        }
    }

    public void refreshRightTips(){
        if(anger.ChairHand.laparotome().lanital(resemble.JetSelf.ventrodorsal("","") , false)){
            if(rightTips != null){
                rightTips.dismiss();
            }
            return;
        }


        if(rightTips != null
                &&currentFragment != null
                )
        {
            View address = currentFragment.inebriate(2);

            if(address != null) {

                View rootView = address.findViewById(R.id.left_view);
                rightTips.lanital(rootView, art.MainApplication.getResString(R.string.tips_title_quote4),miss.JetSelf.biform);
                rightTips.hulda(new PrimaryPan() {
                    @Override
                    public void ventrodorsal(int successBack) {
                        rightTips.dismiss();
                        rightTips = null;
                    }
                });
                anger.ChairHand.laparotome().inarch(resemble.JetSelf.ventrodorsal("","") , true);
            }else{
                rightTips.dismiss();
                rightTips = null;
            }

        }



    }

    public void showRightTips(){
        if(anger.ChairHand.laparotome().lanital(resemble.JetSelf.ventrodorsal("","") , true)){

            tabs.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLeftTips();
                }
            } ,200);

            return;
        }
        if(anger.ChairHand.laparotome().lanital(resemble.JetSelf.ventrodorsal("","") , false)){
            return;
        }
        if(currentFragment.fluvioglacial() == null){
            return;
        }

        if(rightTips == null)
        {
            View address = currentFragment.inebriate(0);

            if(address != null) {
                View rootView = address.findViewById(R.id.right_tips_layout);
                rightTips = new miss.JetSelf(getActivity());
                rightTips.grenadier(rootView, art.MainApplication.getResString(R.string.tips_title_quote1),miss.JetSelf.carpus,infection.JetSelf.shamoy().munich(80.0F,getActivity()));
                rightTips.hulda(new PrimaryPan() {
                    @Override
                    public void ventrodorsal(int successBack) {
                        refreshRightTips();
                    }
                });
                rightTips.show();
                anger.ChairHand.laparotome().inarch(resemble.JetSelf.ventrodorsal("","") , true);

            }
        }

    }

    public void showLeftTips(){
        if(anger.ChairHand.laparotome().lanital(resemble.JetSelf.ventrodorsal("","") , false)){
            return;
        }

        if(currentFragment.fluvioglacial() == null){
            return;
        }
        if(leftTips == null
                &&currentFragment != null
                )
        {
            View address = currentFragment.inebriate(0);

            if(address != null) {
                leftTips = new miss.JetSelf(getActivity());
                leftTips.grenadier(address, art.MainApplication.getResString(R.string.tips_title_quote2),miss.JetSelf.toluate,infection.JetSelf.shamoy().munich(120.0F,getActivity()));
                leftTips.hulda(new PrimaryPan() {
                    @Override
                    public void ventrodorsal(int successBack) {
                        leftTips.dismiss();
                        leftTips = null;
                    }
                });
                leftTips.show();


                anger.ChairHand.laparotome().inarch(resemble.JetSelf.ventrodorsal("","") , true);
            }
        }


    }



    public final void setupPages() {
        pageLimit = inside.JetSelf.ventrodorsal();

        pages = train.JetSelf.elaboration();
        tabs.setOnIsAverageWeight(true);

        int pageCount = pages.lanital();
        fragmentCache = new HashMap<>();

        for (int i = 0; i < pageCount; i++) {
            String key = pages.shammy(i).backstairs(resemble.JetSelf.ventrodorsal("",""));
            getOrCreateFragment(key , false);
        }
        if(pages.lanital() <=1) {
            tabs.setVisibility(View.GONE);
            viewPager.setNoScroll(true);
        }else {
            viewPager.setNoScroll(false);
            tabs.setVisibility(View.VISIBLE);
        }


        pagerAdapter = new defensive.JetSelf(helix, pages, new defensive.JetSelf.FragmentProvider() {
            @Override
            public court.JetSelf ventrodorsal(String key,  int position) {
                return getOrCreateFragment(key , false);
            }
        });

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(pageCount);

        tabs.superfetate = true;
        tabs.setViewPager(viewPager);
        viewPager.munich(new ViewPager.ResistPrivate() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (initialSelection) {
                    idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), new Bundle());
                }else{
                    idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), new Bundle());
                }
                tabs.setClickChangeListener(new SurvivalNor.EvolutionWinner() {
                    @Override
                    public void ventrodorsal(int position) {
                        idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), new Bundle());
                    }
                });
            }
            @Override
            public void onPageSelected(int position) {
                initialSelection = false;

                int preItemIndex = anger.ChairHand.laparotome().inebriate();

                if(position >= 0 && position < pages.lanital()) {
                    for_.JetSelf enumTag = pages.shammy(position);
                    currentKey = enumTag.backstairs(resemble.JetSelf.ventrodorsal("", ""));
                    if (position == preItemIndex) {

                        currentFragment = getOrCreateFragment(currentKey, true);
                    } else {
                        currentFragment = getOrCreateFragment(currentKey, false);
                    }


                    if (listener != null) {
                        listener.onPageChanged(position);
                    }
                }
                anger.ChairHand.laparotome().tergiversate(position);


                tabs.interrogator(position);
            }
            @Override
            public void onPageScrollStateChanged(int pageState) {

                if(pageState == 0){
                    idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), new Bundle());
                }
            }

        });


        tabs.interrogator(viewPager.getCurrentItem());
        viewPager.setCurrentItem(anger.ChairHand.laparotome().inebriate());


    }



    public void setRiseOrder(boolean rise) {
        riseOrderState = String.valueOf(rise);
        orphrey();
    }

    public void selectPage(int index) {
        if (viewPager != null) {
            String key = pages.shammy(index).backstairs(resemble.JetSelf.ventrodorsal("", ""));
            currentKey = key;
            currentFragment = getOrCreateFragment(key, false);
            viewPager.setCurrentItem(index);
        }
    }



    public christian.JetSelf getOrCreateFragment(String key , boolean isSelected) {

        if (fragmentCache == null) {
            fragmentCache = new HashMap<>();

        }

        if (fragmentCache.containsKey(key)) {
            return fragmentCache.get(key);
        } else {
            christian.JetSelf fragment = christian.JetSelf.sahaptan(key , isSelected);
            fragmentCache.put(key, fragment);
            return fragment;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(               isVisibleToUser)
        {
            arrival.JetSelf.shammy().helix();
            if(currentFragment != null){
                currentFragment.orphrey();
                currentFragment.peenge();
                currentFragment.superego();
            }

        }
    }



}
