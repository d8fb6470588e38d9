/*
 * Represents one tracked custom action and serializes it as a positional JSON array for
 * harvesting. The constructor creates an ActionBatch that starts at the creation time, and
 * ActionCache fills that batch with records and sets its end time. asJsonArray first serializes
 * the batch, which updates the batch counters, and then copies those counters and the duration
 * into fixed slots. Extra slots are appended only when extended reporting is enabled.
 */
package com.networkbench.agent.impl.data.action;

import android.text.TextUtils;

import com.networkbench.agent.impl.data.ActionRecord;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.HostUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import resemble.JetSelf;

public class ActionEvent extends HarvestableArray {
    private String name;
    private int type = 2;
    private long timestamp;
    private long responseTime = -1;
    private int status = 0;
    private int totalCount;
    private int successCount;
    public JsonObject traceJson;
    private String appVersion = AgentConfig.getInstance().getAppVersion();
    private Map<String, Object> userAttributes;
    private String key;
    private String pageName;
    public boolean harvested = false;


    private long createTime = System.currentTimeMillis();

    private int slowCount = 0;
    private int errorCount = 0;
    public ActionBatch actionBatch;

    /**
     * The key is the page name, a separator and the action name. When no page name is given, the
     * key is the separator followed by the name.
     */
    public ActionEvent(String eventName, String pagename) {
        this.name = eventName;
        actionBatch = new ActionBatch(System.currentTimeMillis());
        if (TextUtils.isEmpty(pagename)) {
            this.key = JetSelf.ventrodorsal("", "") + this.name;
        } else {
            this.key = pagename + JetSelf.ventrodorsal("", "") + this.name;
        }
    }

    private JsonObject buildMetadata() {
        JsonObject js = new JsonObject();
        js.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(this.name));
        js.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(this.pageName));
        js.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(HostUtils.toJson(userAttributes).toString()));
        return js;
    }

    public void setPageName(String pageName) {
        // A null page name is stored as an empty string, so buildMetadata writes a string there.
        this.pageName = pageName != null ? pageName : "";
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray jsonArray = new JsonArray();

        if (actionBatch != null) {
            // toJson must run before the counters are read, because the batch increments its
            // counters while it converts each record.
            this.traceJson = actionBatch.toJson();
            this.totalCount = actionBatch.processedCount;
            // totalCount takes the batch's processedCount, and successCount takes the batch's
            // totalCount, which is the failed-plus-slow tally.
            this.successCount = actionBatch.totalCount;
            this.slowCount = actionBatch.slowCount;
            this.errorCount = actionBatch.failedCount;
        }

        // 动作总时长, EndTime-StartTime就是响应时间(即耗时)
        long activeRunTime = getDuration();

        // Receivers read this array by position, so the order of the nine base slots and the
        // appended slots must not change.
        jsonArray.add(new JsonPrimitive(type));
        jsonArray.add(new JsonPrimitive(this.key));
        jsonArray.add(new JsonPrimitive(activeRunTime));
        jsonArray.add(new JsonPrimitive(responseTime));
        jsonArray.add(new JsonPrimitive(0));
        jsonArray.add(new JsonPrimitive(totalCount));
        jsonArray.add(new JsonPrimitive(successCount));
        jsonArray.add(new JsonPrimitive(getDeviceInfo()));
        jsonArray.add(new JsonPrimitive(""));

        // Both extended blocks depend on the same flag. When it is off, the array ends after the
        // nine base slots.
        if (AgentConfig.getInstance().isExtendedReportEnabled()) {
            jsonArray.add(new JsonPrimitive(this.slowCount));
            jsonArray.add(new JsonPrimitive(this.errorCount));

            jsonArray.add(new JsonPrimitive(this.traceJson.toString()));
            jsonArray.add(new JsonPrimitive(buildMetadata().toString()));

            jsonArray.add(new JsonPrimitive(""));
        }


        if (AgentConfig.getInstance().isExtendedReportEnabled()) {
            // The record is stamped with the batch end time, or with the current time when there
            // is no batch.
            long timestamp = actionBatch != null ? actionBatch.getEndTime() : System.currentTimeMillis();
            ActionRecord ds = new ActionRecord(AgentConfig.getInstance(), this.appVersion, timestamp);
            JsonObject rayJson = ds.asJsonObject();

            jsonArray.add(new JsonPrimitive(rayJson.toString()));
        }

        return jsonArray;
    }

    public void setUserAttributes(Map userAttributes) {
        this.userAttributes = userAttributes;
    }

    public long getCreateTime() {
        return createTime;
    }

    private String getDeviceInfo() {
        return HostUtils.toJsonString(AgentConfig.getInstance().getDeviceData(), false);
    }

    /**
     * The duration is the batch end time minus the batch start time, for example 3500 − 1000 =
     * 2500 ms. If the end time was never set, it is 0 and the result is negative.
     */
    private long getDuration() {
        return actionBatch.getEndTime() - actionBatch.getStartTime();
    }
}
