/*
 * Targets one fixed activity with an explicit intent that carries this app's package name as an
 * extra, and checks the permission with the shared app-op test; the intent is returned without
 * checking that it resolves.
 */
package com.networkbench.agent.impl.floatbtnmanager.permission;

import android.app.Activity;
import android.content.Intent;

import resemble.StringDecoder;

public class TargetActivityPermission extends PermissionBase{
    public TargetActivityPermission(Activity activity) {
        super(activity);
    }

    @Override
    public boolean hasPermission() {
        return checkAppOp(24);
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent(StringDecoder.decode("", ""));
        intent.setClassName(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        intent.putExtra(StringDecoder.decode("", ""), activity.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
