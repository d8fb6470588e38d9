/*
 * Represents one timed user action as a node in a doubly linked chain; the node holds its own
 * transaction batch and serializes itself for the harvest as a positional JSON array. setEndTime
 * fixes the duration. asJsonArray then pulls counts from the trace, sets status bits from the
 * failure rate and the slow threshold, collapses them to one status and emits the fields, adding
 * extended fields when the configuration enables them. buildJson and buildChildren produce the
 * nested detail text, which is sent only when a status bit is set.
 */
package com.networkbench.agent.impl.data.action;

import android.text.TextUtils;

import com.networkbench.agent.impl.data.ActionRecord;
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

public class UserAction extends HarvestableArray {
    private long duration;
    /**
     * Holds the constructor's int argument (ActionManager passes -1) until setEndTime replaces it.
     */
    public long endTime;
    private int failureCount;
    private String userId;
    private int memoryCount = 0;
    private int cpuCount = 0;
    public String actionName;
    /**
     * Filled by endAction and emitted as JSON text among the extended fields.
     */
    public Map<String, Object> attributes = new ConcurrentHashMap<>();
    private String tag = "";
    private int type;
    /**
     * next and previous link the chain that insertAfter builds.
     */
    public UserAction next = null;
    private int totalCount;
    private String dataJson;
    public UserAction previous = null;
    /**
     * Bit set of ActionStatus values that the checks accumulate and resolveStatus collapses.
     */
    private int statusFlags;
    /**
     * A value of 0 means unset, and getBeginTime then falls back to startTime.
     */
    public long startOverride;
    public long startTime;
    public TransactionBatch trace;

    /**
     * Gives an offset from startTime but passes the -1 marker through unchanged; with startTime
     * 1000, an input of 1600 gives 600.
     */
    private long checkVal(long j) {
        return j == -1 ? j : j - this.startTime;
    }

    /**
     * SLOW is set only when the value is strictly greater than the threshold; a value equal to it
     * does not set the bit.
     */
    private void checkSlowThreshold(long j) {
        AgentConfig.log.info(new StringBuilder(JetSelf.ventrodorsal("", "")).append(Harvest.getInstance().getConfiguration().getSlowUserActionThreshold()).toString());
        if (j > Harvest.getInstance().getConfiguration().getSlowUserActionThreshold()) {
            this.statusFlags |= ActionTypes.ActionStatus.SLOW.getValue();
        }
    }

    public UserAction(long j, int i, String str) {
        this.startTime = j;
        this.endTime = (long) i;
        this.actionName = str;
        this.trace = new TransactionBatch(j, this.endTime, str);
        this.type = 0;
        this.userId = AgentConfig.getInstance().getUserId();
    }

    /**
     * Builds the array [j, str] and uses an empty string in place of null.
     */
    public JsonArray buildPair(long j, String str) {
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(new JsonPrimitive(Long.valueOf(j)));
        JsonArray jsonArray2;
        if (str == null) {
            jsonArray2 = jsonArray;
            jsonArray2.add(new JsonPrimitive(""));
        } else {
            jsonArray2 = jsonArray;
            jsonArray2.add(new JsonPrimitive(str));
        }
        return jsonArray;
    }

    private long getBeginTime() {
        return this.startOverride != 0 ? this.startOverride : this.startTime;
    }

    /**
     * Emits an 11-element positional array whose times are offsets from getBeginTime. A node with
     * no previous is treated as the start and gets 0. Otherwise, with a begin time of 1000 and a
     * node spanning 1500 to 2300, the offsets are 500 and 1300. The nested children come from
     * this.trace and this.next.
     */
    public JsonArray buildChildren(UserAction userAction) {
        JsonArray jsonArray = new JsonArray();
        if (userAction == null) {
            return jsonArray;
        }
        if (userAction.previous != null) {
            jsonArray.add(new JsonPrimitive(Integer.valueOf(0)));
            jsonArray.add(new JsonPrimitive(Long.valueOf(userAction.getStartTime() - getBeginTime())));
        } else {
            jsonArray.add(new JsonPrimitive(Integer.valueOf(0)));
            jsonArray.add(new JsonPrimitive(Integer.valueOf(0)));
        }
        jsonArray.add(new JsonPrimitive(Long.valueOf(userAction.endTime - getBeginTime())));
        jsonArray.add(new JsonPrimitive(userAction.actionName));
        jsonArray.add(new JsonPrimitive(Integer.valueOf(0)));
        jsonArray.add(new JsonPrimitive(Integer.valueOf(1)));
        jsonArray.add(buildPair(2, JetSelf.ventrodorsal("", "")));
        jsonArray.add(new JsonObject());
        jsonArray.add(this.trace.buildRootArray(this.next));
        jsonArray.add(new JsonArray());
        jsonArray.add(new JsonPrimitive(Integer.valueOf(0)));
        return jsonArray;
    }

    /**
     * Holds two empty arrays plus the children array built from this node.
     */
    private JsonObject buildJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add(JetSelf.ventrodorsal("", ""), new JsonArray());
        jsonObject.add(JetSelf.ventrodorsal("", ""), new JsonArray());
        jsonObject.add(JetSelf.ventrodorsal("", ""), buildChildren(this));
        return jsonObject;
    }

    private void checkFailureRate() {
        // Skipped when there are no requests, which also avoids a division by zero.
        if (this.totalCount > 0) {
            AgentConfig.log.info(JetSelf.ventrodorsal("", "") + Harvest.getActionFailureThreshold());
            // Integer percentage: 3 failures out of 8 gives 300 / 8 = 37, which is flagged when
            // the threshold is 37 or less.
            if ((this.failureCount * 100) / this.totalCount >= Harvest.getActionFailureThreshold()) {
                this.statusFlags |= ActionTypes.ActionStatus.HIGH_FAILURE_RATE.getValue();
            }
        }
    }

    public void setPrevious(UserAction userAction) {
        this.previous = userAction;
    }

    private boolean hasStatusFlag() {
        return (this.statusFlags & ActionTypes.ActionStatus.HIGH_FAILURE_RATE.getValue()) != 0 || (this.statusFlags & ActionTypes.ActionStatus.ERROR.getValue()) != 0 || (this.statusFlags & ActionTypes.ActionStatus.SLOW.getValue()) != 0;
    }

    public long getDuration() {
        return this.duration;
    }

    public long getStartTimeOf(UserAction userAction) {
        if (userAction.previous != null) {
            getStartTimeOf(userAction.previous);
        }
        return userAction.startTime;
    }

    private String getDataJson() {
        // Detail text and network info are sent only for flagged actions; every other action gets
        // empty strings.
        if (hasStatusFlag()) {
            return this.dataJson;
        }
        return "";
    }

    private String getNetworkInfo() {
        if (hasStatusFlag()) {
            return HostUtils.format(AgentConfig.getInstance().getConnectionInfo(), false);
        }
        return "";
    }

    /**
     * Keeps one status by priority (high failure rate, then error, then slow) and overwrites
     * statusFlags with it, so ERROR and SLOW set together yield ERROR.
     */
    private int resolveStatus() {
        if (this.statusFlags == ActionTypes.ActionStatus.NORMAL.getValue()) {
            return this.statusFlags;
        }
        if ((this.statusFlags & ActionTypes.ActionStatus.HIGH_FAILURE_RATE.getValue()) != 0) {
            this.statusFlags = ActionTypes.ActionStatus.HIGH_FAILURE_RATE.getValue();
            return this.statusFlags;
        } else if ((this.statusFlags & ActionTypes.ActionStatus.ERROR.getValue()) != 0) {
            this.statusFlags = ActionTypes.ActionStatus.ERROR.getValue();
            return this.statusFlags;
        } else if ((this.statusFlags & ActionTypes.ActionStatus.SLOW.getValue()) == 0) {
            return this.statusFlags;
        } else {
            this.statusFlags = ActionTypes.ActionStatus.SLOW.getValue();
            return this.statusFlags;
        }
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray jsonArray = new JsonArray();
        if (this.trace != null) {
            // The counts below are read only after reset and buildJson have run on the trace.
            this.trace.reset();
            this.dataJson = buildJson().toString();
            this.totalCount = this.trace.requestCount;
            this.failureCount = this.trace.traceCount;
            this.cpuCount = this.trace.slowCount;
            this.memoryCount = this.trace.errorCount;
        }
        AgentConfig.log.debug(JetSelf.ventrodorsal("", "") + this.totalCount + JetSelf.ventrodorsal("", "") + this.dataJson);
        // Both checks must run before resolveStatus below, because they set the bits it reads.
        checkFailureRate();
        // Latest trace time relative to the start. With a start of 1000 and a trace maximum of
        // 1800 this is 800, but a duration of 1200 replaces it because it is larger; the duration
        // is also used for any negative result.
        long maxDuration = this.trace.getMaxDuration() - this.startTime;
        AgentConfig.log.info(new StringBuilder(JetSelf.ventrodorsal("", "")).append(maxDuration).append(JetSelf.ventrodorsal("", "")).append(this.endTime).append(JetSelf.ventrodorsal("", "")).append(this.duration).append(JetSelf.ventrodorsal("", "")).append(this.startTime).toString());
        if (maxDuration < 0 || maxDuration < getDuration()) {
            maxDuration = getDuration();
        }
        checkSlowThreshold(maxDuration);
        // The entry order is the wire format, so inserting or reordering entries changes what the
        // receiver reads.
        jsonArray.add(new JsonPrimitive(Integer.valueOf(this.type)));
        jsonArray.add(new JsonPrimitive(this.actionName));
        jsonArray.add(new JsonPrimitive(Long.valueOf(maxDuration)));
        jsonArray.add(new JsonPrimitive(Long.valueOf(getDuration())));
        jsonArray.add(new JsonPrimitive(Integer.valueOf(resolveStatus())));
        jsonArray.add(new JsonPrimitive(Integer.valueOf(this.totalCount)));
        jsonArray.add(new JsonPrimitive(Integer.valueOf(this.failureCount)));
        jsonArray.add(new JsonPrimitive(getNetworkInfo()));
        jsonArray.add(new JsonPrimitive(getDataJson()));
        // Extended data appends further entries, and the last of them is guarded by the same
        // setting a second time.
        if (AgentConfig.getInstance().isExtendedDataEnabled()) {
            jsonArray.add(new JsonPrimitive(Integer.valueOf(this.cpuCount)));
            jsonArray.add(new JsonPrimitive(Integer.valueOf(this.memoryCount)));
            if (this.trace != null) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.add(JetSelf.ventrodorsal("", ""), this.trace.details);
                jsonArray.add(new JsonPrimitive(jsonObject.toString()));
            } else {
                jsonArray.add(new JsonPrimitive(""));
            }
            JsonObject jsonObject2 = new JsonObject();
            // The name is sent with everything up to the first separator removed.
            jsonObject2.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(stripPrefix(this.actionName)));
            jsonObject2.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(this.tag));
            jsonObject2.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(HostUtils.toJson(this.attributes).toString()));
            jsonArray.add(new JsonPrimitive(jsonObject2.toString()));
            jsonArray.add(new JsonPrimitive(""));
            if (AgentConfig.getInstance().isExtendedDataEnabled()) {
                jsonArray.add(new JsonPrimitive(new ActionRecord(AgentConfig.getInstance(), this.userId, this.endTime).asJsonObject().toString()));
            }
        }
        return jsonArray;
    }

    /**
     * A null or empty value keeps the previous tag, so an endAction call with no tag leaves the
     * default empty string.
     */
    public void setTag(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.tag = str;
        }
    }

    /**
     * Duration is measured from startTime, not from startOverride: a start of 1000 and an end of
     * 2300 give 1300. The trace receives the same end time.
     */
    public void setEndTime(long j) {
        this.endTime = j;
        this.trace.setEndTime(j);
        this.duration = j - this.startTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public String stripPrefix(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // The limit of 2 splits only at the first separator, and the argument is a regular
        // expression. With no separator present, the whole string is returned.
        String[] split = str.split(JetSelf.ventrodorsal("", ""), 2);
        return (split == null || split.length != 2) ? str : split[1];
    }

    /**
     * Walks recursively from the given node to the tail and links the new node there. For a chain
     * A to B, inserting C gives B.next = C and C.previous = B. The recursion depth grows with the
     * chain length.
     */
    public void insertAfter(UserAction userAction, UserAction userAction2) {
        if (userAction.next == null) {
            userAction.next = userAction2;
            userAction2.setPrevious(userAction);
            return;
        }
        userAction.next.insertAfter(userAction.next, userAction2);
    }

    public void setStartOverride(long j) {
        this.startOverride = j;
    }
}
