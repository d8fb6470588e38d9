/*
 * Common base for the permission strategies. Each subclass keeps the Activity it is given, reports
 * whether the permission is held, and builds an intent for the screen that grants it. checkAppOp
 * gives subclasses a shared reflective app-op test.
 */
package com.networkbench.agent.impl.floatbtnmanager.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;

import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;

import java.lang.reflect.Method;

import resemble.StringDecoder;

public abstract class PermissionBase {
    public static final AgentLogger logger = LoggerFactory.getLogger();
    public Activity activity;//保存Activity对象
    public PermissionBase(Activity activity) {
        this.activity = activity;
    }

    //判断是否有权限
    public abstract boolean hasPermission();

    //创建用于申请权限的intent，可能为null
    public abstract Intent buildIntent();

    /**
     * 通过反射判断对应appops是否有权限，出错时返回false
     * @param op appops操作码
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public boolean checkAppOp(int op) {
        AppOpsManager appOpsManager = (AppOpsManager) activity.getSystemService(StringDecoder.decode("", ""));
        try {
            // Looks up an AppOpsManager method taking (int, int, String) and calls it with the op
            // code, the calling UID and this package name.
            Method method = AppOpsManager.class.getDeclaredMethod(StringDecoder.decode("", ""), int.class, int.class, String.class);
            Object object = method.invoke(appOpsManager, op, Binder.getCallingUid(), activity.getPackageName());
            int result = (Integer) object;

            // Only MODE_ALLOWED counts as granted; any other mode, a non-Integer result, a missing
            // method or a null manager ends in false.
            return result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            logger.log(StringDecoder.decode("", "") + e.getMessage());
        }

        return false;
    };

}
