/*
 * Hosts a two-step card flow. The first card fragment collects files for upload, the activity then
 * switches to the second card with those files, and it finishes when the second card reports
 * completion. Both fragments come from the layout and are found by id in ensureCardFragments,
 * which initView and onRefresh call before touching them. Switching only hides and shows fragments
 * while tracking currentFragment. The back key and the title bar's left button return from card
 * two to card one, and close the screen from card one.
 */
package three.percentage.hear.yellow;

import accuse.bill.append.meaning.SecondCardFragment;

import activity.OnBtnClickListener;

import android.view.KeyEvent;

import anger.ResultCallback;

import helicopter.manager.law.remaining.UploadFileInfo;

import hyh.ph.bn.R;

import java.util.ArrayList;

import law.response.card.honey.IdCardUploadFragment;

/**
 *  两卡合一界面
 */
public class UserInfoCardActivity extends shine.BaseFragmentActivity {

    /**
     * 卡片一
     */
    public IdCardUploadFragment cardFragment1;
    /**
     * 卡片二
     */
    public SecondCardFragment cardFragment2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kyc_userinfo_card;
    }

    @Override
    public void initData() {
    }

    @Override
    public void switchFragment(court.BaseFragment fragment) {
        // fragmentManager is fetched lazily because this may run before ensureCardFragments has
        // set it.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // 开启一个Fragment事务
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏当前的fragment
        transaction.hide(currentFragment);
        // 把需要切换的fragment添加并切换
        transaction.show(fragment);
        transaction.commit();
        // onKeyDown, showCardOne and the upload callback all read currentFragment to decide which
        // card is on screen.
        currentFragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Resolves both fields first, so they are filled before refreshData is passed to each
        // card.
        ensureCardFragments();

        cardFragment1.refresh(refreshData);
        cardFragment2.refresh(refreshData);
    }

    /**
     * 初始化所有的fragment
     */
    public void ensureCardFragments() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // Each field is looked up only while it is null, so repeated calls reuse the same
        // instances.
        if (cardFragment1 == null) {
            cardFragment1 = (IdCardUploadFragment) fragmentManager.findFragmentById(R.id.userCardFragment1);
        }
        if (cardFragment2 == null) {
            cardFragment2 = (SecondCardFragment) fragmentManager.findFragmentById(R.id.userCardFragment2);
        }
    }

    /**
     *  监听返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so super never receives KEYCODE_BACK; on card two it returns to
        // card one, otherwise the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //卡片二显示时截获返回事件，回到卡片一
            if (currentFragment != null && currentFragment instanceof SecondCardFragment) {
                showCardOne();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 展示卡片二
     */
    public final void showCardTwo() {
        switchFragment(cardFragment2);
        cardFragment2.onShown();
        // The left title button is rebound so it steps back to card one instead of closing,
        // matching the back key.
        titleBar.setBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onBtnClick(int viewId) {
                if (viewId == R.id.title_left_btn) {
                    showCardOne();
                }
            }
        });
    }

    /**
     * 展示卡片一
     */
    public final void showCardOne() {
        // When card one is already current the switch is skipped, and only the title and
        // left-button handler are reset.
        if (!(currentFragment instanceof IdCardUploadFragment)) {
            switchFragment(cardFragment1);
            cardFragment1.onShown();
        }
        titleBar.setAppTitle(R.string.kyc_userinfo_card_title);
        titleBar.setBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onBtnClick(int viewId) {
                if (viewId == R.id.title_left_btn) {
                    finish();
                }
            }
        });
    }

    @Override
    public void initView() {
        titleBar.setDividerView(false);

        ensureCardFragments();

        //设置卡片一的回调函数
        cardFragment1.setPresenter(new afternoon.KycPresenter());
        cardFragment1.setCallback(new anger.UploadCallback() {
            @Override
            public void onFilesReady(final ArrayList<UploadFileInfo> list) {
                // The event is ignored unless card one is the current card, so a late or repeated
                // files-ready event while card two shows does not switch again.
                if (currentFragment == cardFragment1) {
                    showCardTwo();
                    // The file list reaches card two only after it has been shown and its onShown
                    // has run.
                    cardFragment2.setItems(list);
                }
            }
        });

        //卡片二完成之后关闭界面
        cardFragment2.setOnCompleteCallback(new ResultCallback() {
            @Override
            public void onResult(Object object) {
                finish();
            }
        });

        //展示卡片一
        currentFragment = cardFragment1;
        // currentFragment was set to card one just before, so showCardOne skips switchFragment and
        // only sets the title and left-button handler.
        showCardOne();
    }

}
