// Stand-in for the JPush SDK's alias/tag operation result (push service, not rebuilt here).
package cn.jpush.android.api;

public class JPushMessage {
}
