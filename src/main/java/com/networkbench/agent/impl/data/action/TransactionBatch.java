/*
 * Collects network transaction records for one time window and turns them into JSON trace arrays,
 * counting requests, traced, slow and error results as it goes. Records are added with
 * addTransaction, and buildRootArray later emits one trace array per record whose timestamp falls
 * inside the window. Each trace array embeds the summary built by toSummaryJson, which also raises
 * the counters and appends a detail object to details. Counters and details accumulate across
 * calls until reset. The summary and detail keys come from JetSelf.ventrodorsal.
 */
package com.networkbench.agent.impl.data.action;

import com.networkbench.agent.impl.data.type.SlowStartState;
import com.networkbench.agent.impl.transaction.TransactionRecord;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.NetworkUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Vector;

import resemble.JetSelf;

public class TransactionBatch {
    private long startTime;
    private long endTime;
    public int requestCount;
    public int traceCount;
    public int slowCount;
    public int errorCount;
    public long maxDuration;
    /**
     * A Vector, so adds and iteration synchronize on the list itself.
     */
    public List<TransactionRecord> transactions = new Vector<>();
    /**
     * Holds one detail object per successful toSummaryJson call and is replaced with a fresh array
     * by reset.
     */
    public JsonArray details = new JsonArray();

    public TransactionBatch(long startTime, long endTime, String requestName) {
        this.startTime = startTime;
        this.endTime = endTime;
    }


    /**
     * Builds the ten-element trace array in a fixed order that the reader expects by position.
     * Times are made relative to the batch start, so with startTime 1000, a timestamp of 1300 and
     * a resolved end of 1550, the first three slots are 300, 300 and 550.
     */
    private JsonArray buildTraceArray(TransactionRecord tr) {

        JsonArray traceArray = new JsonArray();
        traceArray.add(new JsonPrimitive(toRelativeStart(tr.getTimestamp()))); //开始时间
        traceArray.add(new JsonPrimitive(toRelativeStart(tr.getTimestamp()))); //事务开始时间，设置成开始时间
        traceArray.add(new JsonPrimitive(toRelativeTime(resolveEndTime(tr)))); //结束时间
        traceArray.add(new JsonPrimitive(tr.tag)); //事务名称
        traceArray.add(new JsonPrimitive(SlowStartState.SegmentType.NETWORK.getValue())); //event/web的类型
        traceArray.add(new JsonPrimitive(SlowStartState.CallType.ASYNC.getValue())); //是否异步
        traceArray.add(buildNameEntry(tr.timestamp2, tr.tag));
        // Calling toSummaryJson here also updates the counters and details as a side effect.
        traceArray.add(toSummaryJson(tr));
        traceArray.add(new JsonArray());
        traceArray.add(new JsonPrimitive(0)); // 空Map没有数据

        return traceArray;
    }

    /**
     * An end time of 0 means none was recorded, so the end is taken as timestamp plus duration,
     * for example 1000 + 250 = 1250.
     */
    private long resolveEndTime(TransactionRecord tr) {
        if (tr.getTransactionData().getEndTime() == 0) {
            return tr.getTimestamp() + tr.getTransactionData().getDuration();
        } else {
            return tr.getTransactionData().getEndTime();
        }
    }

    /**
     * maxDuration, startTime, endTime and transactions are not changed here.
     */
    public void reset() {
        requestCount = 0;
        traceCount = 0;
        slowCount = 0;
        errorCount = 0;
        details = new JsonArray();
    }

    /**
     * Returns an empty object for null without touching any counter. Otherwise the first branch
     * counts status codes above 600, a status of -1 or an error code of -1 as errors. Any other
     * status that NetworkUtils.isErrorStatus accepts counts as slow. Both branches also count as
     * traced, and every non-null record counts as a request.
     */
    public JsonObject toSummaryJson(TransactionRecord tr) {
        JsonObject summary = new JsonObject();
        if (tr == null) return summary;

        // Failures that NetworkUtils says to ignore are rewritten on the record itself to status
        // 200 and error code 0 before counting, so they are not counted as errors or slow.
        if (NetworkUtils.shouldIgnoreFailure(tr.getTransactionData().getStatusCode(), tr.getUrl())) {
            tr.getTransactionData().setStatusCode(200);
            tr.getTransactionData().setErrorCode(0);
        }

        if (tr.getTransactionData().getStatusCode() > 600 || tr.getTransactionData().getStatusCode() == -1
                || tr.getTransactionData().getErrorCode() == -1) {
            errorCount++;
            traceCount++;
        } else {
            if (NetworkUtils.isErrorStatus(tr.getTransactionData().getStatusCode())) {
                slowCount++;
                traceCount++;
            }
        }
        requestCount++;
        summary.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getTransactionData().getRequestId()));
        summary.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getUrl()));
        summary.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getTransactionData().getStatusCode()));
        summary.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getTransactionData().getErrorCode()));
        summary.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getTransactionData().getBytesSent()));
        summary.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getTransactionData().getBytesReceived()));
        summary.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getTransactionData().getTotalTime()));
        summary.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getTransactionData().getConnectTime()));
        summary.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getTransactionData().getDnsTime()));
        summary.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getTransactionData().getFirstPacketTime()));
        // Gson stores a null value as JSON null, so the key is still present.
        summary.add(JetSelf.ventrodorsal("", ""), tr.getTransactionData().getContentType() == null ? null :new JsonPrimitive(tr.getTransactionData().getContentType()));
        // Any exception while building the detail, for example from a null request method at the
        // ordinal call, is logged and the detail is not added, but the summary is still returned.
        try {
            JsonObject detail = new JsonObject();
            // Start time is made relative to the batch start, like the trace times.
            detail.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getTransactionData().getStartTime() - startTime)); // 0
            detail.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getUrl() == null ? "" : tr.getUrl())); // 1
            detail.add(JetSelf.ventrodorsal("", ""), tr.getTransactionData().getHost() == null ? new JsonPrimitive("") : new JsonPrimitive(tr.getTransactionData().getHost())); // 2
            detail.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getTransactionData().getRequestMethod().ordinal())); // 3
            detail.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getTransactionData().getStatusCode())); // 4
            detail.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getTransactionData().getErrorCode())); // 5
            detail.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getTransactionData().getDuration())); // 6
            detail.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getTransactionData().getTotalTime())); // 7
            detail.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getTransactionData().getConnectTime()));// 8
            detail.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getTransactionData().getFirstPacketTime())); // 9
            detail.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getTransactionData().getDnsTime())); // 10
            detail.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getTransactionData().getSslTime())); // 11
            detail.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getTransactionData().getReadWriteTime())); // 12
            detail.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getTransactionData().getBytesSent())); // 13
            detail.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(tr.getTransactionData().getBytesReceived())); // 14
            detail.add(JetSelf.ventrodorsal("", ""), tr.getTransactionData().getContentType() == null ? null : new JsonPrimitive(tr.getTransactionData().getContentType())); // 15
            // Extra data is added to both objects only when the agent config enables it.
            if(AgentConfig.getInstance().isExtraDataEnabled()){
                summary.add(JetSelf.ventrodorsal("", ""), tr.getTransactionData().getExtraData() == null ? null : new JsonPrimitive(tr.getTransactionData().getExtraData()));
                detail.add(JetSelf.ventrodorsal("", ""), tr.getTransactionData().getExtraData() == null ? null : new JsonPrimitive(tr.getTransactionData().getExtraData()));
            }
            details.add(detail);
        } catch (Throwable e) {
            AgentConfig.LOG.error(JetSelf.ventrodorsal("", ""), e);
        }

        return summary;
    }

    public long getDuration() {
        return endTime - startTime;
    }

    public void setEndTime(long timeMillis) {
        endTime = timeMillis;
    }

    public void addTransaction(TransactionRecord tr) {
        transactions.add(tr);
    }

    /**
     * A null tag becomes an empty string so the entry always has two elements.
     */
    public JsonArray buildNameEntry(long nameID, String tag) {
        JsonArray nameArray = new JsonArray();
        nameArray.add(new JsonPrimitive(nameID));
        nameArray.add(new JsonPrimitive(tag == null ? "" : tag));
        return nameArray;
    }

    /**
     * The root action's children, if there are any, go first, followed by a trace array for each
     * record whose timestamp lies in the inclusive window from startTime to endTime.
     */
    public JsonArray buildRootArray(UserAction rootAction) {
        JsonArray rootArray = new JsonArray();
        if (rootAction != null) {
            JsonArray  actionArray = rootAction.buildChildren(rootAction);
            if (actionArray != null)
                rootArray.add(actionArray);
        }

        for (TransactionRecord tr : transactions) {
            if (tr.getTimestamp() < startTime || tr.getTimestamp() > endTime)
                continue;
            rootArray.add(buildTraceArray(tr));
        }
        return rootArray;
    }

    /**
     * The value -1 is passed through unchanged as a marker, so it is never shifted by startTime.
     */
    private long toRelativeTime(long timestampMillis) {
        if (timestampMillis == -1)
            return timestampMillis;
        else
            return timestampMillis - startTime;
    }

    /**
     * Takes the larger of the latest transaction end and the window length. With startTime 1000,
     * endTime 2000 and a latest end of 2600, the result is 1600 rather than 1000.
     */
    public long getTotalDuration() {
        long duration = getMaxDuration() - startTime;
        return duration < getDuration() ? getDuration() : duration;
    }

    /**
     * Despite the name, the result is the latest absolute end time among in-window records. It is
     * kept in the field, which this loop only ever raises.
     */
    public long getMaxDuration() {

        for (TransactionRecord tr : transactions) {
            if (tr.getTimestamp() < startTime || tr.getTimestamp() > endTime)
                continue;
            long duration = resolveEndTime(tr);
            if (duration > maxDuration)
                maxDuration = duration;
        }
        AgentConfig.LOG.debug(JetSelf.ventrodorsal("", "") + maxDuration);
        return maxDuration;
    }

    /**
     * Same -1 pass-through rule as toRelativeTime.
     */
    private long toRelativeStart(long timestampMillis) {
        if (timestampMillis == -1)
            return timestampMillis;
        else
            return timestampMillis - startTime;
    }

}
