/*
 * Edits three transfer settings. The saved values are loaded into three MainContact inputs at
 * start, then validated on submit and saved through TransferSettingModel. initData creates the
 * model and configures the inputs that initView looks up, so it depends on initView having run.
 * showLoading and hideLoading toggle the loading flag, which blocks a second submit while a save
 * is in flight.
 */
package conference.gear.better.assure;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import anger.PreferenceStore;
import anger.RequestCallback;

import bill.enforcement.critic.worth.MainContact;
import bill.sound.especially.income.SubmitTextView;

import hyh.ph.bn.R;

import org.json.JSONObject;

public class TransferSettingActivity extends conflict.BaseActivity {

    public MainContact nameInput;
    public MainContact accountInput;
    public MainContact amountInput;
    public ProgressBar progressBar;
    public SubmitTextView submitButton;
    /**
     * True between showLoading and hideLoading; submit returns early while it is set.
     */
    public boolean loading = false;

    public int retryCount = 0;
    public int pendingCount = 0;

    public afternoon.TransferSettingModel transferModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_setting;
    }

    @Override
    public void initIntent() {
        getIntent();
    }

    @Override
    public void initData() {
        transferModel = new afternoon.TransferSettingModel(context);
        amountInput.setDigits(15, 12, 0);
        nameInput.setDigits(3, 3, 0);
        accountInput.setDigits(3, 3, 0);

        loadSettings();
    }

    /**
     * Shows an uncancelable dialog, and both callbacks dismiss it. On success the result is cast
     * to JSONObject and fills the inputs; on error the inputs stay empty and no message is shown.
     */
    public final void loadSettings() {
        activity.LoadingDialog.showUncancelable(context);
        transferModel.querySetting(context, new RequestCallback() {
            @Override
            public void onSuccess(Object Object) {
                activity.LoadingDialog.dismissCurrent();
                JSONObject data = (JSONObject) Object;
                TransferSettingActivity.applySettings(TransferSettingActivity.this, data);
            }

            @Override
            public void onError(String error_code, String Object) {
                activity.LoadingDialog.dismissCurrent();
            }
        });
    }

    /**
     * Each input is set only when its key is present and not JSON null, since JSONObject.isNull is
     * also true for a missing key. optString turns numeric values into text.
     */
    public final void fillFields(JSONObject data) {
        if (data != null) {
            if (!data.isNull(resemble.StringCipher.decrypt("", ""))) {
                nameInput.setText(data.optString(resemble.StringCipher.decrypt("", "")));
            }
            if (!data.isNull(resemble.StringCipher.decrypt("", ""))) {
                accountInput.setText(data.optString(resemble.StringCipher.decrypt("", "")));
            }
            if (!data.isNull(resemble.StringCipher.decrypt("", ""))) {
                amountInput.setText(data.optString(resemble.StringCipher.decrypt("", "")));
            }
        }
    }

    @Override
    public void initView() {
        titleBar.setAppTitle(R.string.system_transfer_setting_title);
        titleBar.setBtnClickListener(new activity.OnTitleClickListener() {
            @Override
            public void onClick(int id) {
                handleTitleClick(id);
            }
        });
        nameInput = (MainContact) findViewById(R.id.tv_item_value_1);
        accountInput = (MainContact) findViewById(R.id.tv_item_value_2);
        amountInput = (MainContact) findViewById(R.id.et_item_value_3);
        progressBar = (ProgressBar) findViewById(R.id.sign_in_progress);
        submitButton = (SubmitTextView) findViewById(R.id.tv_submit);

        submitButton.setOnClickListener(this::onSubmitClick);
        setSwipeBackEnabled(false);
    }

    /**
     * Clearing the button text leaves only the progress bar showing in its place.
     */
    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setText("");
        loading = true;
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.INVISIBLE);
        submitButton.setText(art.ResUtil.getString(R.string.transfer_setting_btn));
        loading = false;
    }


    /**
     * Fast repeat clicks, or a click while loading, return silently, and the first check that
     * fails shows its tip and stops. The name is optional, but when given it must parse to a value
     * from 110 to 550, so "100" is rejected and "300" passes. The account must be present and from
     * 1 to 100, and the amount need only be non-empty.
     */
    public final void submit() {
        if (sudden.ClickGuard.isFastClick() || loading) {
            return;
        }
        String name = nameInput.getStrValue();
        if (!TextUtils.isEmpty(name)) {
            int nameLength = beside.NumberUtil.parseInt(name);
            if (nameLength < 110 || nameLength > 550) {
                showMessage(art.ResUtil.getString(R.string.transfer_setting_item_tips_1));
                return;
            }
        }
        String account = accountInput.getStrValue();
        if (TextUtils.isEmpty(account)) {
            showMessage(art.ResUtil.getString(R.string.transfer_setting_item_tips_2));
            return;
        } else {
            int accountLength = beside.NumberUtil.parseInt(account);
            if (accountLength < 1 || accountLength > 100) {
                showMessage(art.ResUtil.getString(R.string.transfer_setting_item_tips_2));
                return;
            }
        }
        String amount = amountInput.getStrValue();
        if (TextUtils.isEmpty(amount)) {
            showMessage(art.ResUtil.getString(R.string.transfer_setting_item_tips_3));
            return;
        }

        if (titleBar != null) {
            hideKeyboard(titleBar.getWindowToken());
        }
        showLoading();

        // On error, clears loading and shows the server message. On success, clears a deciphered
        // preference flag, then clears loading and shows the success tip; the inputs keep their
        // values.
        transferModel.saveSetting(context, name, account, amount, new RequestCallback() {
            @Override
            public void onError(String error_code, String error_message) {
                hideLoading();
                showMessage(error_message);
            }

            @Override
            public void onSuccess(Object Object) {
                PreferenceStore.getInstance().putBoolean(resemble.StringCipher.decrypt("", ""), false);
                hideLoading();
                showMessage(art.ResUtil.getString(R.string.transfer_setting_tip2));
            }
        });
    }
    /**
     * Only the left title button is handled, by closing the screen; other ids do nothing.
     */
    private void handleTitleClick(int viewId) {
        if (viewId == R.id.title_left_btn) {
            finish();
        }
    }

    private void onSubmitClick(View view) {
        submit();
    }

    /**
     * Static bridge used by the load callback to reach fillFields.
     */
    public static void applySettings(TransferSettingActivity target, JSONObject data) {
        target.fillFields(data);
    }

}
