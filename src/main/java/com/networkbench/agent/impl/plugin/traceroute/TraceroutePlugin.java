/*
 * Runs a traceroute-style ping of one host as a plugin task and turns the result into JSON for the
 * report. The constructor builds the filter and reads host, ping count and interval from the
 * request's JSON; execute hands a PingThread to FloatButtonManager, the thread calls
 * TraceRouteTask and stores its result, and it tells the reporter the task ended on every path.
 * asJsonObject reads result, ip and pingResult, so it gives the full record only after the thread
 * has set them. A static throttle limits how often rate-limited instances run.
 */
package com.networkbench.agent.impl.plugin.traceroute;

import android.text.TextUtils;

import com.networkbench.agent.impl.data.c.CacheEntry;
import com.networkbench.agent.impl.floatbtnmanager.FloatButtonManager;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.plugin.ConfigFilter;
import com.networkbench.agent.impl.plugin.PluginTask;
import com.networkbench.agent.impl.plugin.dispatch.PluginManager;
import com.networkbench.agent.impl.plugin.dispatch.RateLimiter;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.NetworkUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import resemble.JetSelf;

public class TraceroutePlugin
        extends PluginTask {

    /**
     * Used when the config has no count or one of zero or less; counts over 100 are cut to 100.
     */
    private static final int DEFAULT_COUNT = 30;

    private int pingCount;

    /**
     * Static, so one limit covers every TraceroutePlugin instance together.
     */
    private static RateLimiter throttle = new RateLimiter();

    /**
     * Filled from the first record when asJsonObject finds it empty, and kept after that.
     */
    private String ip;
    /**
     * Error text for the report: set by the thread, by onError only while still empty, and
     * rewritten by asJsonObject once a host is in the result.
     */
    private String pingResult;
    public JSONObject config;
    public PingResult result;

    public static AgentLogger LOG = LoggerFactory.getLogger();

    /**
     * parseConfig runs here with the manager's attributes, so host and pingCount are set before
     * execute; pingResult is reset to empty afterwards.
     */
    public TraceroutePlugin(PluginManager manager, CacheEntry request) {
        super(HarvestableType.OBJECT, manager, request);


        LOG.info(JetSelf.ventrodorsal("", "") + request.data);
        // The filter is built from the request data and one of the reporter's attributes.
        filter = new ConfigFilter(request.data, (String) reporter.getAttributes().get(JetSelf.ventrodorsal("", "")));

        parseConfig(manager.getAttributes());

        pingResult = "";

    }

    @Override
    public JsonObject asJsonObject() {
        JsonObject obj = new JsonObject();

        obj.add(JetSelf.ventrodorsal("", ""),
                new JsonPrimitive(host != null ? host : ""));

        // Only the first host of the result is reported.
        if (result != null && result.hosts.size() > 0) {
            obj.add(JetSelf.ventrodorsal("", ""),
                    new JsonPrimitive(
                            result.hosts.get(0).target != null
                                    ? result.hosts.get(0).target : ""));

            // The address is taken from the first record only once, while ip is still empty
            String target = result.hosts.get(0).target;
            if (TextUtils.isEmpty(ip) && result.hosts.get(0).records != null && result.hosts.get(0).records.size() > 0) {
                ip = result.hosts.get(0).records.get(0).address;
            }
            obj.add(JetSelf.ventrodorsal("", ""),
                    new JsonPrimitive(ip != null ? ip : ""));

            JsonArray arr = new JsonArray();
            String ipString = "";
            if (result.hosts.get(0).records != null) {
                // Each record adds one JSON array; ipString ends as the address of the last
                // record.
                for (PingResult.PingRecord pr : result.hosts.get(0).records) {
                    arr.add(pr.toJsonArray());
                    ipString = pr.address;
                }
            }

            obj.add(JetSelf.ventrodorsal("", ""), arr);
            // When the last record's address equals the target, the trace reached it and the error
            // text is cleared; otherwise pingResult gets a fixed message, replacing any onError
            // text.
            if (!TextUtils.isEmpty(ipString) && ipString.equals(target)) {
                pingResult = "";
            } else {
                pingResult = JetSelf.ventrodorsal("", "");
            }
        } else {
            // With no host in the result, an empty string and an empty array go where the first
            // host's target and records would, and ip is still written.
            obj.add(JetSelf.ventrodorsal("", ""),
                    new JsonPrimitive(""));
            obj.add(JetSelf.ventrodorsal("", ""),
                    new JsonPrimitive(ip != null ? ip : ""));
            obj.add(JetSelf.ventrodorsal("", ""),
                    new JsonArray());
        }

        obj.add(JetSelf.ventrodorsal("", ""),
                new JsonPrimitive(sanitize(pingResult)));

        JsonObject res = new JsonObject();
        // All fields are nested under one key of the returned object.
        res.add(JetSelf.ventrodorsal("", ""), obj);
        return res;
    }

    /**
     * Text containing either of a first pair of fixed substrings, checked on its lower-case form,
     * maps to one fixed message, and a second pair to another, the first pair winning; other text
     * comes back as it is and null becomes empty.
     */
    public static String sanitize(String s) {
        if (s != null) {
            if (s.toLowerCase().contains(JetSelf.ventrodorsal("", ""))
                    || s.toLowerCase().contains(JetSelf.ventrodorsal("", ""))) {
                return JetSelf.ventrodorsal("", "");
            }

            if (s.toLowerCase().contains(JetSelf.ventrodorsal("", ""))
                    || s.toLowerCase().contains(JetSelf.ventrodorsal("", ""))) {
                return JetSelf.ventrodorsal("", "");
            }

            s.equals(JetSelf.ventrodorsal("", ""));
            return s;
        }
        return "";
    }

    @Override
    public void execute() {
        // The ping runs off the caller's thread; execute returns at once and finished is set later
        // by the thread.
        PingThread t = new PingThread();
        FloatButtonManager.getInstance().submit(t);
    }

    @Override
    public void parseConfig(Map<String, Object> attributes) {
        // Reads request.data, not the attributes argument, which only serves the host fallback
        // below.
        JSONObject data = request.data;
        if (data == null) {
            return;
        }

        try {
            config = data;
            this.host = config.optString(JetSelf.ventrodorsal("", ""), "");
        } catch (Throwable t) {
            this.host = "";
        }

        try {
            // Example: a count of 0 or -5 becomes 30, 250 becomes 100, and a missing value gives
            // 30.
            pingCount = config.optInt(JetSelf.ventrodorsal("", ""), DEFAULT_COUNT);
            if (pingCount <= 0) {
                pingCount = DEFAULT_COUNT;
            }
            if (pingCount > 100) {
                pingCount = 100;
            }
        } catch (Throwable t) {
            pingCount = DEFAULT_COUNT;
        }
        try {
            // The interval defaults to 60 when the key is missing.
            sequence = config.optInt(JetSelf.ventrodorsal("", ""), 60);
        } catch (Throwable t) {
            sequence = 60;
        }
        // When the configured host equals one fixed value, the host is taken from the manager's
        // attributes instead.
        if (host.equals(JetSelf.ventrodorsal("", ""))) {
            host = (String) attributes.get(JetSelf.ventrodorsal("", ""));
        }


    }

    @Override
    public boolean allowRun() {
        if (rateLimited) {
            // Only rate-limited plugins consult the shared throttle; an allowed run stamps the
            // time, so every instance is refused for the next 60 seconds.
            if (throttle.isAllowed(System.currentTimeMillis())) {
                throttle.markRun(System.currentTimeMillis());
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    public class PingThread extends Thread {
        @Override
        public void run() {
            try {

                // With no network the thread stops early, marking finished with a fixed message as
                // pingResult; the finally block still tells the reporter.
                if (!NetworkUtils.isConnected(AgentConfig.getInstance().getContext())) {
                    pingResult = JetSelf.ventrodorsal("", "");
                    finished = true;
                    AgentLog.error(JetSelf.ventrodorsal("", ""));
                    return;
                }

                // Throws an IOException early when the host cannot be resolved
                InetAddress.getByName(host);
                LOG.info(JetSelf.ventrodorsal("", ""));

                String dnsServer = getDnsServer(AgentConfig.getInstance().getContext());
                LOG.info(JetSelf.ventrodorsal("", "") + dnsServer);

                PingResult pr = new PingResult();
                List<String> ipv4 = new ArrayList<String>();
                ipv4.add(host);


                // The count reaches TraceRouteTask through a static field shared by every run.
                TraceRouteTask.pingCount = pingCount;
                TraceRouteTask.traceRoutes(ipv4, pr, new TraceRouteTask.Callback2() {
                    @Override
                    public void onComplete(PingResult p) {
                        // result is set only here, so a run that only reports errors leaves it
                        // null and asJsonObject writes empty fields.
                        result = p;
                        finished = true;
                    }

                    @Override
                    public void onError(PingResult p, String msg) {
                        TraceroutePlugin.LOG.info(JetSelf.ventrodorsal("", "") + msg);

                        if (TextUtils.isEmpty(pingResult)) {
                            pingResult = msg;
                        }
                    }

                    @Override
                    public boolean shouldStop(PingResult p) {
                        // Polled during the run: once the float button manager is stopped,
                        // finished is cleared and the trace is asked to stop.
                        if (FloatButtonManager.isStopped()) {
                            finished = false;
                            LOG.debug(JetSelf.ventrodorsal("", ""));
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            } catch (Exception e) {
                // An interrupt leaves finished false; an IOException, such as the failed lookup
                // above, keeps its message as the error and counts as finished.
                if (e instanceof InterruptedException) {
                    finished = false;
                }
                if (e instanceof IOException) {
                    pingResult = e.getMessage();
                    finished = true;
                    LOG.debug(JetSelf.ventrodorsal("", "") + pingResult + JetSelf.ventrodorsal("", "") + finished);
                }
                LOG.debug(JetSelf.ventrodorsal("", "") + e);
            } finally {

                // A stop clears finished even after a success, just before the reporter is told
                // that this request's task has ended.
                if (FloatButtonManager.isStopped()) {
                    finished = false;
                    LOG.debug(JetSelf.ventrodorsal("", ""));
                }
                reporter.pluginFinished(request.key);
            }
        }
    }

    public void logHost(String host) {
        TextUtils.isEmpty(host);
    }
}
