package com.networkbench.agent.impl.crash;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.google.gson.JsonObject;

/** The device's memory when an error is reported: total, available, and what the app uses (all in KB). */
public class DeviceStats {
    private static long totalKb;
    private static long availableKb;

    // Reads the memory figures and adds them to the report.
    public static void fill(Context context, JsonObject report) {
        readMemory(context);
        report.addProperty("totalMemory", totalKb);
        report.addProperty("availableMemory", availableKb);
    }

    public static long getTotal() {
        return totalKb;
    }

    public static long getAppUsage(Context context) {
        Debug.MemoryInfo info = new Debug.MemoryInfo();
        Debug.getMemoryInfo(info);
        return info.getTotalPss();
    }

    public static long getSystemUsage() {
        return totalKb - availableKb;
    }

    private static void readMemory(Context context) {
        ActivityManager manager = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        totalKb = info.totalMem / 1024;
        availableKb = info.availMem / 1024;
    }
}
