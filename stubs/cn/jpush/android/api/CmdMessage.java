// Stand-in for the JPush SDK's command result message (push service, not rebuilt here).
package cn.jpush.android.api;

public class CmdMessage {
}
