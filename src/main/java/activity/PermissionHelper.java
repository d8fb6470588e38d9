/*
 * Opens a phone's permission settings and asks for runtime permissions. The static openers build
 * intents from names that resemble.StringDecoder.decode returns. openByBrand picks one opener by
 * the lowercased Build.BRAND. The three try-openers start appDetailsIntent instead when starting
 * their intent throws. The request methods store the code and callback, then either ask the system
 * or call onGranted at once when already granted. The system's answer must be passed into
 * onRequestPermissionsResult, which matches it against the stored code. One helper holds one
 * pending request: a new request replaces the code and callback of the earlier one.
 */
package activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

public class PermissionHelper {
    /**
     * -1 until a request stores a code.
     */
    public int requestCode = -1;
    public Callback callback = null;

    public static void openComponentSettings(Context context) {
        try {
            Intent intent = new Intent();
            // NEW_TASK lets a context that is not an activity start this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName(resemble.StringDecoder.decode("", ""),
                    resemble.StringDecoder.decode("", ""));
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, e.g. no such component on this phone, falls back here; an exception
            // from this start is not caught.
            context.startActivity(appDetailsIntent(context));
        }
    }

    public static void openSettingsByAction(Context context) {
        try {
            Intent intent = new Intent(resemble.StringDecoder.decode("", ""));
            String pkg = resemble.StringDecoder.decode("", "");
            String cls = resemble.StringDecoder.decode("", "");
            intent.setClassName(pkg, cls);
            intent.putExtra(resemble.StringDecoder.decode("", ""), context.getPackageName());
            context.startActivity(intent);
        } catch (Exception e) {
            // A second decoded package and class are tried before the general fallback.
            try {
                Intent intent = new Intent(resemble.StringDecoder.decode("", ""));
                String pkgClient = resemble.StringDecoder.decode("", "");
                String clsClient = resemble.StringDecoder.decode("", "");
                intent.setClassName(pkgClient, clsClient);
                intent.putExtra(resemble.StringDecoder.decode("", ""), context.getPackageName());
                context.startActivity(intent);
            } catch (Exception e1) {
                context.startActivity(appDetailsIntent(context));
            }
        }
    }

    public static void openByBrand(Context context) {
        // The brand is lowercased before comparing, so a decoded name matches only if it is
        // lowercase too.
        String romType = Build.BRAND;
        if (TextUtils.equals(romType.toLowerCase(), resemble.StringDecoder.decode("", ""))) {
            openSettingsByAction(context);
        } else if (TextUtils.equals(romType.toLowerCase(), resemble.StringDecoder.decode("", ""))) {
            // The first two brands share openSettingsByAction, and the last two share
            // openComponentSettings.
            openSettingsByAction(context);
        } else if (TextUtils.equals(romType.toLowerCase(), resemble.StringDecoder.decode("", ""))) {
            openPackageIntent(context);
        } else if (TextUtils.equals(romType.toLowerCase(), resemble.StringDecoder.decode("", ""))
                || TextUtils.equals(romType.toLowerCase(), resemble.StringDecoder.decode("", ""))) {
            openComponentSettings(context);
        } else {
            // Any other brand starts the fallback intent directly, with no try.
            context.startActivity(appDetailsIntent(context));
        }
    }

    public static void openPackageIntent(Context context) {
        try {
            Intent intent = new Intent(resemble.StringDecoder.decode("", ""));
            intent.addCategory(resemble.StringDecoder.decode("", ""));
            intent.putExtra(resemble.StringDecoder.decode("", ""), context.getPackageName());
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(appDetailsIntent(context));
        }
    }

    /**
     * Builds the fallback intent without starting it: a decoded action with a URI of this app's
     * package name; NEW_TASK lets any context start it.
     */
    public static Intent appDetailsIntent(Context mContext) {
        Intent appDetailsIntent = new Intent();
        appDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appDetailsIntent.setAction(resemble.StringDecoder.decode("", ""));
        Uri uri = Uri.fromParts(resemble.StringDecoder.decode("", ""), mContext.getPackageName(), null);
        appDetailsIntent.setData(uri);
        return appDetailsIntent;
    }

    public void requestFromFragment(Fragment fragment, String permission, int code, Callback callback) {
        // With no fragment, or a fragment not attached to an activity, nothing is stored or asked
        // and the callback never runs.
        if (fragment != null && fragment.getActivity() != null) {
            this.requestCode = code;
            this.callback = callback;

            if (!isGranted(fragment.getActivity(), permission)) {
                // Asked through the fragment, so the answer comes to the fragment's
                // onRequestPermissionsResult, which must pass it on here.
                fragment.requestPermissions(new String[]{permission}, code);
            } else {
                // Already granted: onGranted runs before this method returns, and the system is
                // not asked.
                if (this.callback != null) this.callback.onGranted();
            }
        }

    }

    public void requestFromActivity(Activity activity, String permission, int code, Callback callback) {
        // Stored before asking, so the answer can be matched to this request; a later request
        // overwrites both.
        this.requestCode = code;
        this.callback = callback;

        if (!isGranted(activity, permission)) {
            androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{permission}, code);
        } else {
            if (this.callback != null) this.callback.onGranted();
        }

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Does nothing with no callback, with an empty permissions array, or with a request code
        // other than the stored one.
        if (callback != null && permissions.length > 0 && requestCode == this.requestCode) {
            // Only the first result decides, e.g. after requestBoth the results granted, denied
            // still give onGranted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }

    public void requestBoth(Activity activity, String permission1, String permission2, int code, Callback callback) {

        this.requestCode = code;
        this.callback = callback;

        // Asks for both whenever either one is not granted.
        if (!isGranted(activity, permission1) || !isGranted(activity, permission2)) {
            androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{permission1, permission2}, code);
        } else {
            if (this.callback != null) this.callback.onGranted();
        }

    }

    public void request(Activity activity, String permission, int code, Callback callback) {
        requestFromActivity(activity, permission, code, callback);
    }

    /**
     * Gives the same answer as isGranted.
     */
    public boolean hasPermission(Context context, String permission) {
        return isGranted(context, permission);
    }

    public boolean isGranted(Context context, String permission) {
        // Any value other than PERMISSION_GRANTED counts as not granted.
        return dry.CompatUtils.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Gets onGranted at once when already granted or after a granted answer, and onDenied after
     * any other matched answer.
     */
    public interface Callback {
        void onDenied();

        void onGranted();
    }
}
