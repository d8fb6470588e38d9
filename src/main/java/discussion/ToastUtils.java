/*
 * Does nothing when the context is null or the message is null or empty, so callers need no checks
 * of their own.
 */
package discussion;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Shows a short toast message. */
public class ToastUtils {

    public static void show(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // The application context keeps the toast from holding a reference to the calling
        // activity.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
