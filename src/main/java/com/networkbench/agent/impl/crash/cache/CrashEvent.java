/*
 * Describes one recorded error and turns it into a JSON object for upload. Callers fill a Builder
 * with stack entries (from throwables or labels), message, extra map, count and level, then call
 * build(), which captures the current time, build id, app info, thread states and context data.
 * asJsonObject() always writes a fixed set of fields and adds the detail-only ones when
 * AgentConfig reports detail enabled. getKey() gives the identifier that EventBuffer and
 * PrefsCache use to store and remove the event. The static limits on message, extra and stack
 * depth are applied by the Builder, not by the event itself.
 */
package com.networkbench.agent.impl.crash.cache;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.crash.ErrorEventRecorder;
import com.networkbench.agent.impl.crash.NBSErrorEventType;
import com.networkbench.agent.impl.data.AnomalousData;
import com.networkbench.agent.impl.data.ActionRecord;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.util.HostUtils;
import com.networkbench.agent.impl.util.AgentConfig;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import resemble.JetSelf;

public class CrashEvent extends HarvestableObject {
    public static final String separator;
    /**
     * Limits used by the Builder: setMessage keeps this many characters, setExtraInfo swaps in a
     * default object above maxExtraLength, and addThrowable passes maxStackDepth to
     * HostUtils.getStackTrace.
     */
    public static int maxMessageLength;
    public static int maxExtraLength;
    public static int maxStackDepth;
    public static final int defaultLevel = 2;
    /**
     * Array of three-element entries [thread id or 0, thread name or label message, trace text or
     * label], built by addThrowable and addLabel or replaced wholesale by setStacktrace.
     */
    private JsonArray stacktrace;
    private JsonArray threadStates;
    private String extraInfo;
    private String message;
    private long timeMillis;
    private int errorCount;
    private int level;
    private String buildId;
    private long duration;
    private String appInfo;
    private String timestamp;
    private Map contextData;
    private JsonArray images;
    /**
     * Random value from 0 to 9999 set by the Builder; getKey combines it with timeMillis.
     */
    public int uniqueId;
    /**
     * Second clock reading, taken at the end of construction; passed to ActionRecord only when
     * detail is enabled.
     */
    private long createdAt;
    private String deviceInfo;

    public long getTimeMillis() {
        return this.timeMillis;
    }

    /**
     * Fixed fields come first, then the detail-only ones; Gson's JsonObject keeps insertion order,
     * so the output order follows the add calls.
     */
    @Override
    public JsonObject asJsonObject() {
        JsonObject rc = new JsonObject();
        // duration is never assigned here, so the creation time in seconds is used unless it was set
        if (this.duration <= 0L) {
            // TimeUnit conversion truncates, so 123456 ms becomes 123 s before adjustSeconds is
            // applied.
            rc.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(AgentConfig.getInstance().adjustSeconds(TimeUnit.SECONDS.convert(this.timeMillis, TimeUnit.MILLISECONDS))));
        } else {
            rc.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(AgentConfig.getInstance().adjustSeconds(this.duration)));
        }

        rc.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(this.errorCount));
        rc.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(this.level));
        rc.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(this.message));
        rc.add(JetSelf.ventrodorsal("", ""), this.stacktrace);
        // This slot always gets a new empty array.
        rc.add(JetSelf.ventrodorsal("", ""), new JsonArray());
        rc.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(this.buildId));
        if (AgentConfig.getInstance().isDetailEnabled()) {
            // Detail mode adds an empty-string entry here, ahead of extraInfo.
            rc.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(""));
        }

        rc.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(this.extraInfo));
        if (AgentConfig.getInstance().isDetailEnabled()) {
            rc.add(JetSelf.ventrodorsal("", ""), this.threadStates == null ? new JsonArray() : this.threadStates);
            rc.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(this.appInfo));
            rc.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(this.timestamp));
            // Action data is read from AgentConfig when the event is serialized, not when it is
            // built, and is embedded as a JSON string rather than a nested object.
            ActionRecord record = new ActionRecord(AgentConfig.getInstance(), AgentConfig.getInstance().getActionData(), this.createdAt);
            rc.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(record.asJsonObject().toString()));
        }

        return rc;
    }

    /**
     * Private, so events come only from Builder.build(). Time, build id, app info and thread
     * states reflect when build() ran. The level and images defaults are overwritten by the
     * arguments, so images is null unless the builder set it.
     */
    private CrashEvent(String message, JsonArray stacktrace, String extraInfo, int errorCount, int level, int uniqueId, String timestamp, Map contextData, JsonArray images) {
        this.threadStates = new JsonArray();
        this.level = 2;
        this.images = new JsonArray();
        this.deviceInfo = AgentConfig.getInstance().getDeviceInfo();
        this.message = message;
        this.stacktrace = stacktrace;
        this.extraInfo = extraInfo;
        this.timeMillis = System.currentTimeMillis();
        this.errorCount = errorCount;
        this.level = level;
        this.buildId = NBSAgent.getBuildId();
        this.appInfo = HostUtils.getAppInfo(AgentConfig.getInstance().getContext(), false);
        this.updateThreadInfo();
        this.uniqueId = uniqueId;
        this.timestamp = timestamp;
        this.contextData = contextData;
        this.images = images;
        this.createdAt = System.currentTimeMillis();
    }

    /**
     * Replaces the thread-state snapshot with the current one from HostUtils.
     */
    public void updateThreadInfo() {
        this.threadStates = HostUtils.getThreadStates();
    }

    /**
     * Joins the two numbers as text with nothing between them, e.g. uniqueId 42 and timeMillis
     * 1000 give "421000".
     */
    public String getKey() {
        return String.valueOf(this.uniqueId) + String.valueOf(this.timeMillis);
    }

    public JsonArray getStacktrace() {
        return this.stacktrace;
    }

    /**
     * Uses a new Gson instance on every call; setExtraInfo relies on it.
     */
    public static JsonElement mapToJson(Map<String, Object> map) {
        Gson gson = new Gson();
        return gson.toJsonTree(map);
    }

    static {
        separator = JetSelf.ventrodorsal("", "");
        maxMessageLength = 1024;
        maxExtraLength = 131072;
        maxStackDepth = 100;
    }

    /**
     * Collects the fields for one CrashEvent, and every setter returns this for chaining. Thread
     * id and name default to the thread that creates the builder. fromAnomalousData and
     * setStacktrace replace the stack array, so entries added before them are discarded.
     */
    public static class Builder {
        private long threadId;
        private String threadName;
        public int uniqueId;
        private String message;
        private JsonArray stacktrace;
        private String extraInfo;
        private int errorCount;
        private int level;
        private String timestamp;
        private JsonArray images;

        public Builder() {
            this.message = "";
            this.stacktrace = new JsonArray();
            this.extraInfo = "";
            this.errorCount = 0;
            this.threadId = Thread.currentThread().getId();
            this.threadName = Thread.currentThread().getName();
            this.uniqueId = HostUtils.getRandom().nextInt(10000);
        }

        /**
         * Fallback object that setExtraInfo uses when the serialized extra map is too long.
         */
        private JsonObject createDefaultExtra() {
            JsonObject ret = new JsonObject();
            ret.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(JetSelf.ventrodorsal("", "")));
            return ret;
        }

        /**
         * A null throwable is ignored. Otherwise it appends [threadId, threadName or "", trace
         * text capped at maxStackDepth frames]. Any failure while building the entry is swallowed,
         * so the builder stays usable.
         */
        public Builder addThrowable(Throwable throwable) {
            if (throwable == null) {
                return this;
            } else {
                try {
                    JsonArray e = new JsonArray();
                    e.add(new JsonPrimitive(this.threadId));
                    e.add(new JsonPrimitive(this.threadName == null ? "" : this.threadName));
                    e.add(new JsonPrimitive(HostUtils.getStackTrace(CrashEvent.maxStackDepth, throwable).toString()));
                    this.stacktrace.add(e);
                } catch (Throwable t) {
                }

                return this;
            }
        }

        public Builder setErrorCount(int errorCount) {
            this.errorCount = errorCount;
            return this;
        }

        /**
         * Formats the current time once and uses that same string both as the event timestamp and
         * in the customError record sent to ErrorEventRecorder.
         */
        public Builder recordCustomError() {
            this.timestamp = AgentConfig.getInstance().formatTime(System.currentTimeMillis());
            ErrorEventRecorder.getInstance().record(NBSErrorEventType.customError, this.timestamp);
            return this;
        }

        /**
         * Replaces the array rather than appending to it; later addThrowable or addLabel calls
         * write into the caller's array.
         */
        public Builder setStacktrace(JsonArray arry) {
            this.stacktrace = arry;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        /**
         * A null ex is ignored. Otherwise it appends [0, message or "", ex], the same shape as
         * addThrowable entries but with 0 in the thread-id slot.
         */
        public Builder addLabel(String ex, String message) {
            if (ex == null) {
                return this;
            } else {
                try {
                    JsonArray e = new JsonArray();
                    e.add(new JsonPrimitive(Integer.valueOf(0)));
                    e.add(new JsonPrimitive(message == null ? "" : message));
                    e.add(new JsonPrimitive(ex));
                    this.stacktrace.add(e);
                } catch (Throwable t) {
                }

                return this;
            }
        }

        /**
         * A null message keeps the previous one. Longer input is cut to maxMessageLength
         * characters, so a 1500-character message keeps its first 1024.
         */
        public Builder setMessage(String message) {
            if (message == null) {
                return this;
            } else {
                if (message.length() > CrashEvent.maxMessageLength) {
                    message = message.substring(0, CrashEvent.maxMessageLength);
                }

                this.message = message;
                return this;
            }
        }

        /**
         * A null map leaves extraInfo unchanged. If the Gson JSON text is longer than
         * maxExtraLength (131072) characters, the whole extra is replaced by the default object
         * rather than truncated.
         */
        public Builder setExtraInfo(Map<String, Object> extra) {
            if (extra == null) {
                return this;
            } else {
                this.extraInfo = CrashEvent.mapToJson(extra).toString();
                if (this.extraInfo.length() > CrashEvent.maxExtraLength) {
                    this.extraInfo = this.createDefaultExtra().toString();
                }

                return this;
            }
        }

        /**
         * Context data comes from AgentConfig at build time; the builder has no setter for it.
         */
        public CrashEvent build() {
            return new CrashEvent(this.message, this.stacktrace, this.extraInfo, this.errorCount, this.level, this.uniqueId, this.timestamp, AgentConfig.getInstance().getContextData(), this.images);
        }

        /**
         * Appends the anomaly type and throwable text to the current message without going through
         * setMessage, so no length cap applies. It then takes the thread id, thread name, images
         * and full stack array from anomaus, sets errorCount to 2 and records a custom error. The
         * setExtraInfo(null) call leaves extraInfo as it was.
         */
        public Builder fromAnomalousData(AnomalousData anomaus) {
            this.message = this.message + JetSelf.ventrodorsal("", "") + anomaus.type + anomaus.getThrowable();
            this.threadId = anomaus.getThreadId();
            this.threadName = anomaus.getThreadName();
            this.images = anomaus.getImageUuid();
            this.setStacktrace(anomaus.getAllStacktrace());
            this.setExtraInfo((Map) null);
            this.setErrorCount(2);
            this.recordCustomError();
            return this;
        }
    }
}
