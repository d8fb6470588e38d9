/*
 * Shows three community tabs in a ViewPager, each backed by a fragment that getFragment creates
 * once per tab key and caches. tabAt maps a page position to a key, and selectTab maps a key back
 * to a position. A page change runs updateTabs for styling and the tip check, and sets
 * currentFragment, which onRefresh forwards to. initView reads the starting tab from the
 * arguments. initData must then create dataLoader before any tab update, because checkVipStatus
 * and hideVipStatus use it. The tip flag vipStatus is cached in this fragment and posted to
 * EventHub whenever a request changes it.
 */
package translate;

import activity.ButtonClickListener;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import childbirth.digs.AppState;

import hyh.ph.bn.R;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import paint.educational.original.sake.MainActivity;

public class CommunityManagementFragment extends court.BaseFragment implements View.OnClickListener {

    public String defaultTab = resemble.StringDecoder.decode("", "");
    public String selectedTab = resemble.StringDecoder.decode("", "");
    public court.BaseFragment currentFragment = null;
    /**
     * Maps a tab key to its fragment instance, shared by the pager adapter, selectTab and
     * onPageSelected.
     */
    public ConcurrentHashMap<String, court.BaseFragment> fragmentCache = new ConcurrentHashMap<>();

    public TextView timeSelectText;
    public RelativeLayout timeSelectLayout;
    public View timeSelectView;
    public TextView answersSelectText;
    public RelativeLayout answersSelectLayout;
    public View answersSelectView;
    public TextView myQuestionSelectText;
    public RelativeLayout myQuestionSelectLayout;
    public View myQuestionSelectView;
    public View communityQuestionView;
    public ViewPager viewPager;
    /**
     * A value of 1 means the tip marker is shown. It starts at 0 and is updated only by the two
     * tip-status requests.
     */
    public int vipStatus;
    public View myQuestionTips;
    public afternoon.CommunityRequest dataLoader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_management;
    }

    public static CommunityManagementFragment newInstance(String selectedTab) {
        CommunityManagementFragment fragment = new CommunityManagementFragment();
        Bundle args = new Bundle();
        // Stores the chosen tab under the same decoded key that initView reads back.
        args.putString(resemble.StringDecoder.decode("", ""), selectedTab);
        fragment.setArguments(args);
        return fragment;
    }

    public CommunityManagementFragment() {
        vipStatus = 0;
    }


    @Override
    public void initView() {
        // With no arguments, selectedTab keeps its field initializer value.
        if (getArguments() != null) {
            selectedTab = getArguments().getString(resemble.StringDecoder.decode("", ""));
        }

        timeSelectText = rootView.findViewById(R.id.tvTimeSelect);
        timeSelectLayout = rootView.findViewById(R.id.rlTimeSelect);
        timeSelectView = rootView.findViewById(R.id.viewTimeSelect);
        answersSelectText = rootView.findViewById(R.id.tvAnswersSelect);
        answersSelectLayout = rootView.findViewById(R.id.rlAnswersSelect);
        answersSelectView = rootView.findViewById(R.id.viewAnswersSelect);
        myQuestionSelectText = rootView.findViewById(R.id.tvMyQuestionSelect);
        myQuestionSelectLayout = rootView.findViewById(R.id.rlMyQuestionSelect);
        myQuestionSelectView = rootView.findViewById(R.id.viewMyQuestionSelect);
        timeSelectText.setOnClickListener(this);
        answersSelectText.setOnClickListener(this);
        myQuestionSelectText.setOnClickListener(this);
        communityQuestionView = rootView.findViewById(R.id.community_question_view);
        communityQuestionView.setOnClickListener(this);
        myQuestionTips = rootView.findViewById(R.id.myQuestionTips);
        viewPager = rootView.findViewById(R.id.view_page);
        // A limit of 3 covers all three pages, so none of them is torn down while this fragment is
        // shown.
        viewPager.setOffscreenPageLimit(3);
        QuestionPagerAdapter pagerAdapter = new QuestionPagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both swipes and setCurrentItem calls that change the page arrive here, so tab
                // styling and currentFragment follow the visible page.
                CommunityManagementFragment.this.updateTabs(tabAt(position));
                CommunityManagementFragment.this.currentFragment = getFragment(tabAt(position));
            }
        });
    }

    public void selectTab(String tabKey) {
        // Known keys move to page 0, 1 or 2. An unknown key leaves the page as it is, but
        // currentFragment still becomes whatever getFragment returns for it, which may be null.
        if (tabKey.equals(resemble.StringDecoder.decode("", ""))) {
            viewPager.setCurrentItem(0);
        } else if (tabKey.equals(resemble.StringDecoder.decode("", ""))) {
            viewPager.setCurrentItem(1);
        } else if (tabKey.equals(resemble.StringDecoder.decode("", ""))) {
            viewPager.setCurrentItem(2);
        }
        currentFragment = getFragment(tabKey);
    }

    @Override
    public void initData() {
        // Created before selectTab and updateTabs because the tip checks they trigger call
        // dataLoader. updateTabs is also called directly, since ViewPager does not fire
        // onPageSelected when setCurrentItem targets the page already shown.
        dataLoader = new afternoon.CommunityRequest(getActivity());
        selectTab(selectedTab);
        updateTabs(selectedTab);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 317 matches the login opened from the question button below. Any of these
        // codes or result codes refreshes the current tab.
        if (requestCode == 317 || requestCode == 310 ||
                resultCode == 200 || resultCode == 316) {
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvTimeSelect) {
            viewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.tvAnswersSelect) {
            viewPager.setCurrentItem(1);
        } else if (v.getId() == R.id.tvMyQuestionSelect) {
            viewPager.setCurrentItem(2);
        } else if (v.getId() == R.id.community_question_view) {
            // Account type 1 opens the question form. Type 2 asks for confirmation and then
            // switches MainActivity to another tab. Any other type opens login with request code
            // 317, which onActivityResult answers with a refresh.
            if(anger.AccountManager.getInstance().getAccountType()==1) {
                anger.JetSelf.openRaceFormer(activity,0,"");
            }else if(anger.AccountManager.getInstance().getAccountType()==2){
                negative.DialogUtils.showConfirm(activity, art.ResUtils.getString(R.string.change_real_account_title), art.ResUtils.getString(R.string.btn_change_trade_real),
                        new ButtonClickListener() {
                    @Override
                    public void onButtonClick(int pos) {
                                // MainActivity is looked up in the activity stack by its simple
                                // class name plus AppState.mainNum; if it is not found, the
                                // confirm does nothing.
                                MainActivity homeActivity=(MainActivity) minister.ActivityStack.find(MainActivity.class.getSimpleName() +AppState.mainNum);
                                if(homeActivity!=null){
                                    homeActivity.switchTab(resemble.StringDecoder.decode("", ""),"");
                                    homeActivity.refreshState();
                                }

                    }
                });
            }else{
                anger.Navigator.openLogin(activity, 317,2);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the current page is refreshed and the tip marker
        // is re-checked.
        if (hidden == false) {
            onRefresh();
            checkVipStatus();
        }
    }

    public final void onRefresh() {
        // Only the two known fragment types are refreshed. Any exception from their refresh is
        // caught and dropped.
        try {
            if (currentFragment != null && currentFragment instanceof thing.CommunityItemFragment) {
                thing.CommunityItemFragment fragment = (thing.CommunityItemFragment) currentFragment;
                fragment.onRefresh();
            } else if (currentFragment != null && currentFragment instanceof region.CommunityFragment) {
                if (currentFragment != null && currentFragment instanceof region.CommunityFragment) {
                    region.CommunityFragment fragment = (region.CommunityFragment) currentFragment;
                    fragment.onRefresh();
                }
            }
        } catch (Exception e) {

        }
    }

    public final String tabAt(int position) {
        // Positions 0 to 2 return the three tab keys; any other position falls through to a
        // default decoded key.
        if (position == 0) {
            return resemble.StringDecoder.decode("", "");
        } else if (position == 1) {
            return resemble.StringDecoder.decode("", "");
        } else if (position == 2) {
            return resemble.StringDecoder.decode("", "");
        }
        return resemble.StringDecoder.decode("", "");
    }

    // fragments are created once per tab key and reused afterwards
    public final court.BaseFragment getFragment(String tabKey) {
        // A cache hit returns the same instance, so the adapter and currentFragment always point
        // at one object per key.
        if (fragmentCache.containsKey(tabKey)) {
            return fragmentCache.get(tabKey);
        }

        // The first key gets a CommunityItemFragment and the other two get a CommunityFragment,
        // each given the key. An empty or unmatched key returns null and is not cached.
        if (!TextUtils.isEmpty(tabKey) && tabKey.equals(resemble.StringDecoder.decode("", ""))) {
            thing.CommunityItemFragment fragment = thing.CommunityItemFragment.newInstance(tabKey);
            fragmentCache.put(tabKey, fragment);
            return fragment;
        } else if (!TextUtils.isEmpty(tabKey) && tabKey.equals(resemble.StringDecoder.decode("", ""))) {
            region.CommunityFragment fragment = region.CommunityFragment.newInstance(tabKey);
            fragmentCache.put(tabKey, fragment);
            return fragment;
        } else if (!TextUtils.isEmpty(tabKey) && tabKey.equals(resemble.StringDecoder.decode("", ""))) {
            region.CommunityFragment fragment = region.CommunityFragment.newInstance(tabKey);
            fragmentCache.put(tabKey, fragment);
            return fragment;
        }
        return null;
    }

    public void checkVipStatus() {
        // When the flag is already 1 the marker is shown without a request; otherwise the server
        // is asked via getTipStatus.
        if (vipStatus == 1) {
            myQuestionTips.setVisibility(View.VISIBLE);
        } else {
            dataLoader.getTipStatus(getActivity(), 1, new anger.RequestCallback() {
                @Override
                public void onSuccess(Object object) {
                    // optInt yields 0 when the field is absent, so a reply without it hides the
                    // marker and posts false. A null reply changes nothing.
                    JSONObject status = (JSONObject) object;
                    if (status != null) {
                        vipStatus = status.optInt(resemble.StringDecoder.decode("", ""));
                        if (vipStatus == 1) {
                            myQuestionTips.setVisibility(View.VISIBLE);
                            idea.EventHub.getInstance().post(resemble.StringDecoder.decode("", ""), true);
                        } else {
                            myQuestionTips.setVisibility(View.GONE);
                            idea.EventHub.getInstance().post(resemble.StringDecoder.decode("", ""), false);
                        }
                    }
                }


                // On failure, vipStatus and the marker stay as they were.
                @Override
                public void onFailure(String code, String message) {

                }
            });
        }
    }

    public void hideVipStatus() {
        // Mirrors checkVipStatus: with the flag already 0 it only hides the marker. Otherwise the
        // flag is cleared on the server, and the local state changes only after that request
        // succeeds.
        if (vipStatus == 0) {
            myQuestionTips.setVisibility(View.GONE);
        } else {
            dataLoader.clearTipStatus(getActivity(), new anger.RequestCallback() {
                @Override
                public void onSuccess(Object object) {
                    vipStatus = 0;
                    myQuestionTips.setVisibility(View.GONE);
                    idea.EventHub.getInstance().post(resemble.StringDecoder.decode("", ""), false);
                }

                @Override
                public void onFailure(String code, String message) {

                }
            });
        }
    }

    public void updateTabs(String tab) {
        // Every tab is first reset to the plain colour, normal typeface and hidden underline, and
        // then at most one is highlighted. An unmatched key leaves all three plain and does not
        // touch communityQuestionView.
        selectedTab = tab;
        timeSelectText.setTextColor(getResources().getColor(R.color.color_c));
        answersSelectText.setTextColor(getResources().getColor(R.color.color_c));
        myQuestionSelectText.setTextColor(getResources().getColor(R.color.color_c));

        timeSelectText.setTypeface(Typeface.DEFAULT);
        answersSelectText.setTypeface(Typeface.DEFAULT);
        myQuestionSelectText.setTypeface(Typeface.DEFAULT);

        timeSelectView.setVisibility(View.GONE);
        answersSelectView.setVisibility(View.GONE);
        myQuestionSelectView.setVisibility(View.GONE);

        if (tab.equals(resemble.StringDecoder.decode("", ""))) {
            timeSelectText.setTypeface(Typeface.DEFAULT_BOLD);
            timeSelectText.setTextColor(getResources().getColor(R.color.color_b));
            // The question button is hidden only on this tab, and this tab checks the tip status
            // instead of clearing it.
            communityQuestionView.setVisibility(View.GONE);
            timeSelectView.setVisibility(View.VISIBLE);
            checkVipStatus();
        } else if (tab.equals(resemble.StringDecoder.decode("", ""))) {
            myQuestionSelectText.setTypeface(Typeface.DEFAULT_BOLD);
            myQuestionSelectText.setTextColor(getResources().getColor(R.color.color_b));
            communityQuestionView.setVisibility(View.VISIBLE);
            myQuestionSelectView.setVisibility(View.VISIBLE);
            // Opening this tab clears the tip flag, both locally and on the server.
            hideVipStatus();
        } else if (tab.equals(resemble.StringDecoder.decode("", ""))) {
            answersSelectText.setTypeface(Typeface.DEFAULT_BOLD);
            answersSelectText.setTextColor(getResources().getColor(R.color.color_b));
            communityQuestionView.setVisibility(View.VISIBLE);
            answersSelectView.setVisibility(View.VISIBLE);
            checkVipStatus();
        }
    }

    /**
     * Has exactly three pages. getItem goes through getFragment, so the pager shows the cached
     * instances rather than new ones.
     */
    public class QuestionPagerAdapter extends FragmentPagerAdapter {

            public FragmentManager  fragmentManager;

        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }



        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(tabAt(position));
        }
    }

}
