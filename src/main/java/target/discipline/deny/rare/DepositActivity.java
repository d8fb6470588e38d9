package target.discipline.deny.rare;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anger.AppState;

import ocean.PromptDialog;

import art.ResUtils;

import conference.medication.enterprise.electionclimb.WalletInfo;

import conflict.BaseActivity;

import hyh.ph.bn.R;

import leader.ReturnDialog;

import quickly.DepositFragment;

import resemble.StringDecoder;

import significant.DepositErrorFragment;

/**
 * 存款首页
 */

public class DepositActivity extends BaseActivity {
    
    public DepositFragment jacket = null;
    public ReturnDialog dialog;
    
    public DepositErrorFragment record = null;
    public PromptDialog prompt = null;
    
    //钱包类型
    public WalletInfo.WalletType walletType = WalletInfo.WalletType.NONE;
    
    private void onDialogDismissed(DialogInterface dialog) {
        if (this.dialog != null) {
            this.dialog.cancel();
            this.dialog = null;
        }
    }
    
    private void onDialogButtonClicked(int buttonId) {
        if (buttonId == R.id.action_btn_pos) {
        } else if (buttonId == R.id.action_btn_neg) {
            DepositActivity.super.finish();
        }
        
        //点击任一按钮关闭对话框
        dialog.dismiss();
        dialog = null;
    }
    
    public void handleBack() {
        if (AppState.getInstance().skipReturnPrompt || currentFragment != this.jacket) {
            super.finish();
            return;
        }
        
        if (this.dialog == null) {
            String title = ResUtils.getString(R.string.deposit_index_retrun_title);
            String negative = ResUtils.getString(R.string.deposit_index_retrun_btn_1);
            String positive = ResUtils.getString(R.string.deposit_index_retrun_btn_2);
            this.dialog = new ReturnDialog(this, title, negative, positive);
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setOnButtonClickListener(buttonId -> {
                onDialogButtonClicked(buttonId);
            });
        }
        
        if (this.dialog != null) {
            this.dialog.show();
        }
        this.dialog.setOnDismissListener(di -> {
            onDialogDismissed(di);
        });
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 213) {
            finish();
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragmentTag.equals(StringDecoder.decode("", ""))) {
                loadJacket();
            } else {
                handleBack();
            }
            return true;
        }
        
        return super.onKeyDown(keyCode, event);
    }
    
    public void loadRecord(String title) {
        this.fragmentTag = StringDecoder.decode("", "");
        record = (DepositErrorFragment) getSupportFragmentManager().findFragmentByTag(this.fragmentTag);
        if (null == record) {
            record = DepositErrorFragment.newInstance(title);
        }
        showFragment(record);
    }
    
    public void loadJacket() {
        this.fragmentTag = StringDecoder.decode("", "");
        jacket = (DepositFragment) getSupportFragmentManager().findFragmentByTag(this.fragmentTag);
        if (null == jacket) {
            jacket = DepositFragment.newInstance(walletType);
        }
        showFragment(jacket);
    }
    
    @Override
    public void initIntent() {
        if (getIntent() != null) {
            walletType = (WalletInfo.WalletType) getIntent().getSerializableExtra(StringDecoder.decode("", ""));
        }
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit;
    }
    
    @Override
    public void initViews() {
    
    }
    
    @Override
    public void initData() {
        this.loadJacket();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
