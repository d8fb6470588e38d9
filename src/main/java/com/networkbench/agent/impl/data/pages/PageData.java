/*
 * Wraps one PageTraceData with a page type, page name and tracker record, writes them as a harvest
 * JSON array, and judges expiry, timeout and slowness from the trace's start time and duration.
 * report() adds the instance to the harvest page list and enqueues its trace on AsyncQueue.
 * onAsyncEvent records at most one async mark per instance when the event's UUID equals the page
 * name. PageCache groups instances by key and builds aggregated type-3 instances with the
 * constructor that takes a tracker and a merged trace.
 */
package com.networkbench.agent.impl.data.pages;

import com.networkbench.agent.impl.asyncaction.AsyncQueue;
import com.networkbench.agent.impl.asyncaction.registry.AsyncActionListener;
import com.networkbench.agent.impl.data.ActionRecord;
import com.networkbench.agent.impl.data.action.ViewActionTracker;
import com.networkbench.agent.impl.data.type.PageTraceData;
import com.networkbench.agent.impl.data.type.SlowStartState;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestData;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.HostUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import resemble.JetSelf;

public class PageData extends HarvestableArray implements AsyncActionListener {
    private BaseData tracker;
    private int pageType;
    private PageTraceData pageData;
    private String pageName;
    private int state;
    /**
     * Static record read by PageCache.getCurrentPageData, whose UUID selects the group it
     * inspects.
     */
    public static BaseData sharedUnit = null;
    /**
     * Limit in milliseconds used by isTimedOutAfterStart and isSlow.
     */
    private static final long TIMEOUT_MS = 10 * 1000;
    /**
     * Keeps onAsyncEvent from recording more than one async mark.
     */
    private boolean reported = false;

    /**
     * Stores the configured state for the trace's duration and elapsed values in state; hasState,
     * and hence hasData when reporting is disabled, sees a value only after this has run.
     */
    private int calcPageState() {
        state = Harvest.getInstance().getConfiguration().calcState(pageData.getDuration(), pageData.getElapsed());
        return state;
    }

    private static final String SLOW_START_NAME = JetSelf.ventrodorsal("", "");
    private static final AgentLogger sharedTracker = LoggerFactory.getLogger();


    private String getDataString() {
        // The formatted host is sent only when hasData holds, otherwise an empty string.
        return hasData() ? HostUtils.formatHost(AgentConfig.getInstance().getHost(), false) : "";
    }


    public PageData(int pageType, String pageName, PageTraceData pageData) {
        this.pageType = pageType;
        this.pageName = pageName;
        this.pageData = pageData;
        // Captures the action record the last touch-down stored in ViewActionTracker; a later
        // touch replaces that field, not this reference.
        this.tracker = ViewActionTracker.actionData;
    }


    @Override
    public boolean isExpired() {
        // Uses a fixed 7000 ms window from the trace start, shorter than PageCache.maxAgeMs.
        return (System.currentTimeMillis() - pageData.getStartTime()) > 7000;
    }


    private boolean hasData() {
        if (pageData == null) {
            return false;
        }
        // With reporting enabled the trace is sent whatever its state; otherwise only when
        // calcPageState produced a positive state.
        if (AgentConfig.getInstance().isReportEnabled()) {
            return true;
        }
        return hasState();
    }



    @Override
    public JsonArray asJsonArray() {
        JsonArray array = new JsonArray();

        // Slot order: type, name, duration, elapsed, state, tracker JSON, host, trace JSON, then
        // two extended slots when enabled; a null trace gives zeros in the numeric slots.
        array.add(new JsonPrimitive(pageType));
        array.add(new JsonPrimitive(pageName));
        if (pageData != null) {
            array.add(new JsonPrimitive(pageData.getDuration()));
            array.add(new JsonPrimitive(pageData.getElapsed()));
        } else {
            array.add(new JsonPrimitive(0));
            array.add(new JsonPrimitive(0));
        }
        // The state is computed here, before getDataString and hasData below read it, so moving
        // this line would change what those slots contain.
        array.add(new JsonPrimitive(pageData != null ? calcPageState() : 0));
        array.add(new JsonPrimitive(getTrackerJson()));
        array.add(new JsonPrimitive(getDataString()));
        if (hasData()) {
            // Aggregated pages (type 3) send the trace summary; every other type sends the full
            // trace JSON.
            if (pageType == 3) {
                array.add(new JsonPrimitive(pageData.getSummaryJson().toString()));
            } else {
                array.add(new JsonPrimitive(pageData.asJson().toString()));
            }
        } else {
            array.add(new JsonPrimitive(""));
        }

        if (AgentConfig.getInstance().isExtendedDataEnabled()) {
            array.add(new JsonPrimitive(""));
            ActionRecord actionRecord = pageData != null ? new ActionRecord(AgentConfig.getInstance(), pageData.getSource(), getStartTime()) : new ActionRecord(AgentConfig.getInstance(), null);
            array.add(new JsonPrimitive(actionRecord.asJsonObject().toString()));
        }
        return array;
    }

    @Override
    public void report() {
        HarvestData.getPageDatas().addArray(this);
        AsyncQueue manager = AsyncQueue.getInstance();
        if (manager != null) {
            manager.enqueue(pageData);
        }
    }

    @Override
    public boolean isTimedOutAfterStart() {
        // A zero or negative duration counts as timed out; otherwise only a duration over 10000 ms
        // does.
        if (pageData.getDuration() <= 0) {
            return true;
        }
        return pageData.getDuration() > TIMEOUT_MS;
    }

    private boolean hasState() {
        return state > 0;
    }

    public PageTraceData getPageData() {
        return pageData;
    }

    public int getState() {
        return state;
    }

    public String getTrackerJson() {
        if (tracker == null)
            return "";
        return tracker.toJsonString();
    }

    public BaseData getTracker() {
        return tracker;
    }

    public void updateTracker() {
        String nickName = pageData.customName;
        // A custom name on the trace replaces the page name as tracker type and also replaces the
        // tracker's name with a fixed value.
        if (nickName != null) {
            tracker.setType(nickName);
            tracker.name = JetSelf.ventrodorsal("","") ;
        } else {
            tracker.setType(pageName);
        }
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageNameOrDefault() {
        String nicknameName = pageData.customName;
        if (nicknameName != null) {
            return nicknameName;
        }
        return pageName;
    }

    public long getDuration() {
        // Returns the trace's origin value; PageCache's earliestPage picks the page where this is
        // smallest.
        return pageData.getOrigin();
    }

    public long getStartTime() {
        return pageData.getStartTime();
    }

    public long getEndTime() {
        return pageData.getEndTime();
    }

    /**
     * Builds a type-3 page that shares the original's trace object and holds a copy of the current
     * shared action record, identifier included.
     */
    public PageData(PageData original) {
        pageType = 3;
        pageName = JetSelf.ventrodorsal("", "");
        tracker = new BaseData(ViewActionTracker.actionData);
        pageData = original.pageData;
    }

    /**
     * Used by PageCache.buildPageData: the given tracker and merged trace are kept as passed,
     * under a fixed page name.
     */
    public PageData(int pageType, long start, long duration, BaseData baseData, PageTraceData tracerSet) {
        this.pageType = pageType;
        pageName = JetSelf.ventrodorsal("", "");
        tracker = baseData;
        pageData = tracerSet;
    }

    @Override
    public void onAsyncEvent(long timestamp, String uuid) {
        if (uuid.equals(pageName) && (reported == false)) {
            pageData.recordAsync(timestamp, JetSelf.ventrodorsal("", ""), SlowStartState.CallType.ASYNC);
            reported = true;
        }
    }

    public boolean isSlow() {
        // Strictly over 10000 ms; unlike isTimedOutAfterStart, a zero or negative duration is not
        // slow.
        return pageData.getDuration() > TIMEOUT_MS;
    }

}
