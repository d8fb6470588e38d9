/*
 * Shows a choice dialog whose two actions launch intents built by ImageUtils, from the host
 * fragment if one was given and otherwise from the activity. One action starts its intent at once
 * with request code 3. The other first asks for permission with request code 5 and then starts its
 * intent with request code 4. The host must forward permission results to handlePermissionResult
 * and pass the returned intent to parseResult, which turns it into a path string through
 * ImageUtils.
 */
package frequent;

import activity.PermissionHelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.Fragment;

public class MediaPicker extends labor.PickerBase {
    /**
     * Created on the first showDialog call and reused after that.
     */
    public shelter.SelectPhotoDialog dialog;
    /**
     * The output target for the request-code-4 intent: a Uri on API 29 and later, or a file path
     * on older versions.
     */
    public Uri outputUri;
    public String tempPath;
    public Activity activity;
    public Fragment fragment;
    public PermissionHelper helper;
    /**
     * Set by takePhoto. parseResult passes it to ImageUtils alongside the result, so it stays null
     * until takePhoto has run.
     */
    public Intent cameraIntent;

    public MediaPicker(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public final void requestCamera() {
        this.helper = new PermissionHelper();
        // Asks through the activity, and only a grant goes on to pickFromGallery.
        this.helper.requestFromActivity(this.activity, resemble.StringDecoder.decode("", ""), 5, new PermissionHelper.Callback() {
            @Override
            public void onGranted() {
                MediaPicker.this.pickFromGallery();
            }

            @Override
            public void onDenied() {
            }
        });
    }

    public boolean showDialog() {
        if (this.dialog == null) {
            shelter.SelectPhotoDialog.SelectPhotoListener listener = new shelter.SelectPhotoDialog.SelectPhotoListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onTakePhoto() {
                    // Once permission is granted, both branches end in pickFromGallery; they
                    // differ only in which host asks.
                    if (MediaPicker.this.fragment == null) {
                        MediaPicker.this.requestCamera();
                    } else {
                        MediaPicker.this.requestStorage();
                    }

                }

                @Override
                public void onSelectImage() {
                    MediaPicker.this.takePhoto();
                }
            };
            this.dialog = new shelter.SelectPhotoDialog(this.activity, false, false, listener);
        }

        this.dialog.show();
        return true;
    }

    public final void takePhoto() {
        try {
            this.cameraIntent = function.ImageUtils.createGalleryIntent();
            if (this.fragment == null) {
                // Whichever host starts the intent receives its result under request code 3.
                this.activity.startActivityForResult(this.cameraIntent, 3);
            } else {
                this.fragment.startActivityForResult(this.cameraIntent, 3);
            }
        } catch (Exception e) {
        }

    }

    public final void pickFromGallery() {
        try {
            Intent pickIntent;
            if (Build.VERSION.SDK_INT >= 29) {
                this.outputUri = function.ImageUtils.getFileUri(this.activity, "");
                pickIntent = function.ImageUtils.createUriIntent(this.outputUri);
            } else {
                this.tempPath = function.ImageUtils.newImagePath();
                pickIntent = function.ImageUtils.createFileIntent(this.activity, this.tempPath);
            }

            if (this.fragment == null) {
                this.activity.startActivityForResult(pickIntent, 4);
            } else {
                this.fragment.startActivityForResult(pickIntent, 4);
            }
        } catch (Exception e) {
        }

    }

    public final void requestStorage() {
        this.helper = new PermissionHelper();
        // Needs a non-null fragment; the dialog takes this branch only when one was given.
        this.helper.requestFromFragment(this.fragment, resemble.StringDecoder.decode("", ""), 5, new PermissionHelper.Callback() {
            @Override
            public void onGranted() {
                MediaPicker.this.pickFromGallery();
            }

            @Override
            public void onDenied() {
            }
        });
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results that arrive before any permission request was made are ignored.
        if (this.helper != null) {
            this.helper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    public String parseResult(Intent data) {
        return function.ImageUtils.getPathFromIntents(this.activity, this.cameraIntent, data);
    }
}
