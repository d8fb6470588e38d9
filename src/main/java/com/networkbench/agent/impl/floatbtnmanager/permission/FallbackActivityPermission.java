/*
 * Builds an explicit intent for the first of two activity classes that the package manager can
 * resolve, and returns null when neither resolves; the permission check is the shared app-op test.
 */
package com.networkbench.agent.impl.floatbtnmanager.permission;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import resemble.StringDecoder;

/**
 * 依次尝试两个Activity，使用第一个可以解析的
 */
public class FallbackActivityPermission extends PermissionBase{
    @Override
    public boolean hasPermission() {
        return checkAppOp(24);
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.setClassName(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // For the second attempt the same intent object is retargeted, so only its class name
        // changes and the flag stays set.
        boolean enable = canResolve(intent);
        if (!enable) {
            intent.setClassName(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            enable = canResolve(intent);
            if (!enable) {
                intent = null;
            }
        }

        return intent;
    }

    /**
     * Queries the package manager with flag 65536; a single matching activity is enough to count
     * as resolvable.
     */
    private boolean canResolve(Intent intent) {
        if (intent == null) {
            return false;
        } else {
            List resolveInfos = this.activity.getPackageManager().queryIntentActivities(intent, 65536);
            return resolveInfos.size() > 0;
        }
    }

    public FallbackActivityPermission(Activity activity) {
        super(activity);
    }
}
