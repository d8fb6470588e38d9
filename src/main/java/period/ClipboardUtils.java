/*
 * Copies text to the system clipboard through the app context's ClipboardManager.
 */
package period;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Puts plain text on the system clipboard. */
public class ClipboardUtils {

    public static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) art.AppUtils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        // The text also serves as the clip's label, and the new clip replaces whatever was on the
        // clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
