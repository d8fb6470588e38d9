// Stand-in for the JPush SDK's notification message (push service, not rebuilt here).
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras = "";
}
