package com.networkbench.agent.impl.floatbtnmanager.permission;

import android.app.Activity;
import android.os.Build;

/** Picks the way to ask for the floating-window permission: the system's from Android 6, else the ROM's own. */
public class PermissionFactory {
    public static PermissionBase create(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new OverlayPermission(activity);
        }
        if (RomUtils.hasRomProperty()) {
            return new RomPermission(activity);
        }
        if (RomUtils.isManufacturerMatch()) {
            return new ComponentPermission(activity);
        }
        if (RomUtils.isVendorBrand()) {
            return new TargetActivityPermission(activity);
        }
        if (RomUtils.isRomPropertyMatch()) {
            return new FallbackActivityPermission(activity);
        }
        return new OverlayPermission(activity);
    }
}
