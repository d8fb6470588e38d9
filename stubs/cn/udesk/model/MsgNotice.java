// Stand-in for the Udesk customer-service SDK's new-message notice (messaging service, not rebuilt here).
package cn.udesk.model;

public class MsgNotice {
}
