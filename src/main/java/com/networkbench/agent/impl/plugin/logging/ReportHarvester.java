/*
 * A plugin task that decides, from a request's data and the current network type, whether to
 * upload logs for a time range, and then does the upload off the calling thread. The constructor
 * runs parseConfig, which reads the range and send type from request.data, takes configId from
 * request.key and sets sendEnabled through shouldSend. execute hands a SendTask to the
 * TaskExecutor. The task reads the parsed fields through the static accessors and calls the log
 * trace wrapper's uploadLogs, and it reports pluginFinished to the owning PluginManager in every
 * outcome.
 */
package com.networkbench.agent.impl.plugin.logging;

import com.networkbench.agent.impl.NBSLogger;
import com.networkbench.agent.impl.data.c.CacheEntry;
import com.networkbench.agent.impl.floatbtnmanager.FloatButtonManager;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.plugin.PluginTask;
import com.networkbench.agent.impl.plugin.dispatch.PluginManager;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.util.NetworkUtils;
import com.networkbench.agent.impl.util.TaskExecutor;
import com.networkbench.agent.impl.util.JsonUtils;
import com.google.gson.JsonObject;

import java.util.Map;

import org.json.JSONObject;

import resemble.JetSelf;

/**
 * 负责触发发送日志任务
 */
public class ReportHarvester extends PluginTask {

    private static final String TAG = JetSelf.ventrodorsal("", "");
    private boolean sendEnabled = false;
    private JSONObject payload = new JSONObject();
    private long startTime2;
    private long endTime;
    private String configId = "";

    public ReportHarvester(PluginManager reporter, CacheEntry request) {
        super(HarvestableType.OBJECT, reporter, request);
        parseConfig(reporter.getAttributes());
    }

    @Override
    public void parseConfig(Map<String, Object> config) {
        try {
            payload = request.data;
            AgentLog.log(TAG, JetSelf.ventrodorsal("", "") + payload + JetSelf.ventrodorsal("", "") + request.key);
            // configId is assigned only after all three reads succeed. A missing or malformed
            // value therefore leaves configId empty and sendEnabled false, so SendTask skips the
            // upload.
            startTime2 = payload.getLong(JetSelf.ventrodorsal("", ""));
            endTime = payload.getLong(JetSelf.ventrodorsal("", ""));
            int sendType = payload.getInt(JetSelf.ventrodorsal("", ""));
            configId = request.key;

            sendEnabled = shouldSend(sendType);
        } catch (Throwable e) {
            this.finished = false;
            AgentLog.logThrowable(TAG, JetSelf.ventrodorsal("", ""), e);
        }
    }

    /**
     * Send type 0 allows Wi-Fi only, 1 allows non-Wi-Fi only, 2 allows either, and any other value
     * blocks sending. For example, type 2 on a mobile connection fails the first check and passes
     * the second. An empty configId blocks sending before the network is queried.
     */
    private boolean shouldSend(int sendType) {
        if (JsonUtils.isEmpty(configId)) {
            AgentLog.e(TAG, JetSelf.ventrodorsal("", ""));
            return false;
        }
        boolean isWifi = NetworkUtils.isWifi(AgentConfig.getInstance().getContext());
        if (sendType == 0 || sendType == 2) {
            if (isWifi) {
                return true;
            }
        }
        if (sendType == 1 || sendType == 2) {
            if (!isWifi) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void execute() {
        try {
            // Only failures to submit the task are caught here; errors during the upload are
            // handled inside SendTask.
            TaskExecutor.getInstance().execute( new SendTask());
        } catch (Throwable e) {
            AgentLog.logThrowable(TAG, JetSelf.ventrodorsal("", ""), e);
        }
    }

    public class SendTask implements Runnable {
        @Override
        public void run() {
            try {
                if (isEnabled(ReportHarvester.this)) {
                    AgentLog.log(JetSelf.ventrodorsal("", ""),
                            JetSelf.ventrodorsal("", "") + getStartTime(ReportHarvester.this)
                                    + JetSelf.ventrodorsal("", "") + getEndTime(ReportHarvester.this)
                                    + JetSelf.ventrodorsal("", "") + getConfigId(ReportHarvester.this));
                    if (NBSLogger.getLogTraceWrapper() != null) {
                        NBSLogger.getLogTraceWrapper().uploadLogs(getStartTime(ReportHarvester.this), getEndTime(ReportHarvester.this), getConfigId(ReportHarvester.this));
                    } else {
                        AgentLog.e(JetSelf.ventrodorsal("", ""),
                                JetSelf.ventrodorsal("", ""));
                    }
                } else {
                    AgentLog.log(JetSelf.ventrodorsal("", ""),
                            JetSelf.ventrodorsal("", ""));
                }
            } catch (Throwable e) {
                // An interrupt leaves finished false; any other failure sets finished to true and
                // logs the message.
                if (e instanceof InterruptedException) {
                    finished = false;
                } else {
                    finished = true;
                    getLogger().e(JetSelf.ventrodorsal("", "") + e.getMessage());
                }
            } finally {
                // The finally block runs on success, skip and failure alike. An active float
                // button forces finished to false, and the manager is told the request key is done
                // in every case.
                if (FloatButtonManager.isActive()) {
                    finished = false;
                }
                getConfig(ReportHarvester.this).pluginFinished(request.key);
            }
        }
    }

    /**
     * These static accessors take the instance as an argument; SendTask uses them to read the
     * parsed state.
     */
    public static boolean isEnabled(ReportHarvester harvester) {
        return harvester.sendEnabled;
    }

    public static long getStartTime(ReportHarvester harvester) {
        return harvester.startTime2;
    }

    public static long getEndTime(ReportHarvester harvester) {
        return harvester.endTime;
    }

    public static String getConfigId(ReportHarvester harvester) {
        return harvester.configId;
    }

    public static PluginManager getConfig(ReportHarvester harvester) {
        return harvester.reporter;
    }

    public static AgentLogger getLogger() {
        return logger;
    }

    @Override
    public boolean allowRun() {
        return false;
    }

    @Override
    public JsonObject asJsonObject() {
        // This is always an empty object, whatever state the task holds.
        final JsonObject data = new JsonObject();
        return data;
    }


}
