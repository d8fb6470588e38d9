/*
 * Checks and requests one permission on API 23 and later by calling a Settings method through
 * reflection, and builds a settings intent whose data URI ends in this app's package name.
 */
package com.networkbench.agent.impl.floatbtnmanager.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

import resemble.StringDecoder;

/**
 * Android 6.0 以上系统悬浮窗权限
 */
public class OverlayPermission extends PermissionBase{
    public OverlayPermission(Activity activity) {
        super(activity);
    }

    @Override
    public boolean hasPermission() {
        // Below API 23, or when the reflective lookup or call throws, control falls through to
        // true, so callers treat the permission as held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class cls = Settings.class;
                Method declaredMethod = cls.getDeclaredMethod(StringDecoder.decode("", ""), Context.class);
                // The method is static, so the receiver is null and the Boolean result is unboxed.
                return (Boolean) declaredMethod.invoke(null, activity);
            } catch (Throwable e) {
                logger.log(StringDecoder.decode("", "") + e.getMessage());
            }
        }

        return true;
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent(StringDecoder.decode("", ""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(StringDecoder.decode("", "") + activity.getPackageName()));
        return intent;
    }
}
