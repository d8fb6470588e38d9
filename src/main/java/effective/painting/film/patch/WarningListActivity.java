/*
 * Hosts a warning list screen. The base activity inflates the layout from getLayoutId, and
 * initView sets up the title bar, which ends by calling loadWarningList to show the list fragment.
 * Title taps either close the screen or open a product flow. An OK result for request 11 whose
 * flag is 1 re-selects the left tab and reloads the list. finish always hands RESULT_OK back to
 * the caller.
 */
package effective.painting.film.patch;

import activity.TitleClickListener;

import android.content.Intent;

import hyh.ph.bn.R;

public class WarningListActivity extends conflict.BaseActivity {

    /**
     * Kept in a field so later reloads show the same fragment instance and refreshList can reach
     * it.
     */
    public give.WarningListFragment warningListPage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_warning_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void finish() {
        // An empty intent with RESULT_OK is returned however the screen is left, whether by back
        // or by the title's left button.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void initView() {
        initTitleBar();
    }

    public final void initTitleBar() {
        titleBar.setDividerView(false);
        titleBar.setAppTitleBold(art.ResUtils.getString(R.string.warning_list_apptitle));
        titleBar.setRightResource(R.mipmap.a_icon_waring1, 0);
        titleBar.setBtnClickListener(new TitleClickListener() {
            @Override
            public void onTitleClick(int resId) {
                // Taps that isFastClick reports as too quick are dropped, so a double tap can't
                // finish twice or open the product screen twice.
                if (!sudden.ClickUtils.isFastClick()) {
                    if (resId == R.id.title_left_btn) {
                        finish();
                    } else if (resId == R.id.title_right_btn) {
                        anger.JetSelf.openSpendProduct(WarningListActivity.this, true, 0, 0, null);
                    }
                }
            }
        });
        loadWarningList();
    }

    public final void loadWarningList() {
        pageTag = resemble.StringDecoder.decode("", "");
        // Created only on the first load; the reload after onActivityResult shows the existing
        // instance again.
        if (warningListPage == null) {
            warningListPage = give.WarningListFragment.newInstance();
        }
        showFragment(warningListPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                // The flag defaults to 1, so an OK result without the extra still reloads the
                // list.
                int isDepositOrWithdraw = data.getIntExtra(resemble.StringDecoder.decode("", ""), 1);
                if (isDepositOrWithdraw == 1) {
                    titleBar.tabTitle.selectTab(R.id.rl_main_top_left_tab);
                    loadWarningList();
                }
            }
        }
    }

    /**
     * 刷新
     */
    public void refreshList() {
        // Does nothing until loadWarningList has created the fragment.
        if (warningListPage != null) {
            warningListPage.refresh();
        }
    }
}
