/*
 * An Android screen for entering or editing an address, with an optional remark and a checkbox.
 * The intent supplies the current address, a parcelled model and a mode string, and initView and
 * initData both read address and mode, so initIntent has to fill them first. The typed address is
 * checked against a prefix and an exact length, both chosen by testing the incoming address.
 * Confirming either verifies the new address through the presenter and then opens a confirm dialog
 * built on the draft bundle, or sends an update straight to the presenter. A scan button asks for
 * a permission, then launches a code scanner whose result fills the address field.
 */
package criteria.paint.beauty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import anger.RequestCallback;

import bill.wealth.dry.stupid.InputEditText;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import hyh.ph.bn.R;

import pound.preparation.us.hypothesis.DepoDrawScanActivity;

import shell.door.introduce.FindHello;

public class AddressAddActivity extends conflict.BaseActivity {
    /**
     * Request code handed to the permission helper; the answer comes back through
     * onRequestPermissionsResult, which forwards it to that helper.
     */
    private static final int REQUEST_FORM_ADDRESS = 5;
    public InputEditText addressInput;
    public InputEditText remarkInput;
    public TextView titleView1;
    public TextView titleView2;
    public View addressLayout;
    public View remarkLayout;
    public FindHello checkbox;
    public TextView addressError;
    public View contentLayout;
    public View addressScan;
    public TextView confirmButton;
    public ProgressBar progressBar;

    public activity.PermissionHelper picker;

    public religious.AddressConfirmDialog dialog;

    public afternoon.AddressPresenter presenter;
    public for_.ParamBundle model;
    public for_.DataModel draft;

    /**
     * Both come from the intent; address picks the prefix, length, titles and hints, and mode must
     * be non-null because onClick and bindAddress call equals on it.
     */
    public String mode, address;
    public String initialText = resemble.StringDecoder.decode("", "");
    /**
     * Set in initView and read by isInputValid, which requires the trimmed text to have exactly
     * this many characters.
     */
    public int addressLength = 0;
    public String prefix = "";

    /**
     * Set by showLoading and cleared by hideLoading; submitEdit and submitNew return early while
     * it is true, so a second tap cannot start a second request.
     */
    public boolean isLoading = false;
    /**
     * Filled from the model only in the matching edit mode; onClick compares the current inputs
     * against them, and id stays 0 otherwise.
     */
    public String originalAddress = "", originalRemark = "";
    public boolean originalChecked = false;
    public int id = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_depo_draw_ut_address_add;
    }

    @Override
    public void initView() {
        addressInput = findViewById(R.id.input_address);
        remarkInput = findViewById(R.id.input_remark);
        titleView1 = findViewById(R.id.title_view1);
        titleView2 = findViewById(R.id.title_view2);
        addressLayout = findViewById(R.id.input_address_layout);
        remarkLayout = findViewById(R.id.input_remark_layout);
        checkbox = findViewById(R.id.offset_checkbox);
        addressError = findViewById(R.id.error_address);
        contentLayout = findViewById(R.id.layout_content);

        addressScan = findViewById(R.id.input_address_scan);
        confirmButton = findViewById(R.id.sign_in_button);
        progressBar = findViewById(R.id.sign_in_progress);
        confirmButton.setOnClickListener(this);
        addressScan.setOnClickListener(this);

        // message codes sent by the input helper
        tourist.InputHelper.watchInput(remarkInput, R.id.input_remark_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // The remark handler only refreshes the button on 100302; 100303 and 100304
                    // set and clear the layout's selected state.
                    case 100302:
                        updateConfirmButton();
                        break;
                    case 100304:
                        remarkLayout.setSelected(false);
                        break;
                    case 100303:
                        remarkLayout.setSelected(true);
                        break;
                }
            }
        });
        tourist.InputHelper.watchInput(addressInput, R.id.input_address_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100302:
                        // Also validates here so the error line shows or hides while typing; the
                        // boolean it returns is not used.
                        isInputValid();
                        updateConfirmButton();
                        break;
                    case 100304:
                        addressLayout.setSelected(false);
                        break;
                    case 100303:
                        addressLayout.setSelected(true);
                        break;
                }
            }
        });

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        // The tests run in order and the first match wins; the first and the fallback branch both
        // give length 34, the middle one 42, and bindAddress repeats the same tests to choose the
        // matching hint.
        if (address.contains(resemble.StringDecoder.decode("", ""))) {
            prefix = resemble.StringDecoder.decode("", "");
            addressLength = 34;
        } else if (address.contains(resemble.StringDecoder.decode("", ""))) {
            prefix = resemble.StringDecoder.decode("", "");
            addressLength = 42;
        } else {
            prefix = resemble.StringDecoder.decode("", "");
            addressLength = 34;
        }

        // Runs after the views are bound, since it needs contentLayout.
        adjustContentHeight();
    }

    @Override
    public void initData() {
        presenter = new afternoon.AddressPresenter(this);
        // The draft must exist before bindAddress, which stores the id in it when editing.
        draft = new for_.DataModel();

        updateConfirmButton();
        bindAddress();
    }

    @Override
    public void initIntent() {
        address = getIntent().getStringExtra(resemble.StringDecoder.decode("", ""));
        model = getIntent().getParcelableExtra(resemble.StringDecoder.decode("", ""));
        mode = getIntent().getStringExtra(resemble.StringDecoder.decode("", ""));

    }

    @Override
    public void onClick(View v) {
        // A true result from checkInterval drops the click entirely.
        if (sudden.Badge.checkInterval()) {
            return;
        }

        if (v.getId() == R.id.sign_in_button) {
            if (!isInputValid()) {
                return;
            }

            // In the matching mode any confirm goes to verification. Otherwise a changed address
            // is verified, an unchanged remark and checkbox only show a tip, and a changed remark
            // or checkbox alone is sent as an update; for example, same address with a new remark
            // leads to submitNew.
            if (mode.equals(resemble.StringDecoder.decode("", ""))) {
                submitEdit();
            } else {
                String newAddress = addressInput.getText().toString();
                String newRemark = remarkInput.getText().toString();
                boolean newChecked = checkbox.isChecked();

                if (!originalAddress.equals(newAddress)) {
                    submitEdit();
                } else if (newRemark.equals(originalRemark) && newChecked == originalChecked) {
                    showToast(art.ResUtils.getString(R.string.depo_ut_draw_tips5));
                } else {
                    submitNew();
                }
            }

        } else if (v.getId() == R.id.input_address_scan) {
            openScanner();
        }
    }

    public final void submitEdit() {
        if (isLoading) {
            return;
        }
        // Inputs are read right after loading starts, so the draft holds the text as it was at the
        // tap, not when the reply arrives.
        showLoading();

        String newAddress = addressInput.getText().toString();
        String newRemark = remarkInput.getText().toString();

        presenter.verifyAddress(context, address, newAddress, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                hideLoading();

                // The draft gets the old and new address, remark, checkbox state and mode before
                // the dialog reads it.
                draft.putString(resemble.StringDecoder.decode("", ""), address);
                draft.putString(resemble.StringDecoder.decode("", ""), newAddress);
                draft.putString(resemble.StringDecoder.decode("", ""), newRemark);
                draft.putBoolean(resemble.StringDecoder.decode("", ""), checkbox.isChecked());
                draft.putString(resemble.StringDecoder.decode("", ""), mode);
                showDialog();
            }

            @Override
            public void onError(String code, String error) {
                hideLoading();
                // An empty message shows no toast; the loading state is cleared either way.
                if (!"".equals(error)) {
                    showToast(error);
                }
            }
        });
    }

    public final void submitNew() {
        if (isLoading) {
            return;
        }
        showLoading();

        String newAddress = addressInput.getText().toString();
        String newRemark = remarkInput.getText().toString();
        boolean newChecked = checkbox.isChecked();
        // Sends the id from the model (0 when none was given), the address, the checkbox state,
        // two empty strings and the remark.
        presenter.updateAddress(this, id, newAddress, newChecked, "", "", newRemark, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // The event is posted before finishing, so listeners elsewhere learn of the change
                // even though this screen closes.
                idea.EventDispatcher.getInstance().post(resemble.StringDecoder.decode("", ""), new Bundle());
                hideLoading();
                showToast(art.ResUtils.getString(R.string.depo_ut_draw_tips4));
                // Result code 213 is also used when the dialog succeeds, so the caller sees both
                // paths the same way.
                setResult(213);
                finish();
            }

            @Override
            public void onError(String code, String error) {
                hideLoading();
                if (!"".equals(error)) {
                    showToast(error);
                }

            }
        });

    }

    public final void updateConfirmButton() {
        // Only emptiness counts here, untrimmed, so a field of spaces enables the button, while
        // isInputValid trims and then rejects it.
        if (!TextUtils.isEmpty(addressInput.getText().toString())) {
            confirmButton.setClickable(true);
            confirmButton.setBackgroundResource(R.drawable.common_big_btn_bg);
        } else {
            confirmButton.setClickable(false);
            confirmButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
        }
    }

    public final boolean isInputValid() {
        String addressText = addressInput.getText().toString().trim();

        // With prefix P and addressLength 34, a trimmed 34-character string starting with P
        // passes; 33 or 35 characters, or a different start, shows the error line and returns
        // false.
        if (addressText.length() > 0 && addressText.startsWith(prefix) && addressText.length() == addressLength) {
            addressError.setVisibility(View.GONE);
            return true;
        } else {
            addressError.setVisibility(View.VISIBLE);
            return false;
        }
    }

    public final void bindAddress() {
        if (address.contains(resemble.StringDecoder.decode("", ""))) {
            // Splits the incoming address at the first match: the part before goes to the first
            // title, and the second title gets everything after skipping one character past the
            // match start.
            titleView1.setText(address.substring(0, address.indexOf(resemble.StringDecoder.decode("", ""))));
            titleView2.setText(address.substring(address.indexOf(resemble.StringDecoder.decode("", "")) + 1));
        }

        if (address.contains(resemble.StringDecoder.decode("", ""))) {
            // Hint and error text share the same formatted string, filled in with the length
            // chosen in initView.
            addressInput.setHint(art.ResUtils.getFormatString(R.string.depo_ut_draw_hint4, addressLength));
            addressError.setText(art.ResUtils.getFormatString(R.string.depo_ut_draw_hint4, addressLength));
        } else if (address.contains(resemble.StringDecoder.decode("", ""))) {
            addressInput.setHint(art.ResUtils.getFormatString(R.string.depo_ut_draw_hint5, addressLength));
            addressError.setText(art.ResUtils.getFormatString(R.string.depo_ut_draw_hint5, addressLength));
        } else {
            addressInput.setHint(art.ResUtils.getFormatString(R.string.depo_ut_draw_hint4, addressLength));
            addressError.setText(art.ResUtils.getFormatString(R.string.depo_ut_draw_hint4, addressLength));
        }

        // Only the matching mode with a non-null model prefills the fields and copies the id into
        // the draft; every other case keeps empty originals and shows the btn1 title.
        if (mode.equals(resemble.StringDecoder.decode("", ""))) {
            if (model != null) {
                originalAddress = model.getString(resemble.StringDecoder.decode("", ""));
                originalRemark = model.getString(resemble.StringDecoder.decode("", ""));
                originalChecked = model.getBoolean(resemble.StringDecoder.decode("", ""));
                id = model.getInt(resemble.StringDecoder.decode("", ""));
                draft.putInt(resemble.StringDecoder.decode("", ""), id);
                addressInput.setText(originalAddress);
                remarkInput.setText(originalRemark);
                checkbox.setChecked(originalChecked);
                titleBar.setAppTitle(R.string.depo_ut_draw_btn5);
            } else {
                titleBar.setAppTitle(R.string.depo_ut_draw_btn1);
            }
        } else {
            titleBar.setAppTitle(R.string.depo_ut_draw_btn1);
        }
    }


    public final void openScanner() {
        // A fresh helper is stored on each tap, so the permission result is always forwarded to
        // the latest request.
        picker = new activity.PermissionHelper();
        picker.request(this, resemble.StringDecoder.decode("", ""), REQUEST_FORM_ADDRESS, new activity.PermissionHelper.Callback() {
            @Override
            public void onGranted() {
                launchPicker();
            }

            @Override
            public void onDenied() {

            }
        });
    }

    public final void launchPicker() {
        ScanOptions options = new ScanOptions();
        // The scanner may rotate freely and uses the app's own capture activity; the scanned value
        // arrives in resultLauncher.
        options.setOrientationLocked(false);
        options.setCaptureActivity(DepoDrawScanActivity.class);
        resultLauncher.launch(options);
    }

    public final void showDialog() {
        // The dialog works on the filled draft and mode; success returns the draft to the caller
        // in the result intent and closes, while failure only shows its message and leaves the
        // screen open.
        dialog = new religious.AddressConfirmDialog(context, art.ResUtils.getString(R.string.depo_ut_draw_btn2), draft, mode, new religious.AddressConfirmDialog.ResultCallback() {
            @Override
            public void onSuccess(String amount) {
                if (!"".equals(amount)) {
                    showToast(amount);
                }
                Intent intent = new Intent();
                intent.putExtra(resemble.StringDecoder.decode("", ""), draft);
                setResult(213, intent);
                finish();
            }

            @Override
            public void onFailure(String amount) {
                if (!"".equals(amount)) {
                    showToast(amount);
                }

            }
        });
        dialog.show();
    }


    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity starts, as the Activity Result API requires.
     */
    public final androidx.activity.result.ActivityResultLauncher<ScanOptions> resultLauncher = registerForActivityResult(new ScanContract(), result -> {
        // Null contents means no code was read, and the address field is left unchanged; otherwise
        // the scanned text replaces it.
        if (result.getContents() == null) {
            Intent originalIntent = result.getOriginalIntent();
            if (originalIntent != null) {
                // the result of this check is not used
                originalIntent.hasExtra(resemble.StringDecoder.decode("", ""));
            }
        } else {
            addressInput.setText(result.getContents());
        }
    });

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper is null until the scan button has been tapped once.
        if (picker != null) {
            picker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // The button text is blanked while the progress bar shows on top; hideLoading puts back
        // btn_confirm2.
        confirmButton.setText("");
        isLoading = true;
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.INVISIBLE);
        confirmButton.setText(art.ResUtils.getString(R.string.btn_confirm2));
        isLoading = false;
    }


    public final void adjustContentHeight() {
        // The cast assumes contentLayout sits inside a LinearLayout; any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Height is the screen height minus 132 dp converted to pixels; for example, a 2400 px
        // screen at density 3 gives 2400 - 396 = 2004 px, with the product truncated to an int
        // before subtracting.
        layoutParams.height = infection.ScreenUtils.getInstance().getScreenHeight(context) - ((int) (infection.ScreenUtils.getInstance().getDensity(context) * 132));
        contentLayout.setLayoutParams(layoutParams);
    }

}
