/*
 * Uploads one stored payload to a harvest endpoint as a Runnable and removes the stored copy under
 * harvestKey once the server accepts it or answers with one of a few listed status codes. The
 * constructor rejects a null url or empty body and builds its connection up front. run picks a
 * standard or extended request from the upload type, sends the body and hands cleanup to
 * afterSend. For user-action uploads, afterSend also forwards the accompanying action string with
 * the session id set beforehand.
 */
package com.networkbench.agent.impl.anr;

import android.text.TextUtils;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.crash.CrashStore;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestConnectionInterface;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.harvest.HarvestURLConnection;
import com.networkbench.agent.impl.harvest.request.RequestFactory;
import com.networkbench.agent.impl.harvest.request.RequestType;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.upload.UploadType;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentException;
import com.networkbench.agent.impl.util.HostUtils;

import resemble.StringDecoder;

public class DataSendTask implements Runnable {
    private static final AgentLogger LOG = LoggerFactory.getLogger();
    private HarvestConnectionInterface connection;
    private String url;
    private CrashStore crashHandler;
    /**
     * Sent only after a successful user-action upload; when empty, no follow-up send happens.
     */
    private String forgeUserAction;
    /**
     * Set through setSessionId before run; if it is never set, null is passed to the follow-up
     * send.
     */
    private String sessionId;
    private String harvestKey;
    private String body;
    private UploadType sendType;

    public DataSendTask(String url, CrashStore crashHandler, String harvestKey,
                        String body, UploadType sendType, String forgeUserAction) throws AgentException {
        // Only url and body are checked; a null crashHandler or harvestKey is not caught here.
        if (url == null || TextUtils.isEmpty(body))
            throw new AgentException(StringDecoder.decode("", ""));
        this.url = url;
        this.crashHandler = crashHandler;
        this.harvestKey = harvestKey;
        this.body = body;
        this.sendType = sendType;
        this.forgeUserAction = forgeUserAction;

        // Host, user header and connection options are captured when the task is built, not when
        // it runs.
        connection = new HarvestURLConnection(HostUtils.getHost(),
                NBSAgent.getDeviceInformation().initUserHeaderValue(), AgentConfig.getInstance().getConnectionOption());
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        try {
            RequestType type = RequestType.STANDARD;
            // Only EXTENDED uploads use the extended request type; every other upload type,
            // including null, uses STANDARD.
            if (UploadType.EXTENDED == sendType) {
                type = RequestType.EXTENDED;
            }
            HarvestResponse res = connection.sendDataStr(url,
                    RequestFactory.create(type, body, AgentConfig.getInstance().getRequestOption()));

            AgentLog.debug(StringDecoder.decode("", "") + res.toString());

            //发送成功
            if (res.isOK()) {
                AgentLog.debug(StringDecoder.decode("", ""));
                afterSend();
            } else if (res.getErrorCode().statusCode == -1 || res.getErrorCode().statusCode == 460 ||
                    res.getErrorCode().statusCode == 462) {
                // Status -1, 460 and 462 count as final, so the stored payload is removed just as
                // on success; any other failure code leaves it in the store.
                AgentLog.debug(StringDecoder.decode("", "") + res.getErrorCode().statusCode);
                afterSend();
            }
        } catch (Throwable e) {

        }
    }


    private void afterSend() {
        try {
            // Removes only the entry stored under this task's harvestKey.
            crashHandler.remove(harvestKey);
            // The follow-up send needs both a user-action upload and a non-empty action string.
            if (UploadType.USER_ACTION == sendType && !TextUtils.isEmpty(forgeUserAction)) {
                Harvest harvest = Harvest.getInstance();
                harvest.getHarvester().sendForgeUserActionItemHttp(forgeUserAction, sessionId);
            }
        } catch (Throwable e) {
            // If removal or the follow-up send throws, the whole store is cleared, which drops
            // other pending entries too.
            crashHandler.clear();
        }
    }
}
