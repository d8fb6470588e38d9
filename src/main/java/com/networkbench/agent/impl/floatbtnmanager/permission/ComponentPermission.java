/*
 * Supplies the check and the settings-screen intent for one permission: hasPermission uses the
 * shared app-op test, and buildIntent picks an explicit component by the ROM version number from
 * RomUtils.
 */
package com.networkbench.agent.impl.floatbtnmanager.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;

import resemble.StringDecoder;

/**
 * 特定ComponentName 识别权限管理窗口
 */
public class ComponentPermission extends PermissionBase{

    public ComponentPermission(Activity activity) {
        super(activity);
    }

    @Override
    public boolean hasPermission() {
        return checkAppOp(24);
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        try {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
            // getRomVersionNumber returns 4.0 when the value can't be read or parsed, so on such
            // devices the component set above is replaced.
            double version = RomUtils.getRomVersionNumber();
            // This is an exact double comparison: only a parsed 3.1 keeps the first component,
            // while 4.0 or 3.2 switch to the second.
            if (version != 3.1) {
                intent.setComponent(new ComponentName(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
            }

            return intent;
        } catch (SecurityException e) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName(StringDecoder.decode("", ""), StringDecoder.decode("", "")));

            return intent;
        } catch (ActivityNotFoundException e) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName(StringDecoder.decode("", ""), StringDecoder.decode("", "")));

            return intent;
        } catch (Exception e) {
            logger.log(StringDecoder.decode("", "") + e.getMessage());
        }
        return null;
    }
}
