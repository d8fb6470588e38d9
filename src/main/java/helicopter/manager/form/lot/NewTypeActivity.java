package helicopter.manager.form.lot;

import android.os.Bundle;

import comprehensive.DetailFragment;

import conflict.BaseActivity;

import get.ListFragment;

import hyh.ph.bn.R;

import resemble.Codes;

public class NewTypeActivity extends BaseActivity {

    public int currentType = 1;
    public ListFragment listFragment;
    public DetailFragment detailFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_type;
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initContent() {
        if (getIntent().getIntExtra(Codes.code("", ""), 1) == 1) {
            showDetailFragment();
            titleBar.setAppTitle(R.string.flash);
        } else {
            showListFragment();
            titleBar.setAppTitle(R.string.calendar_1);
        }

    }

    public final void showDetailFragment() {
        detailFragment = DetailFragment.newInstance("", false);

        switchFragment(detailFragment);
    }

    public final void showListFragment() {
        listFragment = ListFragment.newInstance(false);

        switchFragment(listFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
