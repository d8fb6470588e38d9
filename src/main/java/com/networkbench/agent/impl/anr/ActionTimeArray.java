/*
 * Serializes one network action's timing and connection details into a flat JSON array for harvest
 * upload, with times measured against a window given at construction. asJsonArray reads the
 * wrapped ActionData and appends fields in a fixed positional order, so a reader of the array
 * depends on that order. A negative wait or any exception yields null instead of a partial array.
 */
package com.networkbench.agent.impl.anr;

import com.networkbench.agent.impl.harvest.ActionData;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import resemble.StringDecoder;

public class ActionTimeArray extends HarvestableArray {

    private static AgentLogger LOG = LoggerFactory.getLogger();

    private ActionData action;

    private long startTime;
    private long endTime;

    public ActionTimeArray(ActionData action, long start, long end) {
        this.action = action;
        startTime = start;
        endTime = end;
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray actionArray = new JsonArray();
        try {

            long waitTimeInActive = action.getTotalTime();
            // Wait time is the action's timestamp minus its total duration minus the window start:
            // timestamp 5000, total 300 and start 4000 give 700.
            long waitTime = action.getTimestamp() - waitTimeInActive - startTime;

            // A negative value means the action began before the window start, so the whole entry
            // is dropped.
            if (waitTime < 0) {
                return null;
            }
            actionArray.add(new JsonPrimitive(waitTime));
            // The second slot is the window length, endTime minus startTime, and does not depend
            // on the action.
            actionArray.add(new JsonPrimitive(endTime - startTime));

            actionArray.add(new JsonPrimitive(null == action.getUrl() ? "" : action.getUrl()));

            //url param
            actionArray.add(new JsonPrimitive(null == action.getUrlParams() ? "" : action
                    .getUrlParams()));

            // The request method is written as its enum ordinal, so reordering that enum changes
            // the emitted values.
            actionArray.add(new JsonPrimitive(action.getRequestMethod().ordinal()));
            actionArray.add(new JsonPrimitive(null == action.getIP() ? "" : action.getIP()));

            actionArray.add(new JsonPrimitive(action.getTime_to_dns()));
            actionArray.add(new JsonPrimitive(action.getTime_to_connect()));
            actionArray.add(new JsonPrimitive(action.getTime_first_package()));
            actionArray.add(new JsonPrimitive(action.getTime_ssl_handshake()));
            actionArray.add(new JsonPrimitive(action.getStatusCode()));
            actionArray.add(new JsonPrimitive(action.getErrorCode()));

            actionArray.add(new JsonPrimitive(action.getBytesSent()));
            actionArray.add(new JsonPrimitive(action.getBytesReceived()));

            actionArray.add(new JsonPrimitive(
                    null == action.getAppData() ? "" : action.getAppData()));

            // This field is appended only when the config flag is on, so the array length changes
            // by one with configuration.
            if (AgentConfig.getInstance().isAppDataNewEnabled()) {
                actionArray.add(new JsonPrimitive(
                        null == action.getAppDataNew() ? "" : action.getAppDataNew()));
            }
        } catch (Exception e) {
            // Any exception, for example from a null action or request method, is logged and turns
            // into null.
            LOG.d(StringDecoder.decode("", "") + e);
            return null;
        }
        return actionArray;
    }
}
