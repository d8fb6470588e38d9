/*
 * Hosts the personal-information entry fragment and titles the screen according to a mode read
 * from the launching intent.
 */
package accuse.bill.segment.two;

import accuse.quit.valuable.UserInfoInputFragment;

import activity.OnTitleClickListener;

import anger.ResultCallback;

import hyh.ph.bn.R;

/**
 * 描述: 个人信息录入
 */
public class KycUserInfoInputActivity extends conflict.BaseActivity {
    public UserInfoInputFragment userInfoFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kyc_userinfo_input;
    }

    /**
     * This default of 1 is always overwritten in initView by the intent extra, which falls back to
     * 0 when the extra is absent.
     */
    public int mode = 1;

    @Override
    public void initView() {
        mode = getIntent().getIntExtra(resemble.StringDecoder.decode("", ""), 0);

        titleBar.setDividerView(false);
        // Only mode 1 gets the user-info title. A value of 0, or any other value, shows the
        // pre-approval title.
        if (mode == 1) {
            titleBar.setAppTitle(R.string.kyc_userinfo_title);
        } else {
            titleBar.setAppTitle(R.string.kyc_pre_approval);
        }
        titleBar.setBtnClickListener(new OnTitleClickListener() {
            @Override
            public void onClick(int widgetId) {
                if (widgetId == R.id.title_left_btn) {
                    KycUserInfoInputActivity.this.finish();
                }
            }
        });
        // The fragment is declared in the layout and looked up by id. It receives the same mode so
        // its content matches the title.
        userInfoFragment = (UserInfoInputFragment) fragmentManager.findFragmentById(R.id.userInfoInputFragment);
        userInfoFragment.setMode(mode);
        userInfoFragment.setCallback(new ResultCallback() {
            @Override
            public void onResult(Object o) {

            }
        });
    }

    @Override
    public void initData() {

    }
}
