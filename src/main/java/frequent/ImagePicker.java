package frequent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * The name some screens give the photo picker {@link MediaPicker}; the path and uri fields they
 * read are MediaPicker's tempPath and outputUri, copied when a result is read.
 */
public class ImagePicker extends MediaPicker {

    public String cameraPath;
    public String imagePath;
    public Uri cameraUri;
    public Uri imageUri;
    public Uri photoUri;

    public ImagePicker(Activity activity, Fragment fragment) {
        super(activity, fragment);
    }

    public boolean show() {
        return showDialog();
    }

    public boolean showPicker() {
        return showDialog();
    }

    public String getPath(Intent data) {
        String path = parseResult(data);
        cameraPath = imagePath = tempPath;
        cameraUri = imageUri = photoUri = outputUri;
        return path;
    }

    public String getImagePath(Intent data) {
        return getPath(data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        handlePermissionResult(requestCode, permissions, grantResults);
    }
}
