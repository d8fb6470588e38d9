/*
 * Groups the network transaction records captured while one tracked action was running, and
 * serializes them into a JSON object. The records arrive through addRecord, and setEndTime closes
 * the time window. toJson then keeps only the records stamped inside that window and converts each
 * one with actionToJson. While it converts, actionToJson updates the public counters, which
 * ActionEvent reads afterwards. So the counters are only meaningful after toJson has run.
 */
package com.networkbench.agent.impl.data.action;

import com.networkbench.agent.impl.transaction.TransactionRecord;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.NetworkUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Vector;

import resemble.JetSelf;

public class ActionBatch {

    /**
     * Records are stored in arrival order without any time check. Filtering by the start/end
     * window happens only when the batch is serialized.
     */
    public List<TransactionRecord> actions = new Vector<>();
    private long endTime;
    private long startTime;
    /**
     * These tallies are filled in by actionToJson, not by addRecord. processedCount counts every
     * non-null record converted. failedCount and slowCount count the two classified cases, and
     * totalCount is their sum. Nothing here resets them.
     */
    public int totalCount;
    public int processedCount;
    public int slowCount;
    public int failedCount;

    public ActionBatch(long start) {
        this.startTime = start;
    }

    private JsonArray getActionsJson() {

        return buildActionsArray();

    }

    private JsonArray buildActionsArray() {
        JsonArray actionsArray = new JsonArray();

        // 只保留动作开始与结束之间的记录
        for (TransactionRecord n : actions) {
            // The window is inclusive at both ends. With start 1000 and end 5000, records stamped
            // 1000 and 5000 are kept and 5001 is skipped. Before setEndTime is called, endTime is
            // 0, so any record stamped after 0 is dropped.
            if (n.getTimestamp() < startTime || n.getTimestamp() > endTime) {
                continue;
            }
            actionsArray.add(actionToJsonValue(n));
        }

        return actionsArray;
    }

    public void setEndTime(long time) {
        this.endTime = time;
    }

    public long getEndTime() {
        return endTime;
    }

    public JsonObject toJson() {
        JsonObject object = new JsonObject();

        // The filtered array is stored under a single key produced by JetSelf.ventrodorsal.
        object.add(JetSelf.ventrodorsal("", ""), getActionsJson());

        return object;
    }

    private long getActionEnd(TransactionRecord node) {
        long start = node.getTimestamp();
        return start + node.getTransactionData().getDuration();
    }

    public long getStartTime() {
        return startTime;
    }

    public JsonObject actionToJson(TransactionRecord action) {
        JsonObject object = new JsonObject();
        if (action == null) {
            return object;
        }
        // A status above 600, a status of -1 or an error code of -1 makes the record a failure.
        // For example, status 700 adds one to failedCount and one to totalCount. Only a record
        // that is not a failure can count as slow, and only when NetworkUtils.isErrorStatusCode
        // accepts its status.
        if (action.getTransactionData().getStatusCode() > 600 || action.getTransactionData().getStatusCode() == -1 || action.getTransactionData().getErrorCode() == -1) {
            failedCount++;
            totalCount++;
        } else {
            if (NetworkUtils.isErrorStatusCode(action.getTransactionData().getStatusCode())) {
                slowCount++;
                totalCount++;
            }
        }
        processedCount++;

        // The start is written relative to the batch start. A batch started at 1000 with a request
        // starting at 1250 gives 250.
        object.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(action.getTransactionData().getStartTime() - startTime));
        object.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(action.tag));
        object.add(JetSelf.ventrodorsal("", ""), action.getTransactionData().getUrl() == null ? new JsonPrimitive("") : new JsonPrimitive(action.getTransactionData().getUrl()));
        // The request method is written as its enum ordinal, so reordering that enum's constants
        // changes the numbers that receivers see.
        object.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(action.getTransactionData().getRequestMethod().ordinal()));

        object.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(action.getTransactionData().getStatusCode()));
        object.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(action.getTransactionData().getErrorCode()));

        object.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(action.getTransactionData().getDuration()));

        object.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(action.getTransactionData().getDnsTime()));
        object.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(action.getTransactionData().getConnectTime()));
        object.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(action.getTransactionData().getSslTime()));
        object.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(action.getTransactionData().getFirstPacketTime()));

        object.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(action.getTransactionData().getBytesSent()));
        object.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(action.getTransactionData().getBytesReceived()));

        object.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(action.getTransactionData().getRequestTimestamp()));
        object.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(action.getTransactionData().getResponseTimestamp()));

        // Gson's JsonObject.add stores a null value as JsonNull, so the key is present even when
        // there is no app data.
        object.add(JetSelf.ventrodorsal("", ""), action.getTransactionData().getAppData() == null ? null : new JsonPrimitive(action.getTransactionData().getAppData()));

        // The response body field is added only when extended reporting is on. This changes the
        // set of keys in each record object.
        if (AgentConfig.getInstance().isExtendedReportEnabled()) {
            object.add(JetSelf.ventrodorsal("", ""),
                    action.getTransactionData().getResponseBody() != null ? new JsonPrimitive(action.getTransactionData().getResponseBody()) : null);
        }

        return object;
    }

    private JsonObject actionToJsonValue(TransactionRecord action) {
        return actionToJson(action);
    }

    public void addRecord(TransactionRecord record) {
        actions.add(record);
    }

    /**
     * A value of -1 is passed through unchanged as a marker. Any other end time becomes an offset
     * from the batch start, for example 1500 with a start of 1000 gives 500.
     */
    private long toRelativeTime(long actionEnd) {
        if (actionEnd == -1) return actionEnd;
        return actionEnd - startTime;
    }

    /**
     * Builds a two-element array of the timestamp and the data. A null data value becomes an empty
     * string, so the second slot is never JsonNull.
     */
    public JsonArray toPairArray(long timestamp, String data) {
        JsonArray array = new JsonArray();
        array.add(new JsonPrimitive(timestamp));
        array.add(new JsonPrimitive(data == null ? "" : data));
        return array;
    }

    private long toRelativeTimeChecked(long time) {
        if (time == -1) return time;
        return time - startTime;
    }
}
