package attract;

import android.content.Context;

/** Shows a server's message as a tip with one button that closes it. */
public class TipUtils {

    public static void showTip(Context context, String message) {
        if (context != null) {
            new ocean.TipDialog.Builder().setMessage(message).create(context).show();
        }
    }
}
