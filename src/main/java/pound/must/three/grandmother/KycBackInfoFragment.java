/*
 * Lets the user choose or photograph two identity images, a front and a back, shows them as
 * previews, uploads each one to get a remote URL and then hands both to an uploader together with
 * the current kind. A click on a container records which slot (0 for front, 1 for back) the next
 * image fills. onActivityResult turns the picker result into a Uri, and setImage stores it and
 * enables the next button once both slots are ready. onNextClick uploads both files on pool
 * threads through the downloader, and each success stores its URL and calls uploadFiles, which
 * submits only when both URLs exist.
 */
package pound.must.three.grandmother;

import accuse.actual.war.regularly.TheSpace;

import afternoon.Downloader;

import among.involve.reduction.million.TheoryOffense;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anger.RequestCallback;

import com.bumptech.glide.Glide;

import court.BaseFragment;

import file.ThreadPool;

import frequent.ImagePicker;

import hyh.ph.bn.R;

import java.io.File;
import java.util.ArrayList;

public class KycBackInfoFragment extends BaseFragment implements View.OnClickListener {
    public ImageView frontImageView;
    public ImageView backImageView;
    public TextView signInButton;
    public ProgressBar progressBar;

    public RelativeLayout frontContainer;
    public RelativeLayout backContainer;

    public View frontAlphaView;
    public View backAlphaView;

    public ImageView currentImageView;
    public ImagePicker imagePicker;

    public Downloader downloader;
    public overcome.Uploader uploader;

    /**
     * Set true by setImage for their slot and cleared by reset; updateNextButton makes the button
     * clickable only when both are true.
     */
    public boolean frontReady = false;
    public boolean backReady = false;

    /**
     * Passed to uploader.submit and placed inside each entry's fileType in buildFileList; stays 0
     * until setKind is called.
     */
    public int kind = 0;
    /**
     * Index 0 is the front image and index 1 the back; filePaths holds local absolute paths filled
     * in during upload, and fileUrls holds the remote URLs the downloader returns.
     */
    public String[] filePaths = new String[2];
    public String[] fileUrls = new String[2];

    /**
     * Slot chosen by the last container click; setImage writes into this slot.
     */
    public int currentIndex = 0;

    /**
     * Set by setImage; onNextClick does nothing while either is null.
     */
    public Uri frontUri = null;
    public Uri backUri = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kyc_userinfo_backinfo1;
    }

    @Override
    public void initViews() {
        signInButton = rootView.findViewById(R.id.sign_in_button);
        progressBar = rootView.findViewById(R.id.sign_in_progress);
        frontImageView = rootView.findViewById(R.id.backinfo_image_view);
        frontAlphaView = rootView.findViewById(R.id.backinfo_image_alpha_1);
        frontContainer = rootView.findViewById(R.id.ll_backinfo_image_view);
        backImageView = rootView.findViewById(R.id.backinfo_back_image_view);
        backAlphaView = rootView.findViewById(R.id.backinfo_back_image_alpha_2);
        backContainer = rootView.findViewById(R.id.ll_backinfo_back_image_view);

        // Placeholder bitmaps shown until an image is chosen; reset restores the same ones.
        frontImageView.setImageBitmap(three.BitmapUtils.decodeResource(art.AppUtils.getContext(), recent.ImageKeys.idCardFront));
        backImageView.setImageBitmap(three.BitmapUtils.decodeResource(art.AppUtils.getContext(), recent.ImageKeys.idCardBack));

        signInButton.setOnClickListener(this);
        frontContainer.setOnClickListener(this);
        backContainer.setOnClickListener(this);
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setDownloader(Downloader downloader) {
        this.downloader = downloader;
    }

    public void setUploader(overcome.Uploader<ArrayList<TheSpace>> uploader) {
        this.uploader = uploader;
    }

    /**
     * Empties both slots: placeholders back, overlays hidden, paths and URLs cleared, so the next
     * onNextClick uploads again instead of reusing earlier URLs. It does not call
     * updateNextButton.
     */
    public void reset() {
        frontReady = false;
        backReady = false;

        frontImageView.setImageBitmap(three.BitmapUtils.decodeResource(art.AppUtils.getContext(), recent.ImageKeys.idCardFront));
        backImageView.setImageBitmap(three.BitmapUtils.decodeResource(art.AppUtils.getContext(), recent.ImageKeys.idCardBack));

        frontAlphaView.setVisibility(View.GONE);
        backAlphaView.setVisibility(View.GONE);

        filePaths[0] = null;
        filePaths[1] = null;
        fileUrls[0] = null;
        fileUrls[1] = null;
    }

    @Override
    public void initData() {
        // The picker gets this fragment and reports back through onActivityResult and
        // onRequestPermissionsResult. Both ready flags start false, so updateNextButton first
        // disables the button.
        imagePicker = new ImagePicker(getActivity(), this);
        updateNextButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the current images as they are.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // picked image
            case 3:
                try {
                    Uri mImageUri;
                    if (data != null) {
                        mImageUri = data.getData();
                    } else {
                        String path = imagePicker.getImagePath(data);
                        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                            path = imagePicker.imagePath;
                            // If neither path names an existing file, the stored path is cleared
                            // and nothing is shown.
                            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                                imagePicker.imagePath = null;
                                break;
                            }
                        }
                        File file = new File(path);
                        mImageUri = Uri.fromFile(file);
                    }
                    // A Uri containing the decoded marker string is refused with a tip toast and
                    // is not shown.
                    if (mImageUri.toString().contains(resemble.StringDecoder.decode("", ""))) {
                        showToast(art.AppUtils.getString(R.string.kyc_userinfo_backinfo_tips2));
                        break;
                    }
                    setImage(mImageUri);
                } catch (Exception e) {
                }

                break;
            // taken photo
            case 4:
                try {
                    Uri mImageUri;
                    // On API 29 and above the picker's photoUri is used directly; earlier versions
                    // resolve a file path the same way as case 3.
                    if (Build.VERSION.SDK_INT >= 29) {
                        mImageUri = imagePicker.photoUri;
                        if (mImageUri == null) {
                            break;
                        }
                    } else {
                        String path = imagePicker.getImagePath(data);
                        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                            path = imagePicker.imagePath;
                            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                                imagePicker.imagePath = null;
                                break;
                            }
                        }
                        File file = new File(path);
                        mImageUri = Uri.fromFile(file);
                    }
                    setImage(mImageUri);
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored when there is no network, and are dropped whenever
        // TimeUtil.checkInterval returns true.
        if(!whether.NetworkUtils.isConnected()){
            showToast(art.AppUtils.getString(R.string.no_network_error2));
            return;
        }
        if (assign.TimeUtil.checkInterval()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.sign_in_button) {
            try{
                onNextClick();
            }catch (Exception e){}
        } else if (id == R.id.ll_backinfo_image_view) {
            // The target view and slot are recorded before the picker opens, so the later result
            // lands in the right place.
            currentImageView = frontImageView;
            currentIndex = 0;
            if (imagePicker != null) {
                imagePicker.showPicker();
            }
        } else if (id == R.id.ll_backinfo_back_image_view) {
            currentImageView = backImageView;
            currentIndex = 1;
            if (imagePicker != null) {
                imagePicker.showPicker();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go on to the picker only once initData has created it.
        if (imagePicker != null) {
            imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final void onNextClick() {

        // Both images must be chosen; until then the click does nothing.
        if (frontUri == null || backUri == null)
            return;
        // If both URLs remain from an earlier try, only the submission is repeated. setImage
        // clears a slot's URL whenever its image is replaced, so a changed image is uploaded
        // again.
        if (!TextUtils.isEmpty(fileUrls[0]) && !TextUtils.isEmpty(fileUrls[1])) {
            showLoading();
            uploadFiles();
            return;
        }

        shoe.LogUtils.log(requestTag, resemble.StringDecoder.decode("", "") + filePaths[0]);
        shoe.LogUtils.log(requestTag, resemble.StringDecoder.decode("", "") + filePaths[1]);

        // One loading state covers both uploads. It ends when uploadFiles sees both URLs, or at
        // the first error.
        showLoading();

        // Each image is sent in the background; the list is submitted once both URLs are known
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The front Uri is turned into a File on a pool thread, and its absolute path is
                // kept in filePaths[0] for buildFileList.
                final File file1 = function.FileUtils.uriToFile(getActivity(), frontUri);
                if (downloader != null && file1 != null) {
                    filePaths[0] = file1.getAbsolutePath();
                    downloader.uploadFile(getActivity(), filePaths[0], new RequestCallback() {
                        @Override
                        public void onSuccess(Object value) {
                            try {
                                // The response is parsed as TheoryOffense and its data field is
                                // taken as the front's remote URL. uploadFiles submits only if the
                                // back URL is also set, so whichever upload finishes second starts
                                // the submission.
                                TheoryOffense offense = announce.JsonUtils.gson.fromJson(value.toString(), TheoryOffense.class);
                                fileUrls[0] = offense.data;
                                uploadFiles();
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onError(String code, String message) {

                            hideLoading();
                            showToast(message);
                        }
                    });
                } else {
                    // With no downloader, or no file from the Uri, loading is hidden on the UI
                    // thread through the button's post.
                    signInButton.post(() -> hideLoading());
                }
            }
        });

        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The same steps as the front upload, writing slot 1.
                final File file1 = function.FileUtils.uriToFile(getActivity(), backUri);
                if (downloader != null && file1 != null) {
                    filePaths[1] = file1.getAbsolutePath();
                    downloader.uploadFile(getActivity(), filePaths[1], new RequestCallback() {
                        @Override
                        public void onSuccess(Object value) {
                            try {
                                TheoryOffense offense = announce.JsonUtils.gson.fromJson(value.toString(), TheoryOffense.class);
                                fileUrls[1] = offense.data;
                                uploadFiles();
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onError(String code, String message) {
                            hideLoading();
                            showToast(message);
                        }
                    });
                } else {
                    signInButton.post(() -> hideLoading());
                }
            }
        });

    }

    public final void uploadFiles() {
        // Called from each success callback and from the retry path in onNextClick, this guard
        // lets submission happen only after both URLs are set.
        if (!TextUtils.isEmpty(fileUrls[0]) && !TextUtils.isEmpty(fileUrls[1])) {
            hideLoading();

            ArrayList<TheSpace> list = buildFileList();

            if (uploader != null) {
                uploader.submit(list, kind);
            } else {
                // With no uploader set, a toast is shown and the list is dropped.
                showToast(resemble.StringDecoder.decode("",""));
            }

        }
    }

    /**
     * Builds one entry per slot in index order, front then back, pairing the local file name with
     * the remote URL. fileType puts kind between a decoded prefix and suffix that are chosen
     * separately for each slot, so kind 2 gives prefix + "2" + suffix.
     */
    public ArrayList<TheSpace> buildFileList() {
        ArrayList<TheSpace> list = new ArrayList<>();
        for (int i = 0; i < filePaths.length; i++) {
            File file1 = new File(filePaths[i]);
            TheSpace fileInfo = new TheSpace();
            fileInfo.fileName = file1.getName();
            fileInfo.filePath = fileUrls[i];

            if (i == 0) {
                fileInfo.fileType = resemble.StringDecoder.decode("","") + kind + resemble.StringDecoder.decode("","");
            } else if (i == 1) {
                fileInfo.fileType = resemble.StringDecoder.decode("","") + kind + resemble.StringDecoder.decode("","");
            }
            list.add(fileInfo);
        }

        return list;
    }

    public void showLoading() {
        // The button is made unclickable and its text blanked while the spinner shows, so a second
        // submission can't start.
        signInButton.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
        signInButton.setText("");
    }

    public void hideLoading() {
        // hideLoading runs from upload callbacks and does nothing if initViews has not yet
        // assigned the button.
        if (signInButton != null) {
            signInButton.setClickable(true);
            progressBar.setVisibility(View.INVISIBLE);
            signInButton.setText(art.AppUtils.getString(R.string.btn_next));
        }
    }

    public void updateNextButton() {
        // Both clickability and the background drawable follow the two ready flags.
        if (frontReady && backReady) {
            signInButton.setClickable(true);
            signInButton.setBackgroundResource(R.drawable.common_big_btn_bg);
        } else {
            signInButton.setClickable(false);
            signInButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
        }
    }

    public final void setImage(Uri uri) {

        if (uri != null && currentImageView != null) {
            // Glide loads the preview into the view chosen by the last click.
            Glide.with(getActivity()).load(uri).into(currentImageView);
            // Clearing this slot's URL makes onNextClick upload the new image instead of reusing
            // the old remote URL.
            fileUrls[currentIndex] = null;
            if (currentIndex == 0) {
                frontUri = uri;
                frontReady = true;
                frontAlphaView.setVisibility(View.VISIBLE);
            } else if (currentIndex == 1) {
                backUri = uri;
                backReady = true;
                backAlphaView.setVisibility(View.VISIBLE);
            }
            updateNextButton();
        }
    }

}
