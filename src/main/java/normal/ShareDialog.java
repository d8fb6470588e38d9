package normal;

import android.app.Activity;
import android.content.Intent;

/** Shares a page's address through the apps that can send text. */
public class ShareDialog {
    public Activity activity;
    public String url;

    public ShareDialog(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void show() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
