/*
 * Lets the user pick front and back ID card images, uploads both and hands the server URLs to a
 * callback. Tapping a card area sets the target side and opens the picker; onActivityResult turns
 * the result into a Uri, which setImage shows and stores for that side, clearing its uploaded URL.
 * submit converts each Uri to a file on the thread pool and uploads it through the presenter. Each
 * success stores a URL and calls notifyUploaded, which acts once both URLs exist. showLoading and
 * hideLoading lock and unlock the submit button around this.
 */
package law.response.card.honey;

import among.involve.reduction.million.TheoryOffense;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import art.ResUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import court.BaseFragment;

import file.ThreadPool;

import helicopter.manager.law.remaining.UploadFileInfo;

import hyh.ph.bn.R;

import java.io.File;
import java.util.ArrayList;

import resemble.StringDecoder;

/**
 * <p>
 * 上传身份证
 */
public class IdCardUploadFragment extends BaseFragment implements View.OnClickListener {


    public ImageView uploadImage1;
    public ImageView uploadImage2;
    public ImageView uploadImage3;
    public ImageView uploadImage4;


    public ImageView frontImageView;
    public View frontAlphaView;
    public RelativeLayout frontLayout;

    public ImageView backImageView;
    public View backAlphaView;
    public RelativeLayout backLayout;

    public TextView submitButton;
    public ProgressBar progressBar;
    public frequent.ImagePicker imagePicker;
    public ImageView targetImageView;
    public afternoon.KycPresenter presenter;
    /**
     * Set when an image has been chosen for that side, not when it has been uploaded;
     * updateSubmitState enables submit only when both are true.
     */
    public boolean frontUploaded = false;
    public boolean backUploaded = false;
    public Gson gson = new Gson();
    /**
     * Index 0 is the front side and index 1 the back, both here and in uploadedUrls; an empty URL
     * means that side still needs uploading.
     */
    public String[] filePaths = new String[2];
    public String[] uploadedUrls = new String[2];
    /**
     * The side the next picked image belongs to, 0 for front and 1 for back, set in onClick before
     * the picker opens.
     */
    public int selectedIndex = 0;

    public anger.UploadCallback callback;
    public Uri frontUri = null;
    public Uri backUri = null;
    public boolean uploading = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kyc_userinfo_card1;
    }

    public void setPresenter(afternoon.KycPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initData() {
        // The picker is given this fragment, and its results come back through
        // onRequestPermissionsResult and onActivityResult below.
        imagePicker = new frequent.ImagePicker(getActivity(), this);
    }

    @Override
    public void initView() {
        submitButton = rootView.findViewById(R.id.sign_in_button);
        progressBar = rootView.findViewById(R.id.sign_in_progress);
        frontImageView = rootView.findViewById(R.id.card_image_view);
        frontAlphaView = rootView.findViewById(R.id.card_image_alpha_1);
        frontLayout = rootView.findViewById(R.id.ll_card_image_view);
        backImageView = rootView.findViewById(R.id.card_back_image_view);
        backAlphaView = rootView.findViewById(R.id.card_back_image_alpha_2);
        backLayout = rootView.findViewById(R.id.ll_card_back_image_view);

        submitButton.setOnClickListener(this);
        frontLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);


        uploadImage1 = rootView.findViewById(R.id.text_upload1);
        uploadImage2 = rootView.findViewById(R.id.text_upload2);
        uploadImage3 = rootView.findViewById(R.id.text_upload3);
        uploadImage4 = rootView.findViewById(R.id.text_upload4);

        uploadImage1.setImageBitmap(three.BitmapUtils.load(ResUtils.getContext(), recent.ImageKeys.uploadTip1));
        uploadImage2.setImageBitmap(three.BitmapUtils.load(ResUtils.getContext(), recent.ImageKeys.uploadTip2));
        uploadImage3.setImageBitmap(three.BitmapUtils.load(ResUtils.getContext(), recent.ImageKeys.uploadTip3));
        uploadImage4.setImageBitmap(three.BitmapUtils.load(ResUtils.getContext(), recent.ImageKeys.uploadTip4));

        frontImageView.setImageBitmap(three.BitmapUtils.load(ResUtils.getContext(), recent.ImageKeys.idCardFront));
        backImageView.setImageBitmap(three.BitmapUtils.load(ResUtils.getContext(), recent.ImageKeys.idCardBack));

        // Starts with submit disabled, since neither side has an image yet.
        updateSubmitState();
    }

    public void setCallback(anger.UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * Builds one entry per side in index order, naming each by its local file name and using the
     * server URL as its path; the two sides get different decoded type strings. It reads
     * filePaths, so both must have been set by submit.
     */
    public ArrayList<UploadFileInfo> buildCampaignList(){
        File file;
        ArrayList<UploadFileInfo> campaignList = new ArrayList<>();
        UploadFileInfo campaign;
        for (int i = 0; i < filePaths.length; i++) {
            file = new File(filePaths[i]);
            campaign = new UploadFileInfo();
            campaign.fileName = file.getName();
            campaign.filePath = uploadedUrls[i];
            if(i == 0){
                campaign.fileType = StringDecoder.decode("", "");
            }else if(i == 1){
                campaign.fileType = StringDecoder.decode("", "");
            }
            campaignList.add(campaign);
        }
        return campaignList;
    }

    /**
     * 点击图片
     */
    @Override
    public void onClick(View v) {
        // With no network, every tap only shows a toast; fast repeated taps are dropped after that
        // check.
        if (!whether.NetworkUtils.isConnected()) {
            showToast(ResUtils.getString(R.string.no_network_error2));
            return;
        }
        if (sudden.ClickGuard.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.sign_in_button) {
            submit();

        } else if (R.id.ll_card_image_view == id) {
            // The target view and index are set before the picker opens so that setImage later
            // writes the chosen image to this side.
            targetImageView = frontImageView;
            selectedIndex = 0;
            if (imagePicker != null) {
                imagePicker.showPicker();
            }
        } else if (R.id.ll_card_back_image_view == id) {
            targetImageView = backImageView;
            selectedIndex = 1;
            if (imagePicker != null) {
                imagePicker.showPicker();
            }
        }
    }

    /**
     * 授权回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (imagePicker != null) {
            imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 图片选择回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        String choose;
        switch (requestCode) {
            // Request code 3 takes the Uri from the result Intent when there is one. Without an
            // Intent it tries the picker's path lookup and then its cameraPath, clearing
            // cameraPath and giving up when neither names an existing file.
            case 3:
                try {
                    Uri uri = null;
                    if (data != null) {
                        uri = data.getData();
                    } else {
                        choose = imagePicker.getPath(data);
                        if (TextUtils.isEmpty(choose) || !new File(choose).exists()) {
                            choose = imagePicker.cameraPath;
                            if (TextUtils.isEmpty(choose) || !new File(choose).exists()) {
                                imagePicker.cameraPath = null;
                                return;
                            }
                        }
                        uri = Uri.fromFile(new File(choose));
                    }
                    // A Uri containing the decoded marker is refused with the
                    // kyc_userinfo_backinfo_tips2 toast and is not shown.
                    if (uri.toString().contains(StringDecoder.decode("", ""))) {
                        showToast(ResUtils.getString(R.string.kyc_userinfo_backinfo_tips2));
                        return;
                    }
                    setImage(uri);

                } catch (Exception e) {

                }
                break;
            // Request code 4 reads the picker's camera fields: cameraUri on API 29 and above, and
            // below that the same path-then-cameraPath fallback as above, turned into a file Uri.
            case 4:
                try {
                    Uri uri = null;
                    if (android.os.Build.VERSION.SDK_INT >= 29) {
                        // If cameraUri is null, uri stays null and setImage ignores it.
                        if (imagePicker.cameraUri != null) {
                            uri = imagePicker.cameraUri;
                        }
                    } else {
                        choose = imagePicker.getPath(data);
                        if (TextUtils.isEmpty(choose) || !new File(choose).exists()) {
                            choose = imagePicker.cameraPath;
                            if (TextUtils.isEmpty(choose) || !new File(choose).exists()) {
                                imagePicker.cameraPath = null;
                                return;
                            }
                        }
                        uri = Uri.fromFile(new File(choose));
                    }
                    setImage(uri);
                } catch (Exception e) {

                }
                break;
        }

    }

    public final void setImage(Uri uri) {
        if (uri != null && targetImageView != null ) {

            Glide.with(getActivity()).load(uri).into(targetImageView);

            // Clearing this side's URL makes the next submit upload again instead of reusing the
            // URL of the previously chosen image.
            uploadedUrls[selectedIndex]=null;

            if(selectedIndex==0){
                frontUri=uri;
                frontUploaded = true;
                frontAlphaView.setVisibility(View.VISIBLE);
            }else if(selectedIndex==1){
                backUri=uri;
                backUploaded = true;
                backAlphaView.setVisibility(View.VISIBLE);
            }
            updateSubmitState();
        }
    }


    /**
     * Does nothing until both sides have a Uri. If either side lacks a server URL, both images are
     * converted and uploaded again in parallel; if both URLs already exist, uploading is skipped
     * and notifyUploaded runs at once.
     */
    public final void submit(){
        if (frontUri == null || backUri == null){
            return;
        }

        if(TextUtils.isEmpty(uploadedUrls[0])||TextUtils.isEmpty(uploadedUrls[1])){
            showLoading();
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The Uri-to-file conversion runs on the thread pool, off the main thread; if
                    // it yields no file or there is no presenter, loading is hidden through
                    // submitButton.post so the view is touched on the main thread.
                    File file =function.FileUtils.uriToFile(getActivity(), frontUri);
                    if(presenter!=null&&file!=null) {
                        IdCardUploadFragment.this.filePaths[0]=file.getAbsolutePath();
                        presenter.uploadImage(getActivity(), filePaths[0], new anger.RequestCallback() {
                            @Override
                            public void onFailure(String error, String msg) {
                                showToast(msg);
                                hideLoading();
                            }

                            @Override
                            public void onSuccess(Object result) {
                                try {
                                    // The reply is parsed as JSON and its data field becomes the
                                    // front image URL; a reply that fails to parse is ignored, and
                                    // loading then stays shown.
                                    TheoryOffense mexicanItem = gson.fromJson(result.toString(), TheoryOffense.class);
                                    uploadedUrls[0]=mexicanItem.data;
                                    notifyUploaded();
                                }catch (Exception e){

                                }
                            }
                        });
                    } else {
                        submitButton.post(() -> hideLoading());
                    }
                }
            });
            // The back image goes through the same steps in its own task and writes index 1, so
            // the two uploads may finish in either order.
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    File backfile = function.FileUtils.uriToFile(getActivity(), backUri);
                    if(presenter!=null&&backfile!=null) {
                        IdCardUploadFragment.this.filePaths[1]=backfile.getAbsolutePath();
                        presenter.uploadImage(getActivity(), filePaths[1], new anger.RequestCallback() {
                            @Override
                            public void onFailure(String error, String msg) {
                                showToast(msg);
                                hideLoading();
                            }

                            @Override
                            public void onSuccess(Object result) {
                                try {
                                    TheoryOffense mexicanItem = gson.fromJson(result.toString(), TheoryOffense.class);
                                    uploadedUrls[1]=mexicanItem.data;
                                    notifyUploaded();
                                }catch (Exception e){

                                }
                            }
                        });
                    } else {
                        submitButton.post(() -> hideLoading());
                    }
                }
            });
         }else {
            showLoading();
            notifyUploaded();
        }
    }

    /**
     * Marks uploading, blocks further submit taps and clears the button text while the progress
     * bar shows.
     */
    public void showLoading() {
        uploading = true;
        submitButton.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setText("");
    }

    public final void notifyUploaded(){
        // Runs after each successful upload; only the call that finds both URLs filled hides
        // loading and delivers the list, so with parallel uploads the second one to finish
        // triggers delivery.
        if(!TextUtils.isEmpty(uploadedUrls[0])&&!TextUtils.isEmpty(uploadedUrls[1])){
            hideLoading();
            ArrayList<UploadFileInfo> campaignList = buildCampaignList();
            if(callback != null){
                callback.onFilesReady(campaignList);
            }else{
                // Without a registered callback the list is not delivered, and a decoded message
                // is toasted instead.
                showToast(StringDecoder.decode("", ""));
            }
        }
    }

    public static void dispatchUploaded(IdCardUploadFragment fragment) {
        // Delivers only if both URLs are already set, the same as a direct notifyUploaded call.
        fragment.notifyUploaded();
    }

    public void hideLoading() {
        // The null check lets this run before initView has found the button. It makes the button
        // clickable whatever images are chosen, so refresh follows it with updateSubmitState.
        if (submitButton != null) {
            uploading = false;
            submitButton.setClickable(true);
            progressBar.setVisibility(View.INVISIBLE);
            submitButton.setText(ResUtils.getString(R.string.btn_submit));
        }
    }

    /**
     * Clickability and background follow only the chosen-image flags; upload progress is handled
     * by showLoading and hideLoading.
     */
    public void updateSubmitState() {
        if (frontUploaded && backUploaded) {
            submitButton.setClickable(true);
            submitButton.setBackgroundResource(R.drawable.common_big_btn_bg);
        } else {
            submitButton.setClickable(false);
            submitButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
        }
    }

    // the card is shown again: its submit button as the chosen images allow
    public void onShown() {
        updateSubmitState();
    }

    public void refresh(Object data) {
        // Clears loading and then reapplies the submit state, so the button again matches the
        // chosen images.
        hideLoading();
        updateSubmitState();
    }
}
