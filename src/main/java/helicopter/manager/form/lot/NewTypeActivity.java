/*
 * A screen that shows one of two fragments, chosen once from an int intent extra, and gives its
 * title bar the matching title.
 */
package helicopter.manager.form.lot;

import android.os.Bundle;

import comprehensive.TradeNewsFragment;

import conflict.BaseActivity;

import get.CalendarFragment;

import hyh.ph.bn.R;

import resemble.Codes;

public class NewTypeActivity extends BaseActivity {

    public int currentType = 1;
    public CalendarFragment listFragment;
    public TradeNewsFragment detailFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_type;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // A missing extra defaults to 1, which shows TradeNewsFragment under the flash title. Any
        // other value shows CalendarFragment. Only the chosen fragment's field is assigned, so the
        // other one stays null.
        if (getIntent().getIntExtra(Codes.code("", ""), 1) == 1) {
            showDetailFragment();
            titleBar.setAppTitle(R.string.flash);
        } else {
            showListFragment();
            titleBar.setAppTitle(R.string.calendar_1);
        }

    }

    public final void showDetailFragment() {
        detailFragment = TradeNewsFragment.newInstance("", false);

        showFragment(detailFragment);
    }

    public final void showListFragment() {
        listFragment = CalendarFragment.newInstance(false);

        showFragment(listFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
