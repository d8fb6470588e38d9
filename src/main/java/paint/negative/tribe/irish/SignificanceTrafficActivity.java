/*
 * Feedback screen where the user types up to 200 characters of text and an optional phone number,
 * attaches up to three images from the gallery, the camera or an incoming intent extra, and then
 * posts everything as a multipart form. selectedImages holds the chosen file paths and is kept in
 * step with the ImagePickerLayout on every add and remove. Submitting runs a guarded SubmitTask on
 * a background executor. That task shrinks large images, uploads them, and either finishes the
 * screen on a JSON code of 200 or shows an error toast and hides the loading view. Results from
 * the gallery, the camera and the image viewer come back through onActivityResult, told apart by
 * request code.
 */
package paint.negative.tribe.irish;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import activity.PermissionHelper;

import anger.SilentGate;

import art.ResUtils;

import conference.gear.why.appear.RemovableImageView;

import conflict.BaseActivity;

import file.BackgroundExecutor;

import glance.ProductManager;

import hyh.ph.bn.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import pound.option.happy.NaturallySustainActivity;

import resemble.StringDecoder;

import shoe.LogUtil;

import target.reservation.adolescent.disappear.ImagePickerLayout;

public class SignificanceTrafficActivity extends BaseActivity implements TextWatcher {
    /**
     * Intent extra key holding an optional image path that initData preloads as the first
     * attachment.
     */
    public final static String EXTRA_IMAGE_PATH = StringDecoder.decode("", "");
    /**
     * Request codes that onActivityResult uses to tell gallery, camera and viewer results apart.
     */
    private final static int REQ_PICK_PHOTOS = 22;

    private final static int REQ_TAKE_PHOTO = 23;
    private final static int REQ_DISPLAY_IMAGE = 24;
    /**
     * Upper bound on attachments: the picker layout gets the same limit, and onActivityResult
     * drops new picks once selectedImages reaches it.
     */
    private final static int MAX_IMAGES = 3;
    /**
     * Enforced by a LengthFilter on the content field, so the word-count display never shows more
     * than this figure.
     */
    private final static int MAX_CONTENT_LENGTH = 200;
    public final String logTag = StringDecoder.decode("", "");
    public EditText contentInput;
    public EditText phoneInput;
    public TextView wordCountView;
    public TextView submitView;
    public ImagePickerLayout photoPicker;
    /**
     * Camera capture target: a file path before Android Q, a content Uri from Q on. openCamera
     * sets whichever applies, and onActivityResult reads it back.
     */
    public String pendingCameraPath;
    public Uri pendingCameraUri;
    /**
     * Paths of the attached images, in the order added. It mirrors photoPicker and is copied
     * before being handed to the viewer or to submit, so later edits don't change what those
     * receive.
     */
    public final ArrayList<String> selectedImages = new ArrayList<>(MAX_IMAGES);
    public PermissionHelper permissionHelper;
    /**
     * Set by submit and cleared by SubmitTask once the request returns or throws; while it is
     * true, further submit calls are ignored.
     */
    public boolean submitting = false;

    @Override
    public void onClick(View v) {
        submit(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {
        String path = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        if (!TextUtils.isEmpty(path)) {
            selectedImages.add(path);
            photoPicker.addImage(path);
        }
        contentInput.addTextChangedListener(this);
    }

    @Override
    public void initView() {
        photoPicker = (ImagePickerLayout) findViewById(R.id.piv_add_photo);
        contentInput = (EditText) findViewById(R.id.et_content);
        phoneInput = (EditText) findViewById(R.id.et_phone_number);
        wordCountView = (TextView) findViewById(R.id.tv_word_count);
        submitView = (TextView) findViewById(R.id.tv_submit);
        submitView.setOnClickListener(this);
        titleBar.setAppTitle(R.string.feedback_title);

        // 限制内容长度并显示字数
        contentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_CONTENT_LENGTH)});
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // Shows the current length against the limit; for example, 37 typed characters are
                // formatted with 37 and 200.
                wordCountView.setText(String.format(Locale.getDefault(),
                        StringDecoder.decode("", ""), length, MAX_CONTENT_LENGTH));
            }
        });
        photoPicker.setMaxCount(MAX_IMAGES);
        photoPicker.setOnPickImageListener(new ImagePickerLayout.PickImageListener() {
            @Override
            public void onAddClick(ImagePickerLayout view) {
                // Adding opens a chooser between camera and gallery; the chosen image comes back
                // through onActivityResult.
                showImageSourceDialog();
            }

            @Override
            public void onImageClick(ImagePickerLayout view, int position) {
                // Opens the viewer on a copy of the current paths at the tapped position; it may
                // return a list of paths to delete under REQ_DISPLAY_IMAGE.
                Intent intent = new Intent(SignificanceTrafficActivity.this, NaturallySustainActivity.class);
                intent.putStringArrayListExtra(StringDecoder.decode("", ""),
                        new ArrayList<String>(selectedImages));
                intent.putExtra(StringDecoder.decode("", ""), position);
                startActivityForResult(intent, REQ_DISPLAY_IMAGE);
            }

            @Override
            public void onImageRemoved(ImagePickerLayout view, RemovableImageView bean, String path) {
                // Keeps selectedImages in step when the layout itself removes an image.
                selectedImages.remove(path);
            }
        });
    }

    /**
     * Checks run in a set order. A missing network or empty content stops with a toast before the
     * submitting flag is touched, so those failures leave submit usable. Only after them does the
     * duplicate guard run and the flag get set.
     */
    public void submit(View v) {
        LogUtil.debug(logTag, StringDecoder.decode("", ""));
        if (!whether.NetworkUtils.isConnected(this)) {
            showToast(R.string.feedback_network_error);
            return;
        }
        // 检查提交内容
        String content = contentInput.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.feedback_content_empty);
            return;
        }
        if(submitting){
            LogUtil.debug(logTag, StringDecoder.decode("", ""));
            return;
        }
        submitting = true;

        // 手机号码无论是否填写，都可以提交
        String phone = phoneInput.getText().toString();

        // 压缩图片
        List<String> images = compressAll(new ArrayList<String>(selectedImages));

        // 提交反馈
        LogUtil.debug(logTag, StringDecoder.decode("", ""));
        // The task receives a list built from a copy of selectedImages, so later changes to the
        // attachments don't affect the upload; the loading view appears right after the task is
        // queued.
        BackgroundExecutor.getInstance().execute(new SubmitTask(content, phone, images));

        // 显示加载动画
        showLoading();
    }

    public final void showDiscardDialog() {
        // Both buttons finish the activity; the positive one first opens this app's system
        // settings page.
        new AlertDialog.Builder(this)
                .setMessage(StringDecoder.decode("",
                        ""))
                .setPositiveButton(StringDecoder.decode("", ""), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        phenomenon.AppInfoLauncher.openAppSettings(SignificanceTrafficActivity.this);
                        finish();
                    }
                })
                .setNegativeButton(StringDecoder.decode("", ""), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create()
                .show();
    }

    public final void showImageSourceDialog() {
        // The dialog only routes the user's choice: taking a photo goes through the permission
        // step, while selecting an image goes straight to the gallery.
        new politics.PhotoDialog(this).setListener(new politics.PhotoDialog.Listener() {
            @Override
            public void onTakePhoto(politics.PhotoDialog dialog, View view) {
                checkPermissionsAndPickCamera();
            }

            @Override
            public void onSelectImage(politics.PhotoDialog dialog, View view) {
                openDocumentPicker();
            }
        }).show();
    }

    public final void checkPermissionsAndPickCamera() {
        boolean hasCameraPermission = path.PermissionUtils.check(this,
                StringDecoder.decode("", ""));
        boolean hasStoragePermission = path.PermissionUtils.check(this,
                StringDecoder.decode("", ""));

        if (hasCameraPermission || hasStoragePermission) {
            showDiscardDialog();
            return;
        }
        // The helper is created once and kept, because onRequestPermissionsResult forwards results
        // to it and its callback must still be there when they arrive.
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper();
        }
        permissionHelper.requestBoth(this, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 5, new PermissionHelper.Callback() {
                    @Override
                    public void onGranted() {
                        openCamera();
                    }

                    @Override
                    public void onDenied() {

                    }
                });
    }

    public final void openCamera() {
        try {
            // From Android Q the camera writes into a content Uri kept in pendingCameraUri, and
            // earlier versions use a new file path kept in pendingCameraPath. The assignment
            // inside the call records the target before the intent starts.
            Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                    function.ImageUtils.createUriIntent(
                            pendingCameraUri = function.ImageUtils.getFileUri(this, "")) :
                    function.ImageUtils.createFileIntent(this,
                            pendingCameraPath = function.ImageUtils.newImagePath());
            startActivityForResult(intent, REQ_TAKE_PHOTO);
        } catch (Exception e) {

        }
    }

    public final void openDocumentPicker() {
        // The gallery selection is expected back under REQ_PICK_PHOTOS and is handled in
        // onActivityResult.
        Intent intent = function.ImageUtils.createGalleryIntent();
        hostActivity.startActivityForResult(intent, REQ_PICK_PHOTOS);
    }

    /**
     * Decodes the image behind a content Uri, writes it as a full-quality JPEG to a path from
     * ImageUtils.newImagePath, and returns that path.
     */
    public final String compressUri(Uri uri) {
        Bitmap bitmap = function.ImageUtils.loadBitmap(this, uri);
        File output = new File(function.ImageUtils.newImagePath());
        try {
            FileOutputStream fos = new FileOutputStream(output);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            LogUtil.error(logTag, e);
        }
        return output.getPath();
    }

    /**
     * Returns null for a null or empty list. Each non-empty path whose file exists is kept, and is
     * replaced by a recompressed copy when the file is larger than 102400 bytes. Paths to missing
     * files are dropped, so the result can be shorter than the input. A file of exactly 102400
     * bytes is kept as it is.
     */
    public final List<String> compressAll(List<String> imagePaths) {
        if (imagePaths == null || imagePaths.isEmpty()) {
            return null;
        }
        List<String> outputs = new ArrayList<>();
        for (String path : imagePaths) {
            if (TextUtils.isEmpty(path)) continue;
            File output = new File(path);
            if (output.exists()) {
                if (output.length() > 100 * 1024L) {
                    path = compressFile(output);
                }
                outputs.add(path);
            }
        }
        return outputs;
    }

    public final String compressFile(File input) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The sample size grows with file size in 100 KB units, rounded up. A 350 KB file gives
        // ceil(3.5) = 4 and decodes at a quarter of each dimension. BitmapFactory rounds values
        // that are not powers of two down, so a 250 KB file gives 3 and decodes at half.
        options.inSampleSize = (int) Math.ceil(input.length() / (100 * 1024d));
        Bitmap bitmap = BitmapFactory.decodeFile(input.getPath(), options);
        File output = new File(function.ImageUtils.newImagePath());
        try {
            FileOutputStream fos = new FileOutputStream(output);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            LogUtil.error(logTag, e);
        }
        return output.getPath();
    }

    public final void showToast(final int resId) {
        // Posts to the UI thread so that SubmitTask can call it from its background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new habit.ToastView(ResUtils.getContext(), ResUtils.getString(resId)).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQ_PICK_PHOTOS && data != null) {
            // Gallery picks beyond MAX_IMAGES are dropped without a message.
            if (selectedImages.size() >= MAX_IMAGES) {
                return;
            }
            Uri uri = data.getData();
            if (uri != null) {
                // URIs containing a decoded marker are rejected with a message instead of being
                // imported.
                if (uri.toString().contains(StringDecoder.decode("", ""))) {
                    showMessage(ResUtils.getString(R.string.kyc_userinfo_backinfo_tips2));
                    return;
                }
                // The picked image is rewritten into a new local JPEG, so the attachment is always
                // a file path.
                String imagePath = compressUri(uri);
                selectedImages.add(imagePath);
                photoPicker.addImage(imagePath);
            }
        }else if(requestCode == REQ_TAKE_PHOTO){
            if (selectedImages.size() >= MAX_IMAGES) {
                return;
            }
            // On Q and later the captured content Uri is turned into a local file first; before Q
            // the path set in openCamera is used directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    pendingCameraUri != null) {
                pendingCameraPath = compressUri(pendingCameraUri);
            }
            if(TextUtils.isEmpty(pendingCameraPath)){
                return;
            }
            selectedImages.add(pendingCameraPath);
            photoPicker.addImage(pendingCameraPath);
            // Cleared after use, so on older versions a later camera result without a new capture
            // path adds nothing.
            pendingCameraPath = null;
        }else if(requestCode == REQ_DISPLAY_IMAGE && data != null){
            // The viewer returns the paths to remove, and both the list and the layout drop them.
            ArrayList<String> images = data.getStringArrayListExtra(StringDecoder.decode("", ""));
            if(images != null && !images.isEmpty()){
                selectedImages.removeAll(images);
                photoPicker.removeByResources(images);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Forwards results so the helper can call the granted or denied callback set up in
        // checkPermissionsAndPickCamera.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns the text after the last decoded separator, used as the upload file name. It returns
     * an empty string when the path is empty, lacks the separator, or has it only at position 0.
     */
    public final String fileNameOf(String path) {
        if (TextUtils.isEmpty(path)) return "";
        if (!path.contains(StringDecoder.decode("", ""))) {
            return "";
        }
        int index = path.lastIndexOf(StringDecoder.decode("", ""));
        if (index <= 0) {
            return "";
        }
        return path.substring(index + 1);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Marks the submit button selected whenever the content field is non-empty. This is visual
        // only; submit itself checks again for empty content.
        if (s.length() > 0) {
            submitView.setSelected(true);
        } else {
            submitView.setSelected(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    public class SubmitTask implements Runnable {
        /**
         * Snapshot of the form values taken when submit ran, so later edits to the fields don't
         * change the upload.
         */
        public final String content;
        public final String phone;
        public final List<String> images;

        public SubmitTask(String content, String phone, List<String> images) {
            this.content = content;
            this.phone = phone;
            this.images = images;
        }

        @Override
        public void run() {
            LogUtil.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            // Skips the request entirely if the activity is already closing.
            if (isFinishing()) {
                LogUtil.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return;
            }
            OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
            // The form carries the content, the phone number and a value read from ProductManager
            // settings, followed by one file part per image.
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(StringDecoder.decode("", ""), content)
                    .addFormDataPart(StringDecoder.decode("", ""), phone)
                    .addFormDataPart(StringDecoder.decode("", ""),
                            ProductManager.getInstance().settings.getString(StringDecoder.decode("", "")));
            // Images pass through compressAll, which keeps only existing files and shrinks any
            // larger than 100 KB before they are attached.
            List<String> imagePaths = compressAll(images);
            if (imagePaths != null && !imagePaths.isEmpty()) {
                for (String path : imagePaths) {
                    RequestBody body = RequestBody.create(MediaType.parse(
                            StringDecoder.decode("", "")), new File(path));
                    builder.addFormDataPart(StringDecoder.decode("", ""), fileNameOf(path), body);
                }
            }
            String url = SilentGate.instance().getBaseUrl() +
                    StringDecoder.decode("", "");
            LogUtil.info(StringDecoder.decode("", "") + url);
            Call call = okHttpClient.newCall(new Request.Builder()
                    .url(url).post(builder.build()).build());
            try {
                // execute blocks this background thread until the server answers.
                Response response = call.execute();
                LogUtil.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                // The guard is released as soon as a response arrives, whether or not it succeeds,
                // so the user can retry.
                submitting = false;
                if (response != null && response.isSuccessful()) {
                    LogUtil.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    String result = response.body().string();
                    LogUtil.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + result);
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject json = new JSONObject(result);
                        int code = json.optInt(StringDecoder.decode("", ""));
                        LogUtil.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + code);
                        // Success needs both an HTTP success status and a JSON code field of 200;
                        // any other response falls through to the error toast below.
                        if (code == 200) {
                            // 提交成功
                            showToast(R.string.feedback_submit_success);
                            // 取消显示加载动画，关闭Activity
                            hideLoading();
                            finish();
                            // Returning here skips the error toast and hideLoading call that
                            // follow the try block.
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                submitting = false;
                LogUtil.error(StringDecoder.decode("", ""), e);
            }
            // Reached for non-success responses, empty bodies, codes other than 200 and exceptions
            // alike.
            showToast(R.string.feedback_submit_error);
            // 取消显示加载动画
            hideLoading();
        }
    }
}
