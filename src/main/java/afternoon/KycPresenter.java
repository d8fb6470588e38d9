package afternoon;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

import anger.HttpClient;
import anger.RequestCallback;

import helicopter.manager.law.remaining.UploadFileInfo;

/**
 * The account check's requests to the app's server through {@link HttpClient}: an image uploaded (the answer names
 * its address on the server), then the uploaded files handed in for review. Answers go to the caller as the server sent them.
 */
public class KycPresenter {

    public void uploadImage(Activity activity, String path, RequestCallback callback) {
        HttpClient.getInstance(activity).upload(path, resemble.StringDecoder.decode("", ""), anger.UserManager.getInstance().token, RequestCallback.forward(callback));
    }

    public void submitFiles(Activity activity, ArrayList<UploadFileInfo> files, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        for (UploadFileInfo file : files) {
            params.put(file.fileType, file.filePath);
        }
        HttpClient.getInstance(activity).postJson(resemble.StringDecoder.decode("", ""), params, RequestCallback.forward(callback));
    }
}
