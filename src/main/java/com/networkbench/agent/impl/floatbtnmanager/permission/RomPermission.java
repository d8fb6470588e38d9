/*
 * Chooses the permission-settings intent by ROM version from RomUtils.getRomVersion. Version 5,
 * versions 6 and 7, and version 8 each get their own intent carrying this app's package name. For
 * version 8, a package-scoped intent is used when the explicit activity can't be resolved. Any
 * other version, including -1 for an unreadable value, is logged and yields null.
 */
package com.networkbench.agent.impl.floatbtnmanager.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import resemble.StringDecoder;

/**
 * 根据ROM 适配权限管理窗口
 */
public class RomPermission extends PermissionBase{
    @Override
    public boolean hasPermission() {
        return checkAppOp(24);
    }

    @Override
    public Intent buildIntent() {
        // The version is -1 when the command output is missing, or when the text after its first
        // character is not a number.
        int romVersion = RomUtils.getRomVersion();
        Intent intent = null;
        logger.log(StringDecoder.decode("", "") + romVersion);
        if (romVersion == 5) {
            String pkg = activity.getPackageName();
            intent = new Intent(StringDecoder.decode("", ""));
            // Uri.fromParts gives a scheme:package URI with no fragment.
            intent.setData(Uri.fromParts(StringDecoder.decode("", ""), pkg, null));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (romVersion == 6 || romVersion == 7) {
            intent = new Intent(StringDecoder.decode("", ""));
            intent.setClassName(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            intent.putExtra(StringDecoder.decode("", ""), activity.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (romVersion == 8) {
            intent = new Intent(StringDecoder.decode("", ""));
            intent.setClassName(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            intent.putExtra(StringDecoder.decode("", ""), activity.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // If no activity matches the explicit class, a new intent restricted to one package
            // replaces it, so the extra and the flag are set again.
            if (!canResolve(intent, activity)) {
                intent = new Intent(StringDecoder.decode("", ""));
                intent.setPackage(StringDecoder.decode("", ""));
                intent.putExtra(StringDecoder.decode("", ""), activity.getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } else {
            logger.log(StringDecoder.decode("", "") + romVersion);
        }

        return intent;
    }

    /**
     * This is the same resolve test as in FallbackActivityPermission, made static with an explicit
     * Context.
     */
    private static boolean canResolve(Intent intent, Context context) {
        if (intent == null) {
            return false;
        } else {
            List resolveInfos = context.getPackageManager().queryIntentActivities(intent, 65536);
            return resolveInfos.size() > 0;
        }
    }

    public RomPermission(Activity activity) {
        super(activity);
    }
}
