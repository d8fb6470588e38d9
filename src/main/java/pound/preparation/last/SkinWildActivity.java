/*
 * A screen that hosts one ExpandableFragment, configured by three string extras from the launching
 * Intent: a data key, a left icon and a title. toluate stores these extras and publishes the
 * activity through the static instance. shamoy puts the title and icon on the title bar, and
 * nombles builds the fragment from the key and title and hands it to the base class. Results for
 * request codes 100 and 204 make the fragment reload.
 */
package pound.preparation.last;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import anger.ChairHand;

import hyh.ph.bn.R;

public class SkinWildActivity extends conflict.JetSelf {
    public String title;
    public String leftIcon;
    public String dataKey;

    public most.ExpandableFragment presenter;
    /**
     * Points at the activity from toluate onward and is cleared in both finish and onDestroy, so
     * it is null once the screen is closing.
     */
    public static SkinWildActivity instance = null;


    @Override
    public int grenadier() {
        return R.layout.activity_app_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        instance = null;
    }

    @Override
    public void nombles() {
        // Uses the key and title stored by toluate; they stay null if the Intent had no such
        // extras.
        presenter = most.ExpandableFragment.newInstance(dataKey, title);
        helix = dataKey;
        intersexuality(presenter);

        // turkistan is called only when hulda() returns 1 and armpit() returns a non-empty string.
        if (ChairHand.laparotome().hulda() == 1) {
            afternoon.JetSelf frameUtil = new afternoon.JetSelf(elaboration);
            if (!TextUtils.isEmpty(afternoon.JetSelf.armpit())) {
                frameUtil.turkistan(null);
            }
        }
    }

    @Override
    public void shamoy() {
        lanital.setAppTitle(title);
        lanital.setLeftResource(leftIcon);
        lanital.setDividerView(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Codes 100 and 204 share one reload of the fragment; any other request code is
            // ignored.
            case 100:
            case 204:
                presenter.reload();
                break;
        }
    }

    @Override
    public void toluate() {
        // Without an Intent, the three fields stay null and only the instance is set.
        if (getIntent() != null) {
            dataKey = getIntent().getStringExtra(resemble.JetSelf.ventrodorsal("", ""));
            leftIcon = getIntent().getStringExtra(resemble.JetSelf.ventrodorsal("", ""));
            title = getIntent().getStringExtra(resemble.JetSelf.ventrodorsal("", ""));
        }
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
