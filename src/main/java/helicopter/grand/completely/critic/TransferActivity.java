/*
 * Hosts a TransferFragment for the wallet type passed in the intent and adds title-bar actions.
 * The left button finishes, the first right button calls anger.JetSelf.openAttractiveMechanism
 * with 10, and the second requests a list of records for wallet id 0. A successful request flows
 * through openItems into bindList, which shows the records' labels in a popup under the title bar.
 * Choosing one opens the transfer screen for that record with the session user id.
 */
package helicopter.grand.completely.critic;

import activity.TitleClickListener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import anger.RequestCallback;

import conference.medication.enterprise.electionclimb.WalletInfo;

import hyh.ph.bn.R;

import wise.TransferFragment;

public class TransferActivity extends conflict.BaseActivity {

    public TransferFragment gate = null;

    public WalletInfo.WalletType walletType = WalletInfo.WalletType.NONE;

    @Override
    public void initViews() {
        titleBar
                .setAppTitle(R.string.transfer_inter_title4);
        titleBar
                .setRightResource2(R.mipmap.icon_transfer_image1, 0);

        titleBar
                .setRightResource(R.mipmap.icon_transfer_image2, 0);
        titleBar
                .setBtnClickListener(new TitleClickListener() {
            @Override
            public void onTitleClick(int viewId) {
                if(viewId==R.id.title_left_btn){
                    finish();
                } else if(viewId==R.id.title_right_btn2){
                    TransferActivity.openLoader(TransferActivity.this, 0L);
                } else if(viewId==R.id.title_right_btn){
                    anger.JetSelf.openAttractiveMechanism(TransferActivity.this, 10);
                }
            }
        });
    }

    @Override
    public void initIntent() {
        if (getIntent() != null) {
            // If the extra is absent, getSerializableExtra returns null, which replaces the NONE
            // default.
            walletType = (WalletInfo.WalletType) getIntent().getSerializableExtra(resemble.StringDecoder.decode("", ""));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer;
    }

    /**
     * Reuses a fragment already registered under the tag, such as one the fragment manager
     * restored after recreation, instead of creating a second copy.
     */
    public void loadGate(){
        fragmentTag = resemble.StringDecoder.decode("", "");
        gate = (TransferFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if(gate==null){
            gate = TransferFragment.newInstance(walletType);
        }
        showFragment(gate);
    }

    @Override
    public void initData() {
        loadGate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void loadItems(long walletId) {
        // Only a non-null result reaches bindList; an empty list still opens the popup with no
        // rows.
        new take.TransferService().requestList(this, yesterday.AppSession.userId, 15, walletId, "", new RequestCallback() {
            @Override
            public void onFailure(String className, String code) {
                // failures are ignored here
            }

            @Override
            public void onSuccess(Object data) {
                position.RecordList counterparts = (position.RecordList) data;
                if (counterparts != null) {
                    TransferActivity.openItems(TransferActivity.this, counterparts);
                }
            }
        });
    }

    /**
     * Static forwarders: openLoader is what the title button uses, and openItems is called from
     * the request callback.
     */
    public static void openItems(TransferActivity activity, position.RecordList items) {
        activity.bindList(items);
    }

    public static void openLoader(TransferActivity activity, long walletId) {
        activity.loadItems(walletId);
    }

    public final void bindList(final position.RecordList list) {
        // Labels are built in list order, so the index the popup reports in onItemSelected maps
        // straight back to list.get(i).
        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            for_.Record counterpart = list.get(i);
            items[i] = counterpart.getString(resemble.StringDecoder.decode("", ""));
        }

        okay.ListPopup dialog = new okay.ListPopup(TransferActivity.this.context, titleBar.anchorView, "", -1, items, new approach.OnItemSelectedListener<for_.Record>() {
            @Override
            public void onItemSelected(int i, for_.Record item) {
                for_.Record counterpart = list.get(i);
                anger.Navigator.openTransfer(TransferActivity.this.context, counterpart.getString(resemble.StringDecoder.decode("", "")), counterpart, "" + yesterday.AppSession.userId);
            }
        });
        // A BitmapDrawable with a null bitmap draws nothing, so the popup gets a non-null but
        // empty background.
        dialog.popupWindow.setBackgroundDrawable(new BitmapDrawable(art.AppContext.get()
                .getResources(), (Bitmap) null));
        dialog.show(titleBar.anchorView);
    }
}
