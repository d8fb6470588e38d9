/*
 * Holds one user action's start and end times, request counts and status bits, and serializes it
 * as a positional JSON array for harvest. The constructors fix the start; setEndTime keeps
 * endTime, the TransactionBatch end and durationMs in step, and onAsyncEvent can push the end
 * later. asJsonArray has to run its steps in a set order. It copies counts from the batch, ORs in
 * the failure-rate and slow bits, and then collapses the bits to one status before the
 * flag-dependent fields are written. report passes the record to the harvest data's event action
 * collection.
 */
package com.networkbench.agent.impl.data.action;

import android.text.TextUtils;

import com.networkbench.agent.impl.asyncaction.AsyncTraceAction;
import com.networkbench.agent.impl.asyncaction.registry.AsyncActionListener;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.HostUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import resemble.JetSelf;

public class ActionRecord extends HarvestableArray implements AsyncActionListener {
    /**
     * Used by isExpired: a record counts as expired once more than 7000 ms have passed since its
     * start, whether or not it has ended.
     */
    private static final long MAX_AGE_MS = 7000;
    /**
     * Used by isTimedOutAfterStart as the upper bound on durationMs.
     */
    private static final long MAX_DURATION_MS = 18000;

    public long startTime;
    public long endTime;
    public String actionName;
    /**
     * Set only by setEndTime as endTime minus startTime, so it stays 0 until an end is set.
     */
    private long durationMs;
    /**
     * Filled by asJsonArray from buildHeader and emitted only when a status bit is set.
     */
    private String actionJson;
    private int totalCount;

    private int failedCount;
    /**
     * Bitmask of ActionTypes.ActionStatus values. checkFailureRate and checkSlowAction OR bits
     * into it, and resolveFlag reduces it to a single value.
     */
    private int failureFlags;
    public Map<String, Object> attributes = new ConcurrentHashMap<>();
    private String customData = "";

    public TransactionBatch timing;
    private int slowCount = 0;
    private int sampleCount = 0;
    /**
     * Read once at construction, so the session snapshot in asJsonArray uses the session current
     * when the record was created.
     */
    private String sessionId = AgentConfig.getInstance().getSessionId();

    private int actionType;


    /**
     * Stores endTime directly without setEndTime, so durationMs stays 0. The other constructors
     * pass -1 here and then call setEndTime to get a duration.
     */
    public ActionRecord(long startTime, int endTime, String actionName) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.actionName = actionName;
        this.timing = new TransactionBatch(startTime, endTime, actionName);
        actionType = 0;
    }

    // A view action whose traced work has finished.
    public ActionRecord(AsyncTraceAction action, String actionName) {
        // The trace unit's exit timestamp becomes the end, and durationMs is exit minus entry.
        this(action.unit.entryTimestamp, -1, actionName);
        setEndTime(action.unit.exitTimestamp);
    }

    // A timed action; -1 while it has no end yet.
    public ActionRecord(long startTime, long endTime, String actionName, boolean timed) {
        this(startTime, -1, actionName);
        // An endTime of -1 means the action has not ended: endTime stays -1 and durationMs stays 0
        // until setEndTime is called.
        if (endTime != -1) {
            setEndTime(endTime);
        }
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public boolean isExpired() {
        // Example: a start of 1000 and a current time of 8001 give 7001, which is above 7000, so
        // the record is expired.
        return System.currentTimeMillis() - startTime > MAX_AGE_MS;
    }

    @Override
    public void report() {
        Harvest.getInstance().getHarvestData().getNbsEventActions().addAction(this);
    }

    @Override
    public boolean isTimedOutAfterStart() {
        // A negative value arises when the end was set before the start.
        return durationMs < 0 || durationMs > MAX_DURATION_MS;
    }

    // Work of the action that ends after it (by the action's name) extends it.
    @Override
    public void onAsyncEvent(long timestamp, String uuid) {
        // Only events whose uuid equals this action's name count, and only later timestamps are
        // applied, so the end is never moved earlier.
        if (actionName != null && actionName.equals(uuid) && timestamp > endTime) {
            setEndTime(timestamp);
        }
    }


    /**
     * Builds an object holding two empty arrays and the eleven-field array from
     * buildJsonArray(this); asJsonArray stores its text in actionJson.
     */
    private JsonObject buildHeader() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add(JetSelf.ventrodorsal("", ""), new JsonArray());
        jsonObject.add(JetSelf.ventrodorsal("", ""), new JsonArray());
        jsonObject.add(JetSelf.ventrodorsal("", ""), buildJsonArray(this));

        return jsonObject;
    }

    private long resolveStartTime() {
        // A value of 0 means setStartTime was never called, so the constructor's start is used.
        if (overrideStartTime != 0) {
            return overrideStartTime;
        }
        return startTime;
    }


    private void checkFailureRate() {
        // Skipped when totalCount is 0, which avoids integer division by zero.
        if (totalCount > 0) {
            AgentConfig.log.info(JetSelf.ventrodorsal("", "") + Harvest.getActionFailureThreshold());
            // This is an integer percentage, truncated. For example, 1 failed out of 3 gives 33,
            // and 3 out of 10 gives 30, which sets ERROR when the threshold is 30.
            if ((failedCount * 100 / totalCount) >= Harvest.getActionFailureThreshold()) {
                failureFlags = (failureFlags | ActionTypes.ActionStatus.ERROR.getValue());
            }
        }
    }


    private String getActionJsonIfFlagged() {
        if (hasFlags()) {
            return actionJson;
        }
        return "";
    }

    private String getNetworkStatus() {
        String status = "";
        if (hasFlags()) {
            status = HostUtils.getNetworkType(AgentConfig.getInstance().getContext(), false);
        }
        return status;
    }


    /**
     * The result decides whether the network type and actionJson are filled in or left as empty
     * strings.
     */
    private boolean hasFlags() {
        return (failureFlags & ActionTypes.ActionStatus.ERROR.getValue()) != 0 ||
                (failureFlags & ActionTypes.ActionStatus.ABNORMAL.getValue()) != 0 ||
                (failureFlags & ActionTypes.ActionStatus.SLOW.getValue()) != 0;
    }

    // Reduces the collected flag bits to the single status with the highest priority
    private int resolveFlag() {
        // Priority is ERROR, then ABNORMAL, then SLOW. For example, bits SLOW|ERROR become ERROR,
        // and the field is overwritten with that single value.
        if (failureFlags == ActionTypes.ActionStatus.NORMAL.getValue()) {
            return failureFlags;
        }

        if ((failureFlags & ActionTypes.ActionStatus.ERROR.getValue()) != 0) {
            return failureFlags = ActionTypes.ActionStatus.ERROR.getValue();
        }

        if ((failureFlags & ActionTypes.ActionStatus.ABNORMAL.getValue()) != 0) {
            return failureFlags = ActionTypes.ActionStatus.ABNORMAL.getValue();
        }

        if ((failureFlags & ActionTypes.ActionStatus.SLOW.getValue()) != 0) {
            return failureFlags = ActionTypes.ActionStatus.SLOW.getValue();
        }

        return failureFlags;
    }


    private long calcDuration() {
        // The batch's duration minus the start is preferred, but durationMs is returned when that
        // difference is negative or smaller. For example, 5000 - 1000 = 4000 with a durationMs of
        // 4500 gives 4500.
        long duration = timing.getDuration() - startTime;
        AgentConfig.log.info(JetSelf.ventrodorsal("", "") + duration + JetSelf.ventrodorsal("", "") + endTime + JetSelf.ventrodorsal("", "") + durationMs + JetSelf.ventrodorsal("", "") + startTime);
        if (duration < 0 || duration < durationMs) {
            return durationMs;
        }
        return duration;
    }


    public void setCustomData(String customData) {
        // Null or empty input leaves the previous value, which is initially "".
        if (!TextUtils.isEmpty(customData)) {
            this.customData = customData;
        }
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray jsonArray = new JsonArray();
        // The batch is reset before the header is built and the counts are read. The counts map
        // requestCount to totalCount, traceCount to failedCount, slowCount to slowCount and
        // errorCount to sampleCount.
        if (null != timing) {
            timing.reset();
            actionJson = buildHeader().toString();
            this.totalCount = timing.requestCount;
            this.failedCount = timing.traceCount;
            this.slowCount = timing.slowCount;
            this.sampleCount = timing.errorCount;
        }
        AgentConfig.log.debug(JetSelf.ventrodorsal("", "") + totalCount + JetSelf.ventrodorsal("", "") + actionJson);
        // Both checks must run before resolveFlag is called below, or their bits would not reach
        // the emitted status.
        checkFailureRate();
        long duration = calcDuration();
        checkSlowAction(duration);

        // The fixed positions are type, name, computed duration, durationMs, status, total count,
        // failed count, network type and header JSON; readers depend on this order.
        jsonArray.add(new JsonPrimitive(actionType));
        jsonArray.add(new JsonPrimitive(actionName));
        jsonArray.add(new JsonPrimitive(duration));
        jsonArray.add(new JsonPrimitive(durationMs));
        jsonArray.add(new JsonPrimitive(resolveFlag()));
        jsonArray.add(new JsonPrimitive(totalCount));
        jsonArray.add(new JsonPrimitive(failedCount));
        jsonArray.add(new JsonPrimitive(getNetworkStatus()));
        jsonArray.add(new JsonPrimitive(getActionJsonIfFlagged()));

        // Six more positional fields are appended only when user-action reporting is enabled.
        if (AgentConfig.getInstance().isUserActionEnabled()) {
            jsonArray.add(new JsonPrimitive(slowCount));
            jsonArray.add(new JsonPrimitive(sampleCount));

            if (null != timing) {
                JsonObject detailsObject = new JsonObject();
                detailsObject.add(JetSelf.ventrodorsal("", ""), timing.details);
                jsonArray.add(new JsonPrimitive(detailsObject.toString()));
            } else {
                jsonArray.add(new JsonPrimitive(""));
            }
            JsonObject extraJsonObj = new JsonObject();
            extraJsonObj.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(stripPrefix(actionName)));
            extraJsonObj.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(customData));
            extraJsonObj.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(HostUtils.mapToJson(attributes).toString()));
            jsonArray.add(new JsonPrimitive(extraJsonObj.toString()));

            // An empty string fills the next position in the array.
            jsonArray.add(new JsonPrimitive(""));

            if(AgentConfig.getInstance().isUserActionEnabled()) {
                // The snapshot combines the config, the session id captured at construction and
                // this action's end time.
                com.networkbench.agent.impl.data.ActionRecord sessionSnapshot = new com.networkbench.agent.impl.data.ActionRecord(AgentConfig.getInstance(),sessionId,endTime);
                jsonArray.add(new JsonPrimitive(sessionSnapshot.asJsonObject().toString()));
            }
        }

        return jsonArray;
    }

    public String stripPrefix(String prefixedName) {
        String actionName = prefixedName;
        if (TextUtils.isEmpty(prefixedName))
            return actionName;

        // Splits into at most two parts. The text after the first separator is returned, and the
        // input is returned unchanged when there is no separator.
        String[] strings = prefixedName.split(JetSelf.ventrodorsal("", ""), 2);
        if (strings != null && strings.length == 2) {
            actionName = strings[1];
        }
        return actionName;
    }


    private void checkSlowAction(long duration) {
        AgentConfig.log.info(JetSelf.ventrodorsal("", "") + Harvest.getInstance().getConfiguration().getSlowUserActionThreshold());
        // The comparison is strict: a duration equal to the threshold is not marked slow.
        if (duration > Harvest.getInstance().getConfiguration().getSlowUserActionThreshold()) {
            failureFlags = (failureFlags | ActionTypes.ActionStatus.SLOW.getValue());
        }
    }

    /**
     * This is the only place durationMs is set. For example, a start of 1000 and an end of 3500
     * give 2500.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
        this.timing.setEndTime(endTime);
        this.durationMs = endTime - startTime;
    }

    private long subtractStart(long startTime) {
        // -1 passes through as "no time". Any other value becomes an offset from this record's
        // start.
        if (startTime == -1) {
            return startTime;
        }
        return startTime - this.startTime;
    }

    /**
     * Stays 0 unless setStartTime is called; resolveStartTime treats 0 as unset.
     */
    public long overrideStartTime;

    public void setStartTime(long startTime) {
        this.overrideStartTime = startTime;
    }


    /**
     * Reads endTime and the name from the argument but the start and the batch from this record;
     * buildHeader passes this. A null argument yields an empty array.
     */
    public JsonArray buildJsonArray(ActionRecord actionRecord) {
        JsonArray json = new JsonArray();
        if (null == actionRecord) {
            return json;
        }
        json.add(new JsonPrimitive(0));
        json.add(new JsonPrimitive(0));
        json.add(new JsonPrimitive(actionRecord.endTime - resolveStartTime()));
        json.add(new JsonPrimitive(actionRecord.actionName));
        json.add(new JsonPrimitive(0));
        json.add(new JsonPrimitive(1));
        json.add(toJsonPair(2, JetSelf.ventrodorsal("", "")));
        json.add(new JsonObject());
        json.add(timing.buildRootArray(null));
        json.add(new JsonArray());
        json.add(new JsonPrimitive(0));
        return json;
    }


    public long getDuration() {
        return durationMs;
    }

    public JsonArray toJsonPair(long value, String text) {
        JsonArray json = new JsonArray();
        json.add(new JsonPrimitive(value));
        // A null text is written as "" so the pair always has two entries.
        json.add(new JsonPrimitive(text == null ? "" : text));
        return json;
    }

    public long getStartTimeMilSec() {
        return startTime;
    }

}
