/*
 * Runs a cryptocurrency deposit screen that fetches deposit tips, the list of coin types and the
 * deposit details for the amount passed in the intent. It then shows a deposit address and a QR
 * code for the selected type. The three loads in initData run independently, and their callbacks
 * write shared fields (types, selectedType, cryptoData, addressData) before refreshing views.
 * Those views and the adapter must already be bound by initView and initTypeList. Addresses are
 * QR-encoded once and kept in qrCache by type id, so selecting a type again skips the request.
 * Back, cancel and close actions lead through a chain of dialogs, and dismissing the feedback
 * dialog always finishes the activity.
 */
package target.milk.bill.extension;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.AppState;
import anger.RemoteConfig;
import anger.RequestCallback;

import become.StatusBarHelper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import conference.medication.enterprise.electionclimb.WalletInfo;
import conference.medication.rail.classroom.CoinTypeResponse;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import law.soft.assure.concerned.AddressResponse;

import paint.darkness.function.roll.CryptoInfoResponse;

import politically.CryptoTypeAdapter;

/**
 * 加密货币 存款
 */
public class EliminateSpendActivity extends conflict.BaseActivity {

    public String className = EliminateSpendActivity.class.getSimpleName();

    /**
     * Filled from the intent in initData and used in three ways: as the amount for getCryptoInfo,
     * as the coin-name argument for every getAddress call, and in the feedback submission. It
     * stays empty until initData runs.
     */
    public String extraValue = "";
    // 列表
    public RecyclerView typeList;
    public CryptoTypeAdapter adapter;
    // 地址
    public TextView addressText;
    // 复制
    public TextView copyButton;
    public ImageView customImage;
    // 选择的地址
    public AddressResponse.Data addressData;
    // 选中的类型
    public CoinTypeResponse.Data selectedType;
    // 列表数据
    public List<CoinTypeResponse.Data> types = new ArrayList<>();
    // 弹窗标题数组
    public String[] titles;
    /**
     * Replaced with a new popup each time showPopup runs.
     */
    public okay.ListPopup popupMenu;
    // 地址缓存，key 为类型
    public HashMap<String, AddressResponse.Data> qrCache = new HashMap<>();
    // pno
    public TextView pnoText;
    // 返利
    public TextView bonusText;
    public TextView bonusTitle;
    // 代币名称
    public TextView coinNameText;
    public TextView rateTip;
    public ProgressBar progressBar;
    public ImageView backButton;
    public TextView cancelButton;
    public TextView confirmButton;
    // 转账截图
    public ImageView guideImage;
    // 使用向导
    public ImageView guideImage2;
    // 地址布局
    public View addressView;
    public View helpView;
    // 金额
    public TextView amountText;
    public ImageView qrImage;
    public CryptoInfoResponse.Data cryptoData;
    public CheckBox transferCheck;
    public TextView titleTransfer;
    public TextView countTips;
    /**
     * Created lazily and set back to null after a click or a dismiss, so the next back press
     * builds a fresh dialog.
     */
    public leader.ReturnDialog returnDialog;
    public afternoon.DepositApi api;

    /**
     * Same lifecycle as returnDialog: built on demand and cleared after any button press.
     */
    public attract.ActionDialog transferDialog;
    public boolean loaded = false;
    public boolean ready = false;
    /**
     * Whenever this dialog is dismissed, its dismiss listener finishes the activity that showed
     * it.
     */
    public increased.FeedbackDialog cryptoDialog = null;

    @Override
    public void initData() {
        // Read first because the crypto-info load and every later address request pass this value.
        extraValue = getIntent().getStringExtra(resemble.StringCipher.decrypt("", ""));

        // Must exist before the loads below, since each one calls through it.
        api = new afternoon.DepositApi(this);

        // The three requests do not wait for each other, so their callbacks may arrive in any
        // order. loadTypes also chains the first address request.
        loadStatus();
        loadTypes();
        loadCrypto(extraValue);

    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        typeList = (RecyclerView) findViewById(R.id.rv_c_type);
        pnoText = (TextView) findViewById(R.id.tv_pno);
        amountText = (TextView) findViewById(R.id.tv_amount);
        bonusText = (TextView) findViewById(R.id.tv_bonus);
        coinNameText = (TextView) findViewById(R.id.tv_crypto_c_name);
        rateTip = (TextView) findViewById(R.id.tv_crypto_rate_tip);
        addressText = (TextView) findViewById(R.id.tv_crypto_address);
        qrImage = (ImageView) findViewById(R.id.iv_qrcode);
        cancelButton = (TextView) findViewById(R.id.tv_crypto_cancel);
        confirmButton = (TextView) findViewById(R.id.tv_crypto_confirm);
        guideImage = (ImageView) findViewById(R.id.iv_guide);
        guideImage2 = (ImageView) findViewById(R.id.iv_guide2);
        customImage = (ImageView) findViewById(R.id.tv_custom);
        addressView = findViewById(R.id.v_address);
        copyButton = (TextView) findViewById(R.id.tv_copy);
        progressBar = (ProgressBar) findViewById(R.id.qrcode_in_progress);
        bonusTitle = (TextView) findViewById(R.id.title_bonus);
        helpView = findViewById(R.id.cl_help);
        transferCheck = (CheckBox) findViewById(R.id.cb_transfer);
        titleTransfer = (TextView) findViewById(R.id.tv_title_transfer);
        countTips = (TextView) findViewById(R.id.v_count_tips);
        // All listeners point to the activity, so every tap reaches onViewClick through onClick.
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        guideImage.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        guideImage2.setOnClickListener(this);
        customImage.setOnClickListener(this);
        helpView.setOnClickListener(this);
        titleTransfer.setOnClickListener(this);
        initStatusBar();
        // Creates the adapter that updateTypes later refills, so it must run before loadTypes
        // returns.
        initTypeList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit_crypto;
    }

    @Override
    public void initStatusBar() {
        StatusBarHelper.with(this).transparentStatusBar().statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key (returning true) stops the system from closing the screen.
        // Leaving is decided by the dialogs that showReturnDialog opens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showReturnDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    /**
     * Requests the guide list with a fixed count of 15 and the given time. A non-null result is
     * turned into the guide popup, and failures are ignored. The guide button calls this with 0.
     */
    public final void loadPopup(long time) {
        take.ConfigHandle handle = new take.ConfigHandle();
        handle.loadList(this, yesterday.ConfigKeys.guideList, 15, time, "", new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                position.JsonList jsonArray = (position.JsonList) obj;
                if (jsonArray != null) {
                    applyPopup(EliminateSpendActivity.this, jsonArray);
                }
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    /**
     * On success, replaces cryptoData and redraws the amount and bonus rows. A parse error or a
     * null data object is caught and printed, and the previous display is left unchanged.
     */
    public final void loadCrypto(String amount) {
        api.getCryptoInfo(amount, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    CryptoInfoResponse c = gson.fromJson(obj.toString(), CryptoInfoResponse.class);
                    EliminateSpendActivity.this.cryptoData = c.getData();
                    updateAmountFor(EliminateSpendActivity.this);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }

    /**
     * On success, swaps in the new type list, selects the first entry, refreshes the adapter and
     * requests that entry's address.
     */
    public final void loadTypes() {
        api.getCoinTypes(new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    CoinTypeResponse tt = gson.fromJson(obj.toString(), CoinTypeResponse.class);
                    EliminateSpendActivity.this.types = tt.getData();
                    // An empty list throws here, and the catch below absorbs it. In that case no
                    // type is selected and no address is loaded.
                    EliminateSpendActivity.this.selectedType = types.get(0);
                    refreshTypesFor(EliminateSpendActivity.this);
                    loadAddressFor(EliminateSpendActivity.this, extraValue, EliminateSpendActivity.this.selectedType.getTypeId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }

    /**
     * hideLoading runs only on a successful response. Only the string field of the first element
     * is used, and the tips view becomes visible only when that element exists.
     */
    public final void loadStatus() {
        try {
            take.ConfigHandle takeGoldHandle = new take.ConfigHandle();
            takeGoldHandle.load(this, yesterday.ConfigKeys.depositTips, new RequestCallback() {
                @Override
                public void onSuccess(Object obj) {
                    hideLoading();
                    try {
                        position.JsonList array = (position.JsonList) obj;
                        if (array != null && array.get(0) != null) {
                            String m = array.get(0).getString(resemble.StringCipher.decrypt("", ""));
                            countTips.setText(m);
                            countTips.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(String errorCode, String message) {
                }
            });
        } catch (Exception ignored) {
        }
    }



    /**
     * Clears the old address before the cache check, so a previous type's address never shows
     * under a newly selected type. Example: picking type A, then B, then A again makes two
     * requests, and the third pick is served from qrCache.
     */
    public final void loadAddress(String coinName, String mTypeId) {
        clearAddress();

        // cache
        if (qrCache.containsKey(mTypeId)) {
            addressData = qrCache.get(mTypeId);
            showAddress();
            return;
        }
        // The spinner is hidden on every outcome of the request: success, parse error or failure.
        progressBar.setVisibility(View.VISIBLE);

        api.getAddress(coinName, mTypeId, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    AddressResponse d = gson.fromJson(obj.toString(), AddressResponse.class);
                    EliminateSpendActivity.this.addressData = d.getData();
                    // Encodes the QR code, stores the entry and shows the address, in that order.
                    cacheQrFor(EliminateSpendActivity.this, mTypeId);

                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(String code, String message) {
                // Shows the server's message. The address area stays cleared from clearAddress.
                showToast(message);
                progressBar.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Forwards to the instance method so that code working from the callbacks can reach it with
     * the activity passed explicitly.
     */
    public static void loadAddressFor(EliminateSpendActivity gg, String coinName, String mTypeId) {
        gg.loadAddress(coinName, mTypeId);
    }


    public void showReturnDialog() {
        // When the app-wide feedback flag is set, the return dialog is skipped and the feedback
        // dialog opens straight away.
        if (AppState.getInstance().feedbackEnabled) {
            showCryptoDialog(EliminateSpendActivity.this);
            return;
        }
        if (returnDialog == null) {
            String title = art.AppUtils.getString(R.string.deposit_index_retrun_title);
            String cancel = art.AppUtils.getString(R.string.deposit_index_retrun_btn_1);
            String ok = art.AppUtils.getString(R.string.deposit_index_retrun_btn_2);

            returnDialog = new leader.ReturnDialog(mContext, title, cancel, ok);
            // Neither the back key nor an outside tap can close this dialog, so the user must
            // choose a button.
            returnDialog.setCancelable(false);
            returnDialog.setCanceledOnTouchOutside(false);
            returnDialog.setOnButtonClickListener(button -> {
                onReturnDialogClick(button);
            });
        }
        if (returnDialog != null) {
            returnDialog.show();
        }
        // Dismissing by any route cancels the dialog and clears the field, so the next back press
        // rebuilds it.
        returnDialog.setOnDismissListener(dialog1 -> {
            onReturnDialogDismiss(dialog1);
        });
    }

    private void onReturnDialogDismiss(DialogInterface dialog) {
        if (returnDialog != null) {
            returnDialog.cancel();
            returnDialog = null;
        }
    }

    private void onReturnDialogClick(int eventId) {
        // The positive button only closes the dialog and keeps the user on this screen. The
        // negative button moves on to the feedback dialog.
        if (eventId == R.id.action_btn_pos) {

        } else if (eventId == R.id.action_btn_neg) {
            showCryptoDialog(EliminateSpendActivity.this);
        }
        returnDialog.dismiss();
        returnDialog = null;
    }

    /**
     * Builds a two-button dialog with a close icon. Its choices are handled in
     * onTransferDialogClick.
     */
    public final void showTransferDialog(Activity ee) {
        if (transferDialog == null) {
            transferDialog = attract.ActionDialog.create(ee, "", art.AppUtils.getString(R.string.deposit_index_retrun_title_activite),
                    art.AppUtils.getString(R.string.deposit_index_retrun_btn_1_activite),
                    art.AppUtils.getString(R.string.deposit_index_retrun_btn_2_activite),
                    eventId -> onTransferDialogClick(ee, eventId));

        }
        if (transferDialog != null) {
            transferDialog.setShowClose(true);
            transferDialog.show();
        }
    }

    private void onTransferDialogClick(Activity ee, int eventId) {
        // Positive keeps the user here. Negative finishes the activity. The close icon opens the
        // feedback dialog, which finishes the activity once dismissed.
        if (eventId == R.id.action_btn_pos) {
        } else if (eventId == R.id.action_btn_neg) {
            finish();
        } else if (eventId == R.id.icon_view_close) {
            showCryptoDialog(ee);
        }
        transferDialog.dismiss();
        transferDialog = null;
    }

    public final void showCryptoDialog(Activity ee) {
        if (cryptoDialog == null) {
            // The submit callback sends the text the user entered to submitCrypto.
            cryptoDialog = new increased.FeedbackDialog(ee, crypto -> submitCrypto(crypto));
        }
        if (cryptoDialog != null) {
            cryptoDialog.show();
        }
        cryptoDialog.setOnDismissListener(dialog -> {
            onCryptoDialogDismiss(ee, dialog);
        });
    }

    /**
     * Closes the activity passed to showCryptoDialog on every dismissal, whether after a
     * successful submit or when the user closes the dialog.
     */
    private void onCryptoDialogDismiss(Activity ee, DialogInterface dialogInterface) {
        if (cryptoDialog != null) {
            cryptoDialog.cancel();
            cryptoDialog = null;
        }
        ee.finish();
    }

    private void submitCrypto(String crypto) {
        // Sends the wallet type UT, the intent value, the entered text, 0 and an empty string.
        api.submitFeedback(WalletInfo.WalletType.UT, extraValue, crypto, 0, "", new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    // Dismissing here triggers the dismiss listener, which finishes the activity.
                    // A successful submit therefore ends the screen.
                    cryptoDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(art.AppUtils.getString(R.string.deposit_feedback_failed));
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // Appends the server message to the localized failure text. The dialog stays open
                // so the user can retry.
                showToast(art.AppUtils.getString(R.string.deposit_feedback_failed) + message);
            }
        });
    }

    public final void initTypeList() {
        adapter = new CryptoTypeAdapter(this, types);
        // A horizontal list with reverse layout, so item 0 is placed at the right end.
        typeList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, true));
        typeList.setAdapter(adapter);
        adapter.setOnItemClickListener((pan, view, i) -> onTypeItemClick(pan, view, i));
    }

    private void onTypeItemClick(lady.BaseListAdapter pan, View view, int i) {
        // Relies on the adapter showing types in the same order as the types list, so a position
        // maps directly to an entry.
        selectedType = types.get(i);
        loadAddress(extraValue, selectedType.getTypeId());
    }

    /**
     * Resets both the stored address and its display, so the copy button does nothing until a new
     * address arrives.
     */
    public final void clearAddress() {
        addressData = null;
        addressText.setText("");
        qrImage.setImageBitmap(null);
    }

    public final void showAddress() {
        // Requires addressData to be set. It is called only after a cache hit or after a response
        // has been stored.
        addressText.setText(addressData.getAddress());
        qrImage.setImageBitmap(addressData.getQrCode());
    }

    public static void applyPopup(EliminateSpendActivity gg, position.JsonList array) {
        gg.showPopup(array);
    }


    /**
     * An informational dialog whose single button only dismisses it.
     */
    public final void showTransferTip() {
        anger.ConfirmDialog.Builder builder = new anger.ConfirmDialog.Builder();
        builder.setTitle(art.AppUtils.getString(R.string.deposit_auto_transfer));
        builder.setContent(art.AppUtils.getString(R.string.deposit_auto_transfer_tip));
        builder.setFirstButtonText(art.AppUtils.getString(R.string.btn_know));
        anger.ConfirmDialog dialog = builder.build(this);
        dialog.setOnViewClickListener(new activity.OnViewClickListener() {
            @Override
            public void onClick(int eventId) {
                if (eventId == R.id.tv_dialog_btn1) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    public final void showPopup(position.JsonList array) {
        // The array is rebuilt on every call and sized to the list, so the titles and the list
        // indices line up one to one.
        titles = new String[array.size()];
        for (int i = 0; i < array.size(); i++) {
            for_.DataItem item = array.get(i);
            titles[i] = item.getString(resemble.StringCipher.decrypt("", ""));
        }
        popupMenu = new okay.ListPopup(mContext, customImage, "", -1, titles, new approach.OnItemSelectListener() {

            @Override
            public void onItemSelect(int which, for_.DataItem obj) {
                // Looks up the tapped row in the original list by its index and copies its fields
                // into page arguments before opening a web page.
                for_.DataItem item = array.get(which);
                for_.PageArgs action = new for_.PageArgs();
                action.put(resemble.StringCipher.decrypt("", ""), item.getString(resemble.StringCipher.decrypt("", "")));
                String name = item.getString(resemble.StringCipher.decrypt("", ""));
                action.put(resemble.StringCipher.decrypt("", ""), name);
                anger.PageRouter.openWebActivity(mContext, action);
            }
        });
        // Gives the popup window a background drawable that draws nothing.
        popupMenu.popupWindow.setBackgroundDrawable(new BitmapDrawable(art.AppUtils.getApp().getResources(), (Bitmap) null));
        popupMenu.show(customImage);
    }

    public final void cacheQrCode(String mTypeId) {
        try {
            com.journeyapps.barcodescanner.BarcodeEncoder writer = new com.journeyapps.barcodescanner.BarcodeEncoder();
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // A zero margin removes the blank border around the code, so the 400x400 bitmap is
            // filled by the code itself.
            hints.put(EncodeHintType.MARGIN, 0);
            Bitmap bitmap = writer.encodeBitmap(addressData.getAddress(), BarcodeFormat.QR_CODE, 400, 400, hints);
            addressData.setQrCode(bitmap);
            // Caching happens only after encoding succeeds. If encoding throws, the entry is not
            // stored and the next selection of this type makes a new request.
            qrCache.put(mTypeId, addressData);
        } catch (Exception e) {

        }
        // Runs even if encoding failed, so the address text still appears.
        showAddress();
    }

    public static void cacheQrFor(EliminateSpendActivity gg, String typeId) {
        gg.cacheQrCode(typeId);
    }

    public static void refreshTypesFor(EliminateSpendActivity gg) {
        gg.updateTypes();
    }


    public final void updateTypes() {
        // Hands the adapter the list object that loadTypes just replaced. The adapter was built
        // with the earlier, empty list.
        adapter.setNewData(types);
    }

    public static void updateAmountFor(EliminateSpendActivity gg) {
        gg.updateAmount();
    }

    @SuppressLint("DefaultLocale")
    public final void updateAmount() {
        // Requires cryptoData to be set. It is only called from the loadCrypto success path.
        String pno = cryptoData.getPno();
        pnoText.setText(pno);
        String amount = String.format(resemble.StringCipher.decrypt("", ""), cryptoData.getAmount(), art.AppUtils.getString(R.string.deposit_crypto_ut));
        amountText.setText(amount);
        String bonus = String.format(resemble.StringCipher.decrypt("", ""), cryptoData.getBonus());
        // When the formatted bonus equals the fixed comparison string, both the bonus value and
        // its title are hidden. Otherwise both are shown with the USD label.
        if (bonus.equals(resemble.StringCipher.decrypt("", ""))) {
            bonusText.setVisibility(View.GONE);
            bonusTitle.setVisibility(View.GONE);
        } else {
            bonusText.setText(String.format(resemble.StringCipher.decrypt("", ""), bonus, art.AppUtils.getString(R.string.deposit_crypto_usd)));
            bonusText.setVisibility(View.VISIBLE);
            bonusTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 视图点击
     *
     * @param view
     */
    public void onViewClick(View view) {
        // Drops any tap that comes too quickly after the previous one, for every clickable view on
        // this screen.
        if (sudden.ClickUtils.isFastClick()) {
            return;
        }
        int resId = view.getId();
        if (resId == R.id.iv_back) { // 返回
            showReturnDialog();

        } else if (resId == R.id.tv_crypto_cancel) { // 取消
            showTransferDialog(this);

        } else if (resId == R.id.tv_crypto_confirm) { // 已完成
            // Opens the main screen with 0 and 2, sets result code 213 for the caller, then closes
            // this screen.
            anger.Navigator.openMain(mContext, 0, 2);
            setResult(213);
            finish();

        } else if (resId == R.id.iv_guide) { // 转账截图指引
            anger.Navigator.openGuide(mContext, false, "", "");

        } else if (resId == R.id.iv_guide2) { // 使用向导
            loadPopup(0);

        } else if (resId == R.id.tv_custom) { // 客服
            new struggle.CustomerService().open(this);

        } else if (resId == R.id.cl_help) { // 客户帮助
            for_.PageArgs action = new for_.PageArgs();
            // The help page address comes from remote config and is passed to the web page
            // together with fixed arguments.
            String helpUrl = RemoteConfig.getInstance().config.optString(resemble.StringCipher.decrypt("", ""));
            action.put(resemble.StringCipher.decrypt("", ""), helpUrl);
            action.put(resemble.StringCipher.decrypt("", ""), "");
            action.put(resemble.StringCipher.decrypt("", ""), resemble.StringCipher.decrypt("", ""));
            anger.PageRouter.openWebActivity(this, action);
        } else if (resId == R.id.tv_copy) { // 复制地址
            // Copies only once an address is displayed. Before that, clearAddress has left the
            // text empty.
            if (!TextUtils.isEmpty(addressText.getText().toString())) {
                period.ClipboardUtils.copy(addressText.getText().toString());
                new habit.ToastView(art.AppUtils.getApp(), art.AppUtils.getString(R.string.app_share_copy_success_2)).show();
            }

        } else if (resId == R.id.tv_title_transfer) { // 自动转账提示
            showTransferTip();
        }
    }
}
