package afternoon;

import android.app.Activity;

import anger.RequestCallback;

/** The KYC pages' file transfer: sends a picked image file to the server's upload path, answered with its address. */
public class Downloader {
    public String path;

    public Downloader(String path) {
        this.path = path;
    }

    public void uploadFile(Activity activity, String filePath, RequestCallback callback) {
        anger.HttpClient.getInstance(activity).upload(filePath, anger.HostConfig.getInstance().baseUrl + path, "",
                RequestCallback.forward(callback));
    }
}
