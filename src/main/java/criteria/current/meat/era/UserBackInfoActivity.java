/*
 * Drives a three-step work-order flow inside one activity: a list fragment, an edit page
 * (UserBackInfoFragment) and a detail page (UserBackDetailFragment), all declared in the layout
 * and looked up by id. Picking a list item opens the edit page and loads that item. The edit
 * page's detail callback opens the detail page read-only, while its right title button opens it
 * editable. Each step hides the current fragment, shows the next and rebinds the title bar
 * listener, so the left button and the hardware back key route by what currentFragment holds.
 */
package criteria.current.meat.era;

import accuse.actual.war.regularly.BackDetail;

import activity.OnBtnClickListener;

import android.view.KeyEvent;

import anger.OnItemCallback;

import hyh.ph.bn.R;

import java.util.ArrayList;

import pound.must.knowledge.similar.UserBackDetailFragment;
import pound.must.three.grandmother.UserBackInfoFragment;

import target.discipline.adult.meaning.UserBackListFragment;

/**
 * 用户回执工单
 */
public class UserBackInfoActivity extends shine.BaseFragmentActivity{

    public UserBackListFragment listFragment;
    public UserBackInfoFragment infoFragment1;
    public UserBackDetailFragment infoFragment2;
    /**
     * Passed to the detail fragment on every showInfoPage; the detail callback sets it to false
     * for viewing, and the edit page's right button sets it to true.
     */
    public boolean editable = false;
    /**
     * When true, leaving the detail page finishes the activity instead of returning to the edit
     * page.
     */
    public boolean finishOnBack = false;

    @Override
    public void switchFragment(court.BaseFragment fragment) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // Hides whatever currentFragment holds, shows the target and then records it as current,
        // so currentFragment must already be non-null before the first switch.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(currentFragment);
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
        currentFragment = fragment;
    }

    @Override
    public void bindFragments() {
        // Lookup must come first, since setContext is called on the looked-up fields.
        initFragments();

        listFragment.setContext(context);
        infoFragment2.setContext(context);
        infoFragment1.setContext(context);
    }


    /**
     * 初始化返回按钮  TitleBar
     */
    public final void initBackTitle() {
        if (!(currentFragment instanceof UserBackListFragment)) {
            switchFragment(listFragment);
        }

        titleBar.setAppTitle(R.string.kyc_userinfo_backinfo_apptitle1);
        // Replaces any listener installed by the edit or detail page, so the left button now
        // closes the activity.
        titleBar.setBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onBtnClick(int btnId) {
                if (btnId == R.id.title_left_btn) {
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kyc_userinfo_backinfo;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is always consumed here: on the detail page it finishes or returns to the
        // edit page depending on finishOnBack, on the edit page it returns to the list, and
        // anywhere else it finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment != null && currentFragment instanceof UserBackDetailFragment) {
                if (finishOnBack) {
                    finish();
                } else {
                    setupEditPage();
                }
            } else if (currentFragment != null && currentFragment instanceof UserBackInfoFragment) {
                initBackTitle();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化 Fragment 对象
     */
    public void initFragments() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        // Each lookup runs only while its field is null, so the calls from both initView and
        // bindFragments reuse the first result.
        if (listFragment == null) {
            listFragment = (UserBackListFragment) fragmentManager.findFragmentById(R.id.userBackListFragment);
        }

        if (infoFragment1 == null) {
            infoFragment1 = (UserBackInfoFragment) fragmentManager.findFragmentById(R.id.userBackInfoFragment1);
        }

        if (infoFragment2 == null) {
            infoFragment2 = (UserBackDetailFragment) fragmentManager.findFragmentById(R.id.userBackInfoFragment2);
        }
    }

    /**
     * 产看工单
     */
    public final void showInfoPage() {
         // The editable flag is pushed before the page is switched to and onShow runs.
         infoFragment2.setEditable(editable);

        switchFragment(infoFragment2);

         infoFragment2.onShow();
        // The detail page hides the right title button; setupEditPage is the path that uses it.
        titleBar.setRightButton(false);

        titleBar.setBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onBtnClick(int btnId) {
                if (btnId == R.id.title_left_btn) {
                    if (finishOnBack) {
                        finish();
                    } else {
                        setupEditPage();
                        if (infoFragment1 != null) {
                             infoFragment2.clear();
                        }
                    }
                }
            }
        });

    }

    @Override
    public void initView() {
        titleBar.setDividerView(false);
        initFragments();

         listFragment.setOnItemClickCallback(new OnItemCallback() {
            @Override
            public void onCallback(Object obj) {
                // Item clicks are ignored unless the list is the current fragment; the callback
                // object is cast to the Integer handed to loadData.
                if (currentFragment == listFragment) {
                    setupEditPage();
                     infoFragment1.resetView();
                     infoFragment1.loadData((Integer) obj);
                }
            }
        });

         infoFragment1.setOnDetailCallback(new overcome.OnDataCallback<ArrayList<BackDetail>>() {
            @Override
            public void onResult(ArrayList<BackDetail> backDetailList, int index) {
                // Acts only while the edit page is current: the detail page is switched to first,
                // then cleared and filled with the list and the selected index.
                if (currentFragment == infoFragment1) {
                    editable = false;
                    showInfoPage();
                     infoFragment2.clear();
                     infoFragment2.setData(backDetailList, index);
                }
            }
        });

         // Submit results from the detail page are received, but nothing is done with them.
         infoFragment2.setOnSubmitCallback(new OnItemCallback() {
            @Override
            public void onCallback(Object obj) {

            }
        });

        // Set before initBackTitle so that its instanceof check skips switchFragment, which needs
        // a fragment to hide.
        currentFragment = listFragment;
        initBackTitle();
    }

    public final void setupEditPage() {
        switchFragment(infoFragment1);
         infoFragment1.onShow();

        titleBar.rightButton.setTextColorValue(getResources().getColor(R.color.color_nav_font_p),
                getResources().getColor(R.color.color_nav_font_p));
        // On the edit page, the left button returns to the list and clears this page, and the
        // right button opens the detail page in edit mode.
        titleBar.setBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onBtnClick(int btnId) {
                if (btnId == R.id.title_left_btn) {
                    initBackTitle();
                    if (infoFragment1 != null) {
                         infoFragment1.clear();
                    }
                } else if (btnId == R.id.title_right_btn) {
                    // Set before showInfoPage so the detail page receives true before it is shown
                    // and startEdit is called.
                    editable = true;
                    showInfoPage();
                     infoFragment2.startEdit();
                }
            }
        });
    }
}
