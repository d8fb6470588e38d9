/*
 * Hosts a TransferFragment for a wallet type taken from the launching intent, below the base
 * activity's title bar. The left title button closes the screen. The second right button requests
 * records from cursor 0 and lists them in a popup. The other right button calls
 * anger.JetSelf.openAttractiveMechanism with this activity and 10. Picking a popup entry opens
 * that record through anger.Navigator.openTransfer.
 */
package pound.must.group.galaxy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import anger.RequestCallback;

import wise.TransferFragment;

import conference.medication.enterprise.electionclimb.WalletInfo;

import hyh.ph.bn.R;

public class TransferActivity extends conflict.BaseActivity {

    public TransferFragment pan = null;

    /**
     * initIntent replaces this default. When the intent lacks the extra, getSerializableExtra
     * returns null, and walletType becomes null.
     */
    public WalletInfo.WalletType walletType = WalletInfo.WalletType.NONE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    public void initView() {
        initPan();
    }

    public void initPan() {
        pageTag = resemble.StringDecoder.decode("", "");
        // Reuses an existing fragment under the same tag, so a recreated activity does not add a
        // second copy. A new fragment gets walletType as it stands at this moment.
        pan = (TransferFragment) fragmentHelper.findFragment(pageTag);
        if (pan == null) {
            pan = TransferFragment.newInstance(walletType);
        }
        showFragment(pan);
    }

    @Override
    public void initViews() {
        titleBar.setAppTitle(R.string.wallet_ut_title);
        titleBar.setRightResource2(R.mipmap.icon_transfer_image1, 0);
        titleBar.setRightResource(R.mipmap.icon_transfer_image2, 0);
        titleBar.setBtnClickListener(new activity.TitleBarListener() {
            @Override
            public void onButtonClick(int id) {
                if (id == R.id.title_left_btn) {
                    finish();
                } else if (id == R.id.title_right_btn2) {
                    loadRecords(0);
                } else if (id == R.id.title_right_btn) {
                    anger.JetSelf.openAttractiveMechanism(TransferActivity.this, 10);
                }
            }
        });
    }

    @Override
    public void initIntent() {
        if (getIntent() != null) {
            walletType = (WalletInfo.WalletType) getIntent().getSerializableExtra(
                    resemble.StringDecoder.decode("", ""));
        }
    }


    private void loadRecords(final long lastCursor) {
        // Passes yesterday.AppSession.userId, 15, the cursor and an empty string. A null result is
        // ignored, and a failure does nothing.
        new take.TransferService().requestList(this, yesterday.AppSession.userId, 15, lastCursor, "",
                new RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        position.RecordList group = (position.RecordList) result;
                        if (group != null) {
                            showRecords(group);
                        }
                    }

                    @Override
                    public void onFailure(String context, String condition) {
                    }
                });
    }

    // Lists the loaded records in a popup anchored to the title bar
    private void showRecords(final position.RecordList group) {
        // Each popup label is one string field of a record, in list order, so a selected position
        // indexes the same record in group.
        String[] array = new String[group.size()];
        for (int i = 0; i < group.size(); i++) {
            array[i] = group.get(i).getString(resemble.StringDecoder.decode("", ""));
        }

        okay.ListPopup dialog = new okay.ListPopup(context, titleBar.anchorView,
                "", -1, array, new approach.OnItemSelectedListener<for_.Record>() {
            @Override
            public void onItemSelected(int pos, for_.Record item) {
                // The record is taken from group by position rather than from the item argument,
                // and the user id is turned into a string by concatenation.
                for_.Record record = group.get(pos);
                anger.Navigator.openTransfer(context, record.getString(resemble.StringDecoder.decode("", "")),
                        record, "" + yesterday.AppSession.userId);
            }
        });
        // Gives the popup content a BitmapDrawable with a null bitmap as background before showing
        // it under the title bar's anchor view.
        dialog.contentView.setBackgroundDrawable(
                new BitmapDrawable(art.AppContext.get().getResources(),
                        (Bitmap) null));
        dialog.show(titleBar.anchorView);
    }
}
