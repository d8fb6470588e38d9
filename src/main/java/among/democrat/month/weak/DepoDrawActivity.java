/*
 * Sets up a title bar whose left button closes the page and whose right button calls JetSelf with
 * this activity and 1. It then creates the DepositApi presenter and shows a fresh settlement
 * fragment. A result code of 214 from a started activity is passed on to this activity's caller
 * and closes it; any other result is forwarded to the fragment.
 */
package among.democrat.month.weak;

import activity.TitleClickListener;

import android.content.Intent;
import android.os.Bundle;

import hyh.ph.bn.R;

public class DepoDrawActivity extends conflict.BaseActivity{

    public afternoon.DepositApi presenter;
    public String fragmentTag = resemble.StringDecoder.decode("", "");
    public say.DepoDrawFragment settleFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_depo_draw;
    }

    @Override
    public void initView(){
        titleBar.setAppTitle(R.string.depo_draw_index_title4);
        // The right title text uses the theme color for both color values.
        titleBar.rightView.setColorValue(photo.ThemeManager.getInstance().themeColor, photo.ThemeManager.getInstance().themeColor);
        titleBar.setRightResource(0, R.string.depo_draw_index_title3);
        titleBar.rightView.setTextBold(true);
        titleBar.setBtnClickListener(new TitleClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.title_left_btn) DepoDrawActivity.this.finish();
                else if (id == R.id.title_right_btn) anger.JetSelf.openPowerNecessarily(DepoDrawActivity.this, 1);
            }
        });
    }

    @Override
    public void initData() {
        presenter = new afternoon.DepositApi(this);
        // The presenter is created before the fragment is shown.
        setImmersive(false);
        showSettleFragment();
    }

    public final void showSettleFragment() {
        // Each call builds a new fragment and replaces the reference that onActivityResult
        // forwards results to.
        settleFragment = new say.DepoDrawFragment();
        Bundle bundle = new Bundle();
        bundle.putString(resemble.StringDecoder.decode("", ""), "");
        settleFragment.setArguments(bundle);
        showFragment(settleFragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // setResult(214) hands the same code to whoever started this page before it finishes.
        if (resultCode == 214){
            setResult(214);
            finish();
        }else{
            if (settleFragment != null) settleFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
