/*
 * Persists ANR reports and sends them to the crash endpoint on one background thread. reportAnr
 * notifies the anomaly callback and stores the report's JSON under its start time text. It then
 * marks the encoded key as tracked and hands the report to plugin tasks or to the harvest block
 * list. sendReport and sendPending both wrap report JSON with buildPayload, then queue either a
 * DataSendTask or a CrashDetailRequest, chosen by HarvestConnection.isSoDisable. sendPending walks
 * the stored entries at most once per process and skips keys already tracked. It drops stored
 * entries whose body fails to parse.
 */
package com.networkbench.agent.impl.anr;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.config.EndpointConfig;
import com.networkbench.agent.impl.crash.CrashDetailRequest;
import com.networkbench.agent.impl.crash.CrashJournal;
import com.networkbench.agent.impl.crash.CrashSendTracker;
import com.networkbench.agent.impl.crash.CrashStore;
import com.networkbench.agent.impl.crash.anomalous.AnomalousCallBackControl;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestConnection;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.plugin.dispatch.AnrTask;
import com.networkbench.agent.impl.plugin.dispatch.PluginManager;
import com.networkbench.agent.impl.plugin.dispatch.PluginRegistry;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.ByteCodec;
import com.networkbench.agent.impl.util.HostUtils;
import com.networkbench.agent.impl.util.NetUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import resemble.StringDecoder;

public class AnrReporter {

    private static AnrReporter instance = null;
    private static final AgentLogger log = LoggerFactory.getLogger();
    private static final String TAG = StringDecoder.decode("", "");
    /**
     * Stays null when no context is given; sendPending returns on a null context before it reaches
     * the storage.
     */
    private CrashStore storage = null;
    private Context context = null;
    /**
     * Keyed by report start time text; a StringPair's name becomes threadInfo and its value
     * processInfo when applyPendingInfo runs.
     */
    public ConcurrentHashMap<String, StringPair> pending = new ConcurrentHashMap<>();
    /**
     * Static, so the once-per-process guard in sendPending holds across every instance.
     */
    private static final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * A single worker, so queued send tasks run one at a time in the order they were submitted.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    private AnrReporter(Context context) {
        if (context != null) {
            this.storage = new CrashJournal(context, StringDecoder.decode("", ""));
        }
        this.context = context;
    }

    /**
     * Created on the first call with the context AgentConfig holds; later calls return that same
     * object.
     */
    public static AnrReporter getInstance() {
        if (instance == null) {
            instance = new AnrReporter(AgentConfig.getInstance().getContext());
        }
        return instance;
    }

    private void saveToStorage(AnrReport report) {
        this.storage.put(report.getStartTimeText(), report.asJson().toString());
    }

    /**
     * The lookup uses the same start time text that saveToStorage uses as its key; formatVersion
     * becomes 2 only when matching info exists.
     */
    private void applyPendingInfo(AnrReport report) {
        StringPair info = this.pending.get(report.getStartTimeText());
        if (info != null) {
            report.threadInfo = info.name;
            report.processInfo = info.value;
            report.formatVersion = 2;
        }
    }

    public void sendReport(AnrReport report, boolean wait) {
        // Merging first means the thread and process info is part of the JSON array that goes into
        // the payload.
        applyPendingInfo(report);
        JsonObject payload = buildPayload(report.asJsonArray().toString(), AgentConfig.getInstance().getAgentId());
        if (HarvestConnection.isSoDisable()) {
            try {
                DataSendTask task = new DataSendTask(payload.toString(), this.storage, report.getStartTimeText(), NetUtil.uploadMode, EndpointConfig.crashEndpoint, "");
                execute(task, wait);
            } catch (Exception e) {
                log.error(StringDecoder.decode("", ""), e);
            }
        } else {
            CrashDetailRequest req = new CrashDetailRequest(payload, this.storage, report.getStartTimeText(), EndpointConfig.crashEndpoint.getAddress(), AgentConfig.getInstance().getRequestConfig());
            execute(req, wait);
        }
    }

    public void reportAnr(AnrReport report, boolean sdkTest) {
        // The anomaly callback gets the last stack and the thread stacks before the report is
        // stored or sent.
        AnomalousCallBackControl.getInstance().answerAnomalousCallBack(2, report.getLastStackArray(), getThreadStackArray(report), "");
        saveToStorage(report);
        log.info(StringDecoder.decode("", ""));
        // sendPending skips storage keys found by CrashSendTracker.isTracked and turns each key
        // back into start time text with ByteCodec.decode, so the encoded form is tracked here.
        CrashSendTracker.track(ByteCodec.encode(report.getStartTimeText()));
        // With the flag set, the report goes only to the plugin task and is not added to
        // blockInfos; otherwise it waits for the next harvest.
        if (PluginRegistry.hasWebViewFlag) {
            PluginManager anrTask = new AnrTask(report, sdkTest);
            PluginRegistry.runPlugins(anrTask);
            anrTask.startAll();
            return;
        }
        Harvest.getInstance().getHarvestData().blockInfos.add(report);
    }

    private void execute(Runnable run, boolean wait) {
        this.executor.execute(run);
    }

    public void report(AnrReport report) {
        try {
            // With ANR reporting disabled this returns quietly; any exception from reportAnr is
            // logged, not thrown.
            if (!Harvest.isAnr_enabled()) {
                return;
            }
            instance.reportAnr(report, false);
        } catch (Exception e) {
            log.error(StringDecoder.decode("", ""), e);
        }
    }

    public void sendPending() {
        try {
            if (this.context == null) {
                log.info(StringDecoder.decode("", ""));
                return;
            }
            if (!Harvest.isAnr_enabled()) {
                log.e(StringDecoder.decode("", "") + Harvest.isAnr_enabled() + StringDecoder.decode("", ""));
                return;
            }
            // Clearing runs before the once-only guard, so it can still happen on calls after the
            // first.
            if (AgentConfig.getInstance().shouldClearStorage()) {
                log.d(StringDecoder.decode("", ""));
                this.storage.clear();
            }
            // stored reports are sent only once per process
            if (!running.compareAndSet(false, true)) {
                running.set(true);
                return;
            }
            // Because running is already true here, a null map or an early failure means no
            // further attempt in this process.
            Map<String, String> data = this.storage.getAll();
            if (data == null) {
                return;
            }
            log.info(StringDecoder.decode("", "") + data.size());
            int n = 0;
            for (Map.Entry<String, String> item : data.entrySet()) {
                if (CrashSendTracker.isTracked(item.getKey())) {
                    log.info(StringDecoder.decode("", "") + item.getKey());
                    continue;
                }
                // An entry that decodes to null is skipped: it stays in storage, is not tracked
                // and is not counted.
                String reportBodyStr = ByteCodec.decode(item.getValue());
                if (reportBodyStr != null) {
                    JsonObject jsonPayload = null;
                    try {
                        jsonPayload = buildPayload(reportBodyStr, AgentConfig.getInstance().getAgentId());
                    } catch (JsonParseException e) {
                        // An unparsable body is removed so it is not retried on a later start.
                        log.e(StringDecoder.decode("", ""));
                        this.storage.remove(item.getKey());
                        continue;
                    }
                    if (HarvestConnection.isSoDisable()) {
                        // The key is decoded back to the start time text that sendReport would
                        // have passed for the same report.
                        String trace = ByteCodec.decode(item.getKey());
                        DataSendTask task = new DataSendTask(jsonPayload.toString(), this.storage, trace, NetUtil.uploadMode, EndpointConfig.crashEndpoint, "");
                        this.executor.execute(task);
                    } else {
                        CrashDetailRequest req = new CrashDetailRequest(jsonPayload, this.storage, ByteCodec.decode(item.getKey()), EndpointConfig.crashEndpoint.getAddress(), AgentConfig.getInstance().getRequestConfig());
                        this.executor.execute(req);
                    }
                    // Tracked once it is queued, not once it is delivered; n counts queued sends.
                    CrashSendTracker.track(item.getKey());
                    n++;
                    log.info(StringDecoder.decode("", "") + n);
                }
            }
        } catch (Exception e2) {
            log.error(StringDecoder.decode("", ""), e2);
        }
    }

    /**
     * Wraps the report's JSON array in a further array under one property, so a report "[a,b]" is
     * sent as [[a,b]]. A null report throws IllegalArgumentException, malformed JSON throws
     * JsonParseException, and JSON that is not an array throws IllegalStateException from Gson.
     */
    public JsonObject buildPayload(String report, String agentId) throws JsonParseException {
        if (report == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        JsonObject payload = new JsonObject();
        JsonArray reportList = new JsonParser().parse(report).getAsJsonArray();
        JsonArray outerArray = new JsonArray();
        outerArray.add(reportList);
        payload.add(StringDecoder.decode("", ""), outerArray);
        // Token, device and application info are added only when no agent id is known; the same
        // isSoDisable test that picks the sender picks the plain or socket form of the arrays.
        if (TextUtils.isEmpty(agentId)) {
            if (HarvestConnection.isSoDisable()) {
                payload.addProperty(StringDecoder.decode("", ""), NBSAgent.getImpl().getToken());
                payload.add(StringDecoder.decode("", ""), NBSAgent.getDeviceInformation().asJsonArray());
                payload.add(StringDecoder.decode("", ""), NBSAgent.getApplicationInformation().asJsonArray());
            } else {
                payload.addProperty(StringDecoder.decode("", ""), NBSAgent.getImpl().getToken());
                payload.add(StringDecoder.decode("", ""), NBSAgent.getDeviceInformation().asSocketJsonArray());
                payload.add(StringDecoder.decode("", ""), NBSAgent.getApplicationInformation().asSocketJsonArray());
            }
        }
        return payload;
    }

    private String extractFirst(String s) {
        // Undoes the nesting made by buildPayload: for a payload holding [[x, ...]] under that
        // property it returns x as a string.
        return new JsonParser().parse(s).getAsJsonObject().get(StringDecoder.decode("", "")).getAsJsonArray().get(0).getAsJsonArray().get(0).getAsString();
    }

    private JsonArray getThreadStackArray(AnrReport anrReport) {
        // Converts the report's thread stacks into the JSON array handed to the anomaly callback.
        return HostUtils.toJsonArray(anrReport.threadStacks);
    }
}
