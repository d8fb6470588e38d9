// Stand-in for the JPush SDK's custom (in-app) message (push service, not rebuilt here).
package cn.jpush.android.api;

public class CustomMessage {
    public String title = "";
    public String message = "";
    public String extra = "";
}
