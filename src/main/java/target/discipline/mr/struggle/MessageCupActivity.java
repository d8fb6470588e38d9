package target.discipline.mr.struggle;

import activity.OnTitleClickListener;

import android.content.Intent;
import android.os.Bundle;

import for_.Model;
import hyh.ph.bn.R;

import resemble.Strings;
import especially.StatusManager;
import glance.CupFactory;
import terms.ContentFragment;
import theme.BaseActivity;

public class MessageCupActivity extends BaseActivity {
    public ContentFragment fragment;

    @Override
    public void initView() {
        super.initView();
        StatusManager.getInstance().setStatusBar(Strings.get("", ""), true, false);
        intent();
        titleBar.setAppTitle(R.string.order_btn_title_modify2);
        titleBar.setBtnClickListener(new OnTitleClickListener() {
            @Override
            public void onClick(int viewId) {
                if (viewId == R.id.title_left_btn) {
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {
        tagValue = Strings.get("", "");
        fragmentTag = Strings.get("", "");
        fragment = (ContentFragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            fragment = new ContentFragment();
            fragment.setArguments(getFragmentArguments());
        }
        other(fragment);
    }

    @Override
    public void readIntent() {
        super.readIntent();
        if (getIntent() != null) {
            cupType = getIntent().getBundleExtra(
                    Strings.get("", "")).getInt(
                       Strings.get("", ""), 0);
            cupInfo = CupFactory.getInstance().create(cupType);
        }
    }

    @Override
    public void onPostRestore(Model body) {
    }

    @Override
    public void onPauseView() {
        if (fragment != null) {
            fragment.pauseView();
        }
    }

    @Override
    public void onResumeView() {
    }

    @Override
    public void restoreState(Model savedInstanceState) {
        super.restoreState(savedInstanceState);
        if (fragment != null) {
            fragment.restoreState(savedInstanceState);
        }
    }

    @Override
    public void saveState(Model outState) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 120) {
            setResult(120);
            finish();
        } else if (resultCode == 102) {
            finish();
        }
    }

    @Override
    public void onStatusChanged(int status) {
        super.onStatusChanged(status);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final Bundle getFragmentArguments() {
        return getIntent().getBundleExtra(Strings.get("", ""));
    }
}
