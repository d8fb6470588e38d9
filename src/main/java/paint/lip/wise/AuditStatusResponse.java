/*
 * Response model whose data payload carries a single audit flag, read through getData() and
 * isInAudit(); ext stays untyped.
 */
package paint.lip.wise;

import effective.key.introduce.BaseResponse;

public class AuditStatusResponse extends BaseResponse {

    public Object ext;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public boolean isInAudit;

        public boolean isInAudit() {
            return isInAudit;
        }
    }
}
