/*
 * Builds one ANR report from main-thread stack samples collected since a start time and serializes
 * it as a positional JSON array for harvesting. The caller assigns stackSamples, then uses
 * collectStacks to turn each sample into a text stack, and shouldReport to decide whether to send
 * the report. recordAnrTime and captureSnapshot freeze the event time and a device, crash and
 * action summary; asJsonArray later only reads those saved values. The AgentConfig ANR mode
 * chooses the stack format: at -1, the text stacks go in a fixed slot; otherwise that slot is an
 * empty array and counts of grouped stacks are appended at the end.
 */
package com.networkbench.agent.impl.anr;

import android.os.Looper;
import android.text.TextUtils;

import com.networkbench.agent.impl.sampler.StackSample;
import com.networkbench.agent.impl.crash.DeviceStats;
import com.networkbench.agent.impl.crash.ErrorEventRecorder;
import com.networkbench.agent.impl.crash.NBSErrorEventType;
import com.networkbench.agent.impl.data.ActionRecord;
import com.networkbench.agent.impl.harvest.ActionData;
import com.networkbench.agent.impl.harvest.ActionDatas;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestConfiguration;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentException;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.util.HostUtils;
import com.networkbench.agent.impl.util.NetworkUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import resemble.JetSelf;

public class AnrReport extends HarvestableArray {
    public int formatVersion = 1;
    public StackList<String> stacks;
    public Map<Thread, StackTraceElement[]> threadStacks;

    private String anrTime = "";
    private long startTime;
    /**
     * Frame limit for text and grouped stacks, taken from the harvest configuration in the
     * constructor.
     */
    private int stackDepth = 100;

    private SecureRandom random = HostUtils.getSecureRandom();

    public String threadInfo = JetSelf.ventrodorsal("", "");
    public String processInfo = JetSelf.ventrodorsal("", "");
    private String snapshot = null;
    public String anrType;
    private String activityName = "";
    private String currentPage;
    private Map stackMap;
    public List<StackSample> stackSamples;

    private HashMap<String, JsonObject> extras;
    private static AgentLogger logger = LoggerFactory.getLogger();

    private static String skipPrefix = JetSelf.ventrodorsal("", "");

    private static final String[] skipTokens = new String[]{JetSelf.ventrodorsal("", ""), JetSelf.ventrodorsal("", ""), JetSelf.ventrodorsal("", ""), JetSelf.ventrodorsal("", "")}; // ANR stack contains these

    private final static String TAG = JetSelf.ventrodorsal("", "");

    /**
     * The start time is in milliseconds: asJsonArray converts it to seconds and buildActionArray
     * compares it with action timestamps. A configured depth of 0 falls back to 100 frames.
     */
    public AnrReport(long datatStartTime) throws AgentException {
        this.startTime = datatStartTime;
        stacks = new StackList<String>();
        currentPage = Harvest.currentActivityOrFragmentName;
        extras = new HashMap<String, JsonObject>();
        stackDepth = Harvest.getInstance().getConfiguration().getStackDepth();
        if (stackDepth == 0) stackDepth = 100;
    }

    /**
     * Produces entries only when the ANR mode is -1. Each collected stack becomes a triple of the
     * main looper thread's id, its name and the stack text. In any other mode it returns an empty
     * array.
     */
    private JsonArray getStackArray() {
        JsonArray anrStackArray = new JsonArray();
        if (AgentConfig.getInstance().getAnrMode() == -1) {
            for (String stack : stacks) {
                JsonArray stackItems = new JsonArray();
                stackItems.add(new JsonPrimitive(Looper.getMainLooper().getThread().getId()));
                stackItems.add(new JsonPrimitive(Looper.getMainLooper().getThread().getName()));
                stackItems.add(new JsonPrimitive(stack));
                anrStackArray.add(stackItems);
            }
            AgentLog.log(TAG, JetSelf.ventrodorsal("", "") + stackSamples.size());
        }

        return anrStackArray;

    }

    /**
     * Uses the ANR end time recorded in AgentConfig, or falls back to startTime when that value is
     * zero or negative.
     */
    private long getReportTime() {
        long endTime = AgentConfig.getInstance().getAnrEndTime();
        endTime = endTime <= 0 ? startTime : endTime;
        return endTime;
    }

    /**
     * The two fields set to 0 come first. With extended data enabled, DeviceStats fills the object
     * directly and a total is added; otherwise only app and system usage are added. A crash
     * summary, the host info array and the actions since startTime come last.
     */
    private String buildInfoJson() {
        JsonObject req = new JsonObject();

        req.addProperty(JetSelf.ventrodorsal("", ""), 0);
        req.addProperty(JetSelf.ventrodorsal("", ""), 0);

        if (AgentConfig.getInstance().isExtendedDataEnabled()) {
            DeviceStats.fill(AgentConfig.getInstance().getContext(), req);
            req.addProperty(JetSelf.ventrodorsal("", ""), DeviceStats.getTotal());
        } else {
            req.addProperty(JetSelf.ventrodorsal("", ""), DeviceStats.getAppUsage(AgentConfig.getInstance().getContext()));
            req.addProperty(JetSelf.ventrodorsal("", ""), DeviceStats.getSystemUsage());
        }

        JsonElement crashInfo = com.networkbench.agent.impl.crash.CrashSummary.collect();
        logger.log(JetSelf.ventrodorsal("", "") + crashInfo.toString());
        req.add(JetSelf.ventrodorsal("", ""), crashInfo);

        JsonArray infoArray = HostUtils.getInfoArray();
        req.add(JetSelf.ventrodorsal("", ""), infoArray);
        req.add(JetSelf.ventrodorsal("", ""), buildActionArray());
        return req.toString();

    }

    /**
     * Freezes the summary at the moment of the call. If this is never called, asJsonArray writes
     * an empty string in the snapshot slot.
     */
    public void captureSnapshot() {
        snapshot = buildInfoJson();
    }

    /**
     * Slots are positional, so reordering or removing any entry moves every later index the
     * receiver reads. The page name appears in two slots, and a literal empty string and a JSON
     * null are written as fixed placeholders.
     */
    @Override
    public JsonArray asJsonArray() {
        JsonArray anrJson = new JsonArray();
        anrJson.add(new JsonPrimitive(AgentConfig.getInstance().adjustTime(TimeUnit.SECONDS.convert(startTime, TimeUnit.MILLISECONDS))));
        anrJson.add(new JsonPrimitive(AgentConfig.getInstance().adjustTime(getReportTime())));
        anrJson.add(new JsonPrimitive(HostUtils.getAppStatus()));
        anrJson.add(new JsonPrimitive(threadInfo));
        anrJson.add(new JsonPrimitive((currentPage != null) ? currentPage : "")); // pageName
        anrJson.add(new JsonPrimitive(processInfo));
        anrJson.add(getStackArray());
        anrJson.add(new JsonPrimitive((currentPage != null) ? currentPage : "")); // pageName
        anrJson.add(new JsonPrimitive(activityName));
        anrJson.add(new JsonPrimitive(anrType));
        anrJson.add(NetworkUtils.getNetworkInfo(AgentConfig.getInstance().getContext()));
        anrJson.add(NetworkUtils.getNetworkState());
        anrJson.add(new JsonPrimitive(snapshot != null ? snapshot : ""));
        anrJson.add(new JsonPrimitive(""));
        anrJson.add((JsonElement) null);
        if (extras != null) {
            anrJson.add(HostUtils.toJsonObject(extras));
        } else {
            anrJson.add(new JsonObject());
        }

        // These two trailing entries exist only with extended data enabled, so the array length
        // depends on that setting. The event time is empty unless recordAnrTime ran first.
        if (AgentConfig.getInstance().isExtendedDataEnabled()) {
            anrJson.add(new JsonPrimitive(anrTime));

            ActionRecord mActionRecord = new ActionRecord(AgentConfig.getInstance(), AgentConfig.getInstance().getAppInfo());
            mActionRecord.getData().add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(formatVersion));
            mActionRecord.getData().add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(HostUtils.getVersionCode()));
            mActionRecord.getData().add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(AgentConfig.getInstance().getAnrMode()));
            anrJson.add(new JsonPrimitive(mActionRecord.asJsonObject().toString()));
        }

        // This is the complement of getStackArray: in any mode other than -1, stacks are sent
        // grouped with counts instead of as text.
        if (AgentConfig.getInstance().getAnrMode() != -1) {
            anrJson.add(new JsonPrimitive(groupStacks(stackSamples, stackDepth).toString()));
        }

        return anrJson;
    }

    public HashMap<String, JsonObject> getExtras() {
        return this.extras;
    }

    public String getActivityName() {
        return activityName;
    }

    /**
     * Formats only the newest sample, using the same depth limit and main-thread triple as
     * getStackArray. It returns an empty array when no samples are present.
     */
    public JsonArray getLastStackArray() {
        JsonArray anrStackArray = new JsonArray();
        if (stackSamples != null && stackSamples.size() > 0) {
            StackSample stack = stackSamples.get(stackSamples.size() - 1);
            if (stack != null) {
                StringBuilder anrStack = buildStackString(stackDepth, stack.getStackTrace(), 0);
                JsonArray stackItems = new JsonArray();
                stackItems.add(new JsonPrimitive(Looper.getMainLooper().getThread().getId()));
                stackItems.add(new JsonPrimitive(Looper.getMainLooper().getThread().getName()));
                stackItems.add(new JsonPrimitive((anrStack != null) ? anrStack.toString() : ""));
                anrStackArray.add(stackItems);
            }
        }
        return anrStackArray;
    }

    /**
     * Returns false when there are no collected stacks, or when any non-null stack contains one of
     * the skip tokens. A single collected stack that contains the extra marker checked below is
     * also rejected; with two or more stacks that marker alone does not block the report.
     */
    public boolean shouldReport() {
        if (stacks == null) {
            return false;
        }
        if (stacks.size() < 1) {
            return false;
        }
        for (String stack : stacks) {
            if (stack == null) {
                continue;
            }
            if (containsSkipToken(stack)) return false;
            if (stack.contains(JetSelf.ventrodorsal("", "")) && stacks.size() == 1) return false;
        }

        return true;
    }

    /**
     * Requires stackSamples to be assigned first, since it iterates that list directly. A sample
     * is dropped when its top frame matches an ignored prefix or when its formatted text is empty,
     * so stacks can end up with fewer entries than the number of samples.
     */
    public void collectStacks() {
        for (StackSample stackSample : stackSamples) {
            StackTraceElement[] stack = stackSample.getStackTrace();
            if (stack.length > 0 && isIgnoredFrame(stack[0].toString())) {
                continue;
            }
            StringBuilder stackString = buildStackString(stackDepth, stack, 0);
            if (!TextUtils.isEmpty(stackString.toString()))
                stacks.addItem(stackString.toString());
        }
    }

    /**
     * A configured limit of -1 disables actions, 0 means no cap, and a positive value caps the
     * count. For example, with a limit of 3 and five actions newer than startTime, the first three
     * in list order are kept. Actions whose time array is null are skipped and do not count toward
     * the cap.
     */
    public JsonArray buildActionArray() {
        JsonArray actionsArray = new JsonArray();
        ActionDatas actionsDatas = Harvest.getInstance().getHarvestData().getActionDatas();
        int slowLimit = HarvestConfiguration.getDefaultHarvestConfiguration().getAnrAction();

        if (slowLimit == -1) {
            return actionsArray;
        }

        for (ActionData actionData : actionsDatas.getActionDatas()) {

            if (actionData.getTimestamp() > startTime && (slowLimit == 0 || slowLimit > actionsArray.size())) {
                ActionTimeArray mActionTimeArr = new ActionTimeArray(actionData, startTime, actionData.getTimestamp());
                JsonArray actionTimeArrays = mActionTimeArr.asJsonArray();
                if (actionTimeArrays != null) {
                    actionsArray.add(actionTimeArrays);
                }
            }

        }
        return actionsArray;
    }

    /**
     * Stores the formatted wall-clock time for asJsonArray and also logs it as an ANR error event.
     */
    public void recordAnrTime() {
        anrTime = AgentConfig.getInstance().formatTime(System.currentTimeMillis());
        ErrorEventRecorder.getInstance().record(NBSErrorEventType.anr, anrTime);
    }

    /**
     * Only the top frame is tested, by collectStacks, against two fixed prefixes; a null frame is
     * never ignored.
     */
    private boolean isIgnoredFrame(String stackFrame) {
        if (stackFrame == null) return false;
        if (stackFrame.startsWith(skipPrefix)) {
            return true;
        }
        if (stackFrame.startsWith(JetSelf.ventrodorsal("", ""))) {
            return true;
        }
        return false;
    }

    private boolean containsSkipToken(String stack) {
        if (stack != null) {
            for (String token : skipTokens) {
                if (stack.contains(token)) return true;
            }
        }
        return false;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /**
     * Counts up to maxSize frames starting at startIndex. Frames that start with the excluded
     * prefix still use up a slot but are not written. Past the limit, a note with the number of
     * remaining frames is appended, but only if something was written. For example, 150 frames
     * with maxSize 100 give frames 0 to 99, then a note counting 50 more.
     */
    private StringBuilder buildStackString(int maxSize, StackTraceElement[] traces, int startIndex) {
        StringBuilder sb = new StringBuilder();
        if (maxSize == 0 || traces == null || traces.length == 0 || startIndex >= traces.length) {
            logger.log(JetSelf.ventrodorsal("", ""));
            return sb;
        }
        int size = 0;
        for (int i = startIndex; i < traces.length; i++) {
            if (size >= maxSize) {
                if (!TextUtils.isEmpty(sb)) {
                    sb.append(JetSelf.ventrodorsal("", ""));
                    sb.append(traces.length - i);
                    sb.append(JetSelf.ventrodorsal("", ""));
                }
                break;
            } else {
                size++;
                if (!traces[i].toString().startsWith(JetSelf.ventrodorsal("", "")))
                    sb.append(JetSelf.ventrodorsal("", "") + traces[i] + "\n");
            }
        }
        return sb;
    }

    public void setThreadStacks(Map<Thread, StackTraceElement[]> mThreadStacks) {
        this.threadStacks = mThreadStacks;
    }

    public void setStackMap(Map stackMap) {
        this.stackMap = stackMap;
    }

    /**
     * Identical truncated stacks are merged by using the JSON arrays as map keys. Gson's JsonArray
     * compares by content, so equal frame lists share one count. With one sample, the result is a
     * single entry with count 1. Output order follows HashMap iteration, not sample order.
     */
    public JsonArray groupStacks(List<StackSample> sample, int depth) {

        JsonArray anrJson = new JsonArray();
        try {
            if (sample == null || sample.size() == 0) {
                return anrJson;
            }
            HashMap<JsonArray, Integer> stackMap = new HashMap<JsonArray, Integer>();
            JsonArray minStack = toJsonStack(sample.get(0).getStackTrace(), depth);
            if (sample.size() == 1) {
                JsonObject stackJson = new JsonObject();
                stackJson.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(1));
                stackJson.add(JetSelf.ventrodorsal("", ""), minStack);
                anrJson.add(stackJson);
                return anrJson;
            }
            stackMap.put(minStack, 1);
            for (int i = 1; i < sample.size(); i++) {
                JsonArray jsonStack = toJsonStack(sample.get(i).getStackTrace(), depth);
                if (stackMap.containsKey(jsonStack)) {
                    stackMap.put(jsonStack, (stackMap.get(jsonStack) + 1));
                } else {
                    stackMap.put(jsonStack, 1);
                }
            }
            for (JsonArray s : stackMap.keySet()) {
                JsonObject stackJson = new JsonObject();
                stackJson.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(stackMap.get(s)));
                stackJson.add(JetSelf.ventrodorsal("", ""), s);
                anrJson.add(stackJson);
            }
        } catch (Throwable e) {
            return anrJson;
        }
        return anrJson;

    }

    /**
     * Frames are emitted starting from the last array element, which is the outermost caller, so
     * the top frame appears last. The counter starts at 1 and is incremented before each add. With
     * depth 3, after the third frame the counter reaches 4, so the truncation marker is appended
     * and the loop stops; a stack of exactly 3 frames gets the marker as well. Any depth of 1 or
     * less still yields one frame plus the marker.
     */
    public JsonArray toJsonStack(StackTraceElement[] stackArray, int depth) {
        JsonArray temp = new JsonArray();
        int number = 1;
        if (stackArray == null || stackArray.length == 0) {
            return temp;
        }

        // frames are added from the last element backwards until the depth is exceeded
        for (int i = stackArray.length - 1; i >= 0; i--) {
            number++;
            StackTraceElement stack = stackArray[i];
            temp.add(new JsonPrimitive(stack.toString()));
            if (number > depth) {
                temp.add(new JsonPrimitive(JetSelf.ventrodorsal("", "")));
                break;
            }
        }
        return temp;
    }

    /**
     * Returns the raw millisecond start time as decimal text.
     */
    public String getStartTimeText() {
        return "" + startTime;
    }

}
