/*
 * Probes one host and records the outcome as a reportable task. The constructor builds the host,
 * repeat interval, sample count and port from the request's JSON plus the manager's attributes.
 * execute hands a ProbeTask to FloatButtonManager. ProbeTask checks connectivity and validates the
 * host by resolving it. It then pings it, reads DNS records for the host, and stores the results
 * in instance fields. asJsonObject serializes those fields. Every ProbeTask run ends by calling
 * reporter.pluginFinished so the manager can count it and report it. allowRun applies a rate limit
 * shared by all instances.
 */
package com.networkbench.agent.impl.plugin.probe;

import android.text.TextUtils;

import com.networkbench.agent.impl.data.c.CacheEntry;
import com.networkbench.agent.impl.floatbtnmanager.FloatButtonManager;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.plugin.ConfigFilter;
import com.networkbench.agent.impl.plugin.PluginTask;
import com.networkbench.agent.impl.plugin.dispatch.PluginManager;
import com.networkbench.agent.impl.plugin.dispatch.RateLimiter;
import com.networkbench.agent.impl.plugin.dns.resolver.DnsClient;
import com.networkbench.agent.impl.plugin.dns.resolver.DnsQuery;
import com.networkbench.agent.impl.plugin.probe.tools.PingClient;
import com.networkbench.agent.impl.plugin.dns.DnsRecord;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.HostUtils;
import com.networkbench.agent.impl.util.NetworkUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;

import org.json.JSONObject;

import resemble.JetSelf;

public class HostProbePlugin extends PluginTask {
    /**
     * Static, so one limit spans every HostProbePlugin instance.
     */
    private static RateLimiter rateLimiter = new RateLimiter();
    public JSONObject jsonConfig;
    private int port = 80;
    private String networkType;
    private int sampleCount;
    private int sentCount;
    private int receivedCount;
    private float averageDelay;
    private String ipAddress;
    private String networkName;
    /**
     * Starts empty. normalizeNetworkName also maps a null error to an empty string when
     * serialized.
     */
    private String errorMessage = "";

    private static final int DEFAULT_COUNT = 1;
    /**
     * Default text passed to optString when the port key is absent; if it does not parse as an
     * integer, port falls back to 80.
     */
    private static final String fallbackPortText = JetSelf.ventrodorsal("", "");

    public HostProbePlugin(PluginManager manager, CacheEntry entry) {
        super(HarvestableType.OBJECT, manager, entry);
        // The filter combines the request data with a string attribute read from the reporter.
        this.filter = new ConfigFilter(entry.data, (String) reporter.getAttributes().get(JetSelf.ventrodorsal("", "")));
        // Runs during construction, so request must already be set by the superclass constructor.
        parseConfig(manager.getAttributes());
    }

    @Override
    public void execute() {
        Runnable probe = new ProbeTask();
        // The probe is not run inline; its results land in fields that asJsonObject reads later.
        FloatButtonManager.getInstance().post(probe);
    }

    @Override
    public JsonObject asJsonObject() {
        // If building the report throws, the warning is logged and the holder may be returned
        // empty.
        JsonObject holder = new JsonObject();
        try {

            JsonObject report = new JsonObject();
            report.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(host == null ? "" : host));
            // The port is sent as a string, while the counts and delay are numbers.
            report.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(String.valueOf(port)));
            report.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(ipAddress == null ? "" : ipAddress));
            report.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(networkName == null ? "" : networkName));
            report.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(networkType == null ? "" : networkType));
            report.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(sentCount));
            report.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(receivedCount));
            report.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(averageDelay));
            // The raw error text is not sent as is; it is mapped through normalizeNetworkName
            // first.
            report.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(normalizeNetworkName(errorMessage)));

            holder.add(JetSelf.ventrodorsal("", ""), report);
        } catch (Throwable t) {
            logger.warn(JetSelf.ventrodorsal("", "") + t.getMessage());
        }

        return holder;

    }


    @Override
    public boolean allowRun() {
        // When rateLimited is false, the task may always run.
        if (rateLimited) {
            if (rateLimiter.isAllowed(System.currentTimeMillis())) {
                // The slot is consumed only after it is granted, so refused attempts do not use up
                // the limit.
                rateLimiter.markUsed(System.currentTimeMillis());
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void parseConfig(Map<String, Object> attrs) {
        JSONObject config = request.data;
        // Without request data, every field keeps its initial value, for example port 80 and
        // sampleCount 0 rather than DEFAULT_COUNT.
        if (config == null) return;
        try {
            jsonConfig = config;
            // optString with a default never yields null, so host is non-null when the check below
            // runs.
            host = config.optString(JetSelf.ventrodorsal("", ""), "");
        } catch (Throwable t) {
            host = "";
        }

        try {
            // optInt returns 60 when the key is missing or its value cannot be read as a number.
            sequence = jsonConfig.optInt(JetSelf.ventrodorsal("", ""), 60);
        } catch (Throwable t) {
            sequence = 60;
        }

        try {
            sampleCount = jsonConfig.optInt(JetSelf.ventrodorsal("", ""), DEFAULT_COUNT);
        } catch (Throwable t) {
            sampleCount = DEFAULT_COUNT;
        }

        // One particular host value means the host comes from a manager attribute instead. That
        // attribute may be absent, giving null, which ProbeTask treats like an empty host.
        if (host.equals(JetSelf.ventrodorsal("", ""))) {
            host = (String) attrs.get(JetSelf.ventrodorsal("", ""));
        }

        // optString without a default returns an empty string for a missing key. When the value
        // matches the marker, the port comes from a manager attribute if present; otherwise it is
        // parsed, so "8080" gives 8080 and "abc" falls back to 80.
        if (jsonConfig.optString(JetSelf.ventrodorsal("", "")).equals(JetSelf.ventrodorsal("", ""))) {
            Integer default_port = (Integer) attrs.get(JetSelf.ventrodorsal("", ""));
            if (default_port != null) port = default_port;
        } else {
            try {
                port = Integer.parseInt(jsonConfig.optString(JetSelf.ventrodorsal("", ""), fallbackPortText));
            } catch (Throwable t) {
                port = 80;
            }
        }
    }

    /**
     * Lower-cased containment tests run in order, and the first matching pair of substrings picks
     * the result. One exact value is returned unchanged, any other non-empty text maps to a single
     * fixed value, and null or empty gives an empty string.
     */
    public static String normalizeNetworkName(String net) {
        logger.info(JetSelf.ventrodorsal("", "") + net);
        if (net != null) {
            if (net.toLowerCase().contains(JetSelf.ventrodorsal("", ""))
                    || net.toLowerCase().contains(JetSelf.ventrodorsal("", "")))
                return JetSelf.ventrodorsal("", "");
            if (net.toLowerCase().contains(JetSelf.ventrodorsal("", ""))
                    || net.toLowerCase().contains(JetSelf.ventrodorsal("", "")))
                return JetSelf.ventrodorsal("", "");
            if (net.equals(JetSelf.ventrodorsal("", "")))
                return net;
            if (!net.equals(""))
                return JetSelf.ventrodorsal("", "");
        }
        return "";
    }

    public class ProbeTask implements Runnable {
        @Override
        public void run() {
            try {
                //1. 检查网络连接
                if (!NetworkUtils.isNetworkAvailable(AgentConfig.getInstance().getContext())) {
                    // No network counts as a finished probe carrying an error; finally still calls
                    // pluginFinished.
                    errorMessage = JetSelf.ventrodorsal("", "");
                    finished = true;
                    AgentLog.e(JetSelf.ventrodorsal("", ""));
                    return;
                }
                //2. 检查Website是否合法
                if (!TextUtils.isEmpty(host)) {
                    // An unresolvable host throws UnknownHostException, which is an IOException,
                    // so the handler below records its message and marks the probe finished.
                    InetAddress.getByName(host);
                } else {
                    // An empty host returns without setting finished, but finally still notifies
                    // the manager.
                    return;
                }
                networkName = getDnsServer(AgentConfig.getInstance().getContext());
                logger.info(JetSelf.ventrodorsal("", "") + networkName);
                //3. 测试Ping探针
                PingClient.ping(host, port, sampleCount, new DnsQuery(), new PingClient.PingCallback() {
                    @Override
                    public void onResult(PingClient.PingResult result) {
                        if (result == null) {
                            // A null ping result marks the probe unfinished so reportPending skips
                            // it.
                            finished = false;
                        } else {
                            logger.info(JetSelf.ventrodorsal("", "") + result.toString());
                            ipAddress = result.address;
                            sentCount = result.sent;
                            receivedCount = result.received;
                            averageDelay = (float) result.averageDelay;
                            errorMessage = result.error;
                        }
                    }
                });
                //4. 测试链路
                if (HostUtils.isIpAddress(host)) {
                    networkType = "";
                } else
                    try {
                        DnsClient.resolve(host, new DnsQuery(), new DnsClient.Callback() {
                            @Override
                            public void onResult(DnsClient.Response response) {
                                if (response != null && response.records != null) {
                                    for (DnsRecord item : response.records) {
                                        // Type 5 is the DNS CNAME record type; if there are
                                        // several, the last one read wins.
                                        if (item.type == 5)
                                            networkType = item.name;
                                    }
                                } else {
                                    finished = false;
                                }
                            }
                        });
                    } catch (Throwable t) {
                        networkType = "";
                    }
                finished = true;
            } catch (Throwable t) {
                // An interrupt leaves the probe unfinished. An IOException is reported as a
                // finished probe carrying its message. Any other throwable leaves finished as it
                // was.
                if (t instanceof InterruptedException) {
                    finished = false;
                }
                if (t instanceof IOException) {
                    errorMessage = t.getMessage();
                    finished = true;
                    logger.warn(JetSelf.ventrodorsal("", "") + errorMessage + JetSelf.ventrodorsal("", "") + finished);
                }
                logger.error(JetSelf.ventrodorsal("", ""), t);
            } finally {
                // Forcing finished to false here keeps reportPending from reporting this run.
                // pluginFinished is still called on every path, so the manager's count always
                // advances.
                if (FloatButtonManager.isDisabled())
                    finished = false;
                reporter.pluginFinished(request.key);
            }
        }
    }
}
