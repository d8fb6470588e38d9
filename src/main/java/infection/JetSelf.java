package infection;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

/**
 * The screen metrics of {@link ScreenUtils} under the names the engine classes use, with the device's id and
 * system version.
 */
public class JetSelf extends ScreenUtils {

    public static JetSelf shared;

    public static JetSelf shamoy() {
        if (shared == null) {
            shared = new JetSelf();
        }
        return shared;
    }

    public float backstairs(Context context) {
        return getDensity(context);
    }

    public int munich(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public int shammy(View view) {
        return getStatusBarHeight(view);
    }

    /** The screen's size in pixels, width x height. */
    public String lanital(Context context) {
        return getScreenWidth(context) + "x" + getScreenHeight(context);
    }

    public boolean biedermeier(String value) {
        return !TextUtils.isEmpty(value);
    }

    public static String imprudent(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String hulda() {
        return Build.VERSION.RELEASE;
    }

    /** The phone's model. */
    public String helix() {
        return Build.MODEL;
    }
}
