/*
 * Runs one form step in a fragment: it collects a login name, a code, three picker choices (a
 * back-info code, a type code and an address) and an image preview, and sends them through a
 * SubmitHandler. initView binds views and attaches a Handler to each text field. Text changes and
 * picker choices all call updateSubmitState, which enables the submit button only when every
 * required value is non-empty. Clicks go through a network check and a TimeUtil interval check
 * before being routed. On success the form is hidden and a result layout is inflated from a
 * ViewStub.
 */
package pound.must.knowledge.similar;

import accuse.actual.war.regularly.TheSpace;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import bill.wealth.dry.stupid.FilterEditText;

import com.bumptech.glide.Glide;

import court.BaseFragment;

import criteria.current.meat.era.KycActivity;

import helicopter.percentage.kiss.justify.BackInfoPickerDialog;

import hyh.ph.bn.R;

import java.io.File;
import java.util.ArrayList;

import paint.negative.painter.MessageActivity;

import struggle.CustomerService;

public class BackInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Fields from submitButton to resultStub are filled by bindViews, and any method that touches
     * them must run after it.
     */
    public TextView submitButton;
    public ProgressBar progressBar;
    public ImageView backinfoImage;
    public View uploadBackLayout;
    public View loginNameLayout;
    public View codeLayout;
    public FilterEditText loginNameEdit;
    public FilterEditText codeEdit;
    public TextView backinfoLayoutText;
    public TextView backinfoTypeText;
    public TextView backinfoAddressText;
    /**
     * The three code strings and addressText start empty and are reset to empty, and
     * updateSubmitState treats empty as not yet chosen.
     */
    public String backinfoCode = "";
    public String typeCode = "";
    public String addressCode = "";
    public String addressText = "";
    public frequent.ImagePicker imageHelper;

    /**
     * Each picker dialog is created on first use and set back to null when dismissed, so the next
     * open builds a new one.
     */
    public BackInfoPickerDialog pickerDialog;
    public initial.TypePickerDialog typeDialog;
    public boom.AddressPicker addressPicker;
    public MessageActivity userInfoLayout;
    public View resultView;
    public ViewStub resultStub;

    /**
     * When this is null, submit returns without showing loading or sending anything.
     */
    public afternoon.SubmitHandler callback;
    public ArrayList<TheSpace> spaces;
    /**
     * Sent to the callback as the space size together with spaces, and defaults to 1 until
     * setSpaces replaces it.
     */
    public int pageCount = 1;

    public anger.FragmentCallback fragmentCallback;

    @Override
    public void initData() {
        imageHelper = new frequent.ImagePicker(getActivity(), this);
        addressPicker = new boom.AddressPicker(getActivity());
        updateSubmitState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kyc_userinfo_backinfo2;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initView() {
        // Binding comes first because both handlers below act on views that bindViews looks up.
        bindViews();

        // EditTextHelper.bind sends messages here: 100302 rechecks the submit state, and 100303
        // and 100304 set or clear the selected state of the code field's layout.
        Handler codeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100302:
                        updateSubmitState();
                        break;

                    case 100303:
                        codeLayout.setSelected(true);
                        break;

                    case 100304:
                        codeLayout.setSelected(false);
                        break;
                }

            }
        };
        tourist.EditTextHelper.bind(codeEdit, R.id.code_clean, codeHandler);

        // Works the same as the code handler, but sets the selected state of the login name
        // layout.
        Handler nameHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100302:
                        updateSubmitState();
                        break;

                    case 100303:
                        loginNameLayout.setSelected(true);
                        break;

                    case 100304:
                        loginNameLayout.setSelected(false);
                        break;
                }

            }
        };
        tourist.EditTextHelper.bind(loginNameEdit, R.id.login_name_clean, nameHandler);
    }

    public final void bindViews() {
        submitButton = (TextView) rootView.findViewById(R.id.sign_in_button);
        progressBar = (ProgressBar) rootView.findViewById(R.id.sign_in_progress);
        backinfoImage = (ImageView) rootView.findViewById(R.id.backinfo_image_view);
        uploadBackLayout = rootView.findViewById(R.id.upload_back_layout);
        codeEdit = (FilterEditText) rootView.findViewById(R.id.codeEditText);
        loginNameEdit = (FilterEditText) rootView.findViewById(R.id.login_name);
        codeLayout = rootView.findViewById(R.id.code_layout);
        loginNameLayout = rootView.findViewById(R.id.login_name_layout);
        backinfoLayoutText = (TextView) rootView.findViewById(R.id.backinfo_layout);
        backinfoTypeText = (TextView) rootView.findViewById(R.id.backinfo_type_layout);
        backinfoAddressText = (TextView) rootView.findViewById(R.id.backinfo_address_layout);
        userInfoLayout = (MessageActivity) rootView.findViewById(R.id.userinfo_layout);
        resultStub = (ViewStub) rootView.findViewById(R.id.user_info_result_layout);

        backinfoImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        backinfoLayoutText.setOnClickListener(this);
        backinfoTypeText.setOnClickListener(this);
        backinfoAddressText.setOnClickListener(this);
        // Shows a default bitmap until an image picked through onActivityResult replaces it.
        backinfoImage.setImageBitmap(three.BitmapUtil.fromResource(art.ResUtil.getContext(), recent.Images.backinfoDefault));
        codeEdit.setTextFilter();
    }

    public final void showPicker() {
        if (pickerDialog == null) {
            pickerDialog = new BackInfoPickerDialog(getActivity(), false, false, new BackInfoPickerDialog.OnPickListener() {
                @Override
                public void onPicked(String code, String value) {
                    // Concatenating with an empty string turns value into a string, so a null
                    // value shows as the text null instead of throwing.
                    backinfoLayoutText.setText("" + value);
                    backinfoCode = code;
                    updateSubmitState();
                }
            });
            pickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The null check and reset let a later showPicker build a new dialog after the
                    // listener clears this one.
                    if (pickerDialog != null) {
                        pickerDialog.cancel();
                        pickerDialog = null;
                    }
                }
            });
        }
        pickerDialog.show();
    }

    public final void showTypePicker() {
        if (typeDialog == null) {
            typeDialog = new initial.TypePickerDialog(getActivity(), false, false, new initial.TypePickerDialog.OnTypeSelectListener() {
                @Override
                public void onTypeSelected(String code, String value) {
                    typeCode = code;
                    backinfoTypeText.setText("" + value);
                    updateSubmitState();
                }
            });
            typeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (typeDialog != null) {
                        typeDialog.cancel();
                        typeDialog = null;
                    }
                }
            });
        }
        typeDialog.show();
    }

    public void setUploadVisible(boolean visible) {
        // GONE, unlike INVISIBLE, also gives up the layout space.
        if (visible) {
            uploadBackLayout.setVisibility(View.VISIBLE);
        } else {
            uploadBackLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A click on any registered view is dropped when there is no network, so none of the
        // pickers opens while offline.
        if(!whether.NetworkUtil.isConnected()){
            showToast(art.ResUtil.getString(R.string.no_network_error2));
            return;
        }

        // When checkInterval returns true the click is ignored, and no toast is shown.
        if (assign.TimeUtil.checkInterval()) {
            return;
        }

        int viewId = v.getId();
        if (viewId == R.id.sign_in_button) {
            submit();

        } else if (viewId == R.id.backinfo_image_view) {
            if (imageHelper != null) {
                imageHelper.showPicker();
            }
        } else if (viewId == R.id.backinfo_layout) {
            showPicker();
        } else if (viewId == R.id.backinfo_type_layout) {
            showTypePicker();
        } else if (viewId == R.id.backinfo_address_layout) {
            addressPicker.show(new presidential.AddressListener() {
                @Override
                public void onAddressSelected(String addressId, String province,
                                              String city, String mergerName) {

                    // The first piece of the split becomes addressCode and the whole mergerName
                    // becomes addressText, while the field shows only province plus city, for
                    // example province P and city C shows as PC.
                    String text = mergerName.split(resemble.StringDecoder.decode("", ""))[0];
                    setAddressCode(text);
                    setAddressText(mergerName);
                    backinfoAddressText.setText(province + city);
                    updateSubmitState();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture leaves the current image unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            // picked from the gallery
            case 3:
                try {
                    Uri uri;
                    // When the result carries an Intent, its data URI is used directly. Otherwise
                    // the path from getImagePath and then imageHelper.imagePath are tried in turn,
                    // and each must name an existing file.
                    if (data != null) {
                        uri = data.getData();
                    } else {
                        String path = imageHelper.getImagePath(data);
                        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                            path = imageHelper.imagePath;
                            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                                // When neither path names an existing file, the stored path is
                                // cleared and the method returns without loading anything.
                                imageHelper.imagePath = null;
                                return;
                            }
                        }
                        uri = Uri.fromFile(new File( path));
                    }

                    if (uri != null && backinfoImage != null) {
                        Glide.with(getActivity())
                                .load(uri)
                                .into(backinfoImage);
                    }
                } catch (Exception ignored) {
                }
                break;
            // taken with the camera
            case 4:
                try {
                    Uri uri = null;
                    // From API 29 (Q) the URI saved by the picker is used, and if it is null
                    // nothing is loaded. Older versions use the same file-path fallback as the
                    // gallery case.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        //10
                        uri = imageHelper.photoUri != null ? imageHelper.photoUri : uri;
                    } else {
                        String path = imageHelper.getImagePath(data);
                        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                            path = imageHelper.imagePath;
                            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                                imageHelper.imagePath = null;
                                return;
                            }
                        }
                        uri = Uri.fromFile(new File( path));
                    }

                    // Any exception during loading is swallowed, so a failed load only leaves the
                    // previous image in place.
                    if (uri != null && backinfoImage != null) {
                        Glide.with(getActivity())
                                .load(uri)
                                .into(backinfoImage);
                    }


                } catch (Exception ignored) {
                }
                break;
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on to imageHelper, because it is the object that asked for
        // them.
        if (imageHelper != null) {
            imageHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * submit sends these as they are, and a list or count set after submit has started does not
     * change that request.
     */
    public void setSpaces(ArrayList<TheSpace> spaces, int pageCount) {
        this.spaces = spaces;
        this.pageCount = pageCount;
        updateSubmitState();
    }

    public final void submit() {
        // Both fields are trimmed here, but updateSubmitState checks them without trimming.
        String loginname = loginNameEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (assign.TimeUtil.checkInterval()) {
            return;
        }

        if (!whether.NetworkUtil.isConnected()) {
            showToast(art.ResUtil.getString(R.string.no_network_error2));
            return;
        }

        // The three picker values and the address detail are copied into locals just before the
        // callback is called.
        String type = backinfoCode;
        String country = typeCode;
        String addr = addressCode;
        String addrDetail = addressText;
        int spaceSize = pageCount;

        if (callback != null) {
            // Loading starts only when a callback exists, so each showLoading is matched by a
            // hideLoading in onFailure or onSuccess.
            showLoading();
            callback.submitBackInfo(loginname, type, code, country, addr, addrDetail, spaceSize, spaces, new anger.RequestCallback() {
                @Override
                public void onFailure(String code, String message) {
                    hideLoading();
                    showToast("" + message);
                }

                @Override
                public void onSuccess(Object result) {
                    try {
                        // Marks the host KycActivity as submitted when it is one. An exception
                        // from this or from showResult is swallowed so that hideLoading still
                        // runs.
                        if (activity instanceof KycActivity) {
                            ((KycActivity) activity).submitted = true;
                        }
                        showResult();
                    } catch (Exception ignored) {
                    }
                    hideLoading();
                }

            });
        }
    }

    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public void setCallback(afternoon.SubmitHandler callback) {
        this.callback = callback;
    }

    public void setFragmentCallback(anger.FragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    /**
     * Example: name a, code 1, backinfoCode x, typeCode empty and addressText set leaves the
     * button unclickable with the muted background until a type is picked. addressCode and the
     * image are not checked.
     */
    public void updateSubmitState() {
        String loginname = loginNameEdit.getText().toString();
        String code = codeEdit.getText().toString();

        if (TextUtils.isEmpty(loginname) || TextUtils.isEmpty(code)
                || TextUtils.isEmpty(backinfoCode) || TextUtils.isEmpty(typeCode)
                || TextUtils.isEmpty(addressText)) {
            submitButton.setClickable(false);
            submitButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
        } else {
            submitButton.setClickable(true);
            submitButton.setBackgroundResource(R.drawable.common_big_btn_bg);
        }
    }


    public void showLoading() {
        // Clearing the text leaves only the progress bar visible over the button, and turning off
        // clicks blocks a second submit while the request is pending.
        submitButton.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setText("");
    }

    public void hideLoading() {
        // The null check lets this run from a request callback even if the views were never bound.
        if (submitButton != null) {
            submitButton.setClickable(true);
            progressBar.setVisibility(View.INVISIBLE);
            submitButton.setText(art.ResUtil.getString(R.string.btn_submit));

        }
    }

    //    提交成功
    public final void showResult() {
        // The ViewStub replaces itself in the hierarchy when inflated, so this works once for each
        // fragment view.
        userInfoLayout.setVisibility(View.GONE);
        resultView = ((ViewStub) rootView.findViewById(R.id.user_info_result_layout)).inflate();

        TextView backButton = (TextView) resultView.findViewById(R.id.back_button);

        TextView tel = (TextView) resultView.findViewById(R.id.custom_click);
        TextPaint tp = tel.getPaint();
        // setFlags replaces the paint's flags with the underline flag, which marks the customer
        // service text as a link.
        tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button finishes the host activity when one is attached, instead of
                // returning to the form.
                if (activity != null) {
                    activity.finish();
                }

            }
        });

        tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomerService updateHelper = new CustomerService();
                updateHelper.open(getActivity());

            }
        });

    }

    public void reset() {
        // Clears the texts, codes and labels but leaves the image, the spaces and the visibility
        // of the result view as they are.
        loginNameEdit.setText("");
        codeEdit.setText("");
        backinfoCode = "";
        typeCode = "";
        addressCode = "";
        addressText = "";

        backinfoLayoutText.setText("");
        backinfoAddressText.setText("");
        backinfoTypeText.setText("");

    }
}
