/*
 * Keeps a server-supplied table of host-to-address overrides and uses it to redirect socket
 * connections. Once start succeeds, a single scheduler thread calls run, which posts device
 * network data to the controller endpoint. When the reply carries a new config, run clears both
 * maps and refills them through applyConfig. getIp, lookupIp and resolveAddress answer only while
 * the last successful fetch is recent. Moving the app to the background stops polling through the
 * state listener. The maps and the fetch timestamp are shared between the scheduler thread and
 * callers without further locking.
 */
package com.networkbench.agent.impl.dnshijack;

import android.text.TextUtils;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.background.ApplicationStateEvent;
import com.networkbench.agent.impl.background.ApplicationStateListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.harvest.DeviceData;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestConfiguration;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.harvest.request.RequestType;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.JsonUtils;
import com.networkbench.agent.impl.util.NetUtil;
import com.networkbench.agent.impl.util.NetworkUtils;
import com.networkbench.agent.impl.util.ReportUtils;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import resemble.JetSelf;

/**
 * One instance is both the scheduled task and the app-state listener, so it drives polling and its
 * own shutdown.
 */
public final class DnsHijackConfig implements ApplicationStateListener, Runnable {
    private static DnsHijackConfig dnsHijackConfig;
    private long lastFetchTime;
    private int intervalSeconds;
    /**
     * Holds the last applied config; stop resets it to null so the next successful fetch always
     * reapplies.
     */
    private JSONObject lastConfig;
    /**
     * Maps a host to its address list and is read by lookupIp and resolveAddress. It is a
     * concurrent map because the scheduler thread rewrites it while other threads read.
     */
    public ConcurrentHashMap<String, String[]> addressesByHost = new ConcurrentHashMap();
    /**
     * Maps a host to a single address and is read by getIp.
     */
    public ConcurrentHashMap<String, String> addressByHost = new ConcurrentHashMap();
    private ScheduledExecutorService scheduler;
    private boolean started;
    private static final AgentLogger log = LoggerFactory.getLogger();

    private DnsHijackConfig() {
    }

    /**
     * Registers the instance as an app state listener only when it is first created, so background
     * events reach stop.
     */
    public static DnsHijackConfig getInstance() {
        if (dnsHijackConfig == null) {
            dnsHijackConfig = new DnsHijackConfig();
            NBSApplicationStateMonitor.getInstance().addApplicationStateListener(dnsHijackConfig);
        }
        return dnsHijackConfig;
    }

    private void fetchConfig() {
        JSONObject requestBody = new JSONObject();
        JSONArray array = new JSONArray();

        DeviceData deviceData = NBSAgent.getDeviceData();

        try {
            array.put(deviceData.getCarrier());
            array.put(deviceData.getConnectType());
            array.put(deviceData.getNetwrokType());
            array.put(deviceData.getLatitude());
            array.put(deviceData.getLongitude());
            // All five device values go under one key as a positional array, in this order.
            requestBody.put(JetSelf.ventrodorsal("", ""), array);

            HarvestResponse response = Harvest.getInstance().getHarvestConnection().getResponse(requestBody.toString(), RequestType.CONTROLLER);
            // Both the HTTP status and the status field inside the JSON body must be 200; any
            // other reply leaves the maps and lastFetchTime unchanged.
            if (response.getStatusCode() == 200) {
                JSONObject resposeJson = new JSONObject(response.getResponseBody());
                int statusCode = resposeJson.getInt(JetSelf.ventrodorsal("", ""));
                if (statusCode == 200) {
                    JSONObject configData = resposeJson.getJSONObject(JetSelf.ventrodorsal("", ""));
                    // The timestamp moves on every accepted reply, even one whose config is
                    // unchanged, which keeps the existing entries valid for getIp and lookupIp.
                    lastFetchTime = System.currentTimeMillis();
                    if (configData != null && (lastConfig == null || !lastConfig.equals(configData))) {
                        // Both maps are cleared before applyConfig so hosts dropped from the new
                        // config do not linger.
                        addressByHost.clear();
                        addressesByHost.clear();
                        lastConfig = configData;
                        applyConfig(configData);
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure, including a missing JSON field, is logged at debug level and the
            // previous maps stay in place.
            log.debug(JetSelf.ventrodorsal("", "") + e.getMessage());
        }
    }

    /**
     * Returns null when the prefix is empty. Otherwise it joins the prefix, the agent version and
     * the config suffix with fixed separators.
     */
    private String buildKey() {
        if (TextUtils.isEmpty(NetUtil.keyPrefix)) {
            return null;
        }

        return NetUtil.keyPrefix + JetSelf.ventrodorsal("", "") + NBSAgent.getVersion() + JetSelf.ventrodorsal("", "") + AgentConfig.getInstance().getKeySuffix();
    }

    /**
     * Does nothing if polling has already started or if the controller is disabled in the harvest
     * configuration.
     */
    public void start() {
        if (isStarted()) {
            return;
        }

        Harvest harvest = Harvest.getInstance();
        HarvestConfiguration config = harvest.getConfiguration();
        if (!config.getControllerEnable()) {
            return;
        }

        intervalSeconds = config.getControllerInterval();
        // A zero or negative interval falls back to 60 seconds.
        if (intervalSeconds <= 0) {
            intervalSeconds = 60;
        }

        scheduler = Executors.newScheduledThreadPool(1);
        // An initial delay of 0 runs the first fetch at once, then again every intervalSeconds.
        scheduler.scheduleAtFixedRate(this, 0, intervalSeconds, TimeUnit.SECONDS);
        started = true;
    }

    /**
     * Clearing lastConfig makes the first successful fetch after a restart reapply the config even
     * if it is identical.
     */
    public synchronized void stop() {
        started = false;
        lastConfig = null;
        if (null == scheduler) {
            return;
        }
        try {
            scheduler.shutdown();
            // Waits up to 3 seconds for a running fetch, then interrupts it and waits 3 more; any
            // exception during the wait ends in shutdownNow.
            if (!scheduler.awaitTermination(3, TimeUnit.SECONDS)) {
                scheduler.shutdownNow();
                scheduler.awaitTermination(3, TimeUnit.SECONDS);
            }
        } catch (Throwable e) {
            scheduler.shutdownNow();
        }

        scheduler = null;
    }

    @Override
    public void run() {
        try {
            // Exceptions are caught here so the fixed-rate schedule keeps running, since a task
            // that throws has its later runs suppressed.
            fetchConfig();
        } catch (Throwable e) {
            AgentLog.error(JetSelf.ventrodorsal("", "") + e.getMessage());
        }
    }

    /**
     * Returns the single-address override for the exact domain key. It returns null when the
     * controller is disabled, the domain is null or the data is stale.
     */
    public String getIp(String domain) {
        if (!Harvest.getInstance().getConfiguration().getControllerEnable()) {
            return null;
        }
        if (domain == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        // Entries stay fresh for one interval plus one second after the last successful fetch.
        // With a 60 second interval and a fetch at time T, lookups answer until T + 61000 ms.
        if (lastFetchTime + (intervalSeconds + 1) * 1000 < now) {
            return null;
        }

        return addressByHost.containsKey(domain) ? addressByHost.get(domain) : null;

    }

    /**
     * Applies the same freshness rule as getIp, but reads the address-list map and returns its
     * first element.
     */
    private String lookupIp(String host) {
        if (host == null) {
            return null;
        }

        long now = System.currentTimeMillis();
        if (lastFetchTime + (intervalSeconds + 1) * 1000 < now) {
            return null;
        }

        if (addressesByHost == null || !addressesByHost.containsKey(host)) {
            return null;
        }
        String[] addresses = addressesByHost.get(host);
        if (addresses == null || addresses.length <= 0) {
            return null;
        }

        return addresses[0];
    }


    /**
     * Callers must pass an InetSocketAddress because of the cast; the host is normalized only when
     * it is non-empty.
     */
    public DnsHijackConfig.ResolvedAddress resolveAddress(SocketAddress addr) {
        InetSocketAddress sockAddr = (InetSocketAddress) addr;
        String host = NetUtil.getHost(sockAddr);

        if (!JsonUtils.isEmpty(host)) {
            host = NetworkUtils.normalizeHost(host);
        }
        String resolvedHost = lookupIp(host);
        DnsHijackConfig.ResolvedAddress ret = new DnsHijackConfig.ResolvedAddress();
        // redirected is true only when an override was found, and the replacement keeps the
        // original port.
        ret.redirected = !TextUtils.isEmpty(resolvedHost);
        if (ret.redirected) {
            ret.address = toSocketAddress(resolvedHost, sockAddr.getPort());
        } else {
            ret.address = addr;
        }

        return ret;
    }

    @Override
    public void onApplicationForeground(ApplicationStateEvent e) {

    }

    @Override
    public void onApplicationBackground(ApplicationStateEvent e) {
        // Going to the background stops polling and forgets the last config; the foreground
        // handler does not restart it.
        stop();
    }

    /**
     * Drops the whole address list for the domain when both arguments are non-empty; the ip value
     * is not compared against the list.
     */
    public void removeCachedIp(String domain, String ip) {
        if (!TextUtils.isEmpty(ip)
                && !TextUtils.isEmpty(domain)
                && addressesByHost != null
                && addressesByHost.containsKey(domain)
        ) {
            addressesByHost.remove(domain);
        }
    }

    /**
     * Result of resolveAddress: the address to connect to and whether it came from the override
     * table.
     */
    public static class ResolvedAddress {
        public boolean redirected = false;
        public SocketAddress address;

        public ResolvedAddress() {
        }
    }

    /**
     * The result has one slot per JSON element, and empty strings leave their slot null. An
     * exception stops the filling and returns the array as far as it got.
     */
    public static String[] parseAddresses(JSONArray addresses) {
        if (addresses == null) {
            return null;
        }
        String[] result = new String[addresses.length()];
        try {
            for (int i = 0; i < addresses.length(); ++i) {
                String address = addresses.getString(i);
                if (!TextUtils.isEmpty(address)) {
                    result[i] = address;
                }
            }
        } catch (Exception e) {
            AgentConfig.logger.error(JetSelf.ventrodorsal("", ""));
        }

        return result;
    }

    /**
     * Reads two config sections. The first maps hosts to address arrays into addressesByHost; the
     * second maps keys to single strings into addressByHost.
     */
    public void applyConfig(JSONObject config) {
        if (config == null) {
            return;
        }

        try {
            // getJSONObject throws when a section is missing, which skips everything after it,
            // including the second section.
            JSONObject dnsConfig = config.getJSONObject(JetSelf.ventrodorsal("", ""));
            int i = 0;
            Iterator dnsKey = dnsConfig.keys();
            if (dnsKey != null) {
                while (dnsKey.hasNext()) {
                    String s = dnsKey.next().toString();
                    if (s != null) {
                        JSONArray addressArray = dnsConfig.getJSONArray(s);
                        if (parseAddresses(addressArray) != null) {
                            addressesByHost.put(s, parseAddresses(addressArray));
                        }
                    }
                    // The counter is checked after storing, so reading stops after the entry with
                    // index 100, leaving at most 101 entries per section.
                    if (i == 100) {
                        break;
                    }
                    i++;
                }
            }

            int num = 0;
            JSONObject ips = config.getJSONObject(JetSelf.ventrodorsal("", ""));
            Iterator ipsKey = ips.keys();
            if (ipsKey != null) {
                while (ipsKey.hasNext()) {
                    String originalIP = ipsKey.next().toString();
                    if (originalIP != null) {
                        String replaceIP = ips.getString(originalIP);
                        if (replaceIP != null)
                            addressByHost.put(originalIP, replaceIP);
                    }
                    if (num == 100) {
                        break;
                    }
                    num++;
                }
            }
        } catch (Throwable e) {
            AgentConfig.logger.error(JetSelf.ventrodorsal("", ""));
        }
    }

    /**
     * Turns the override string into an InetAddress; a failed lookup is only logged.
     */
    private InetSocketAddress toSocketAddress(String ip, int port) {
        InetAddress addr = null;
        try {
            addr = InetAddress.getByName(ip);
        } catch (UnknownHostException e) {
            log.info(JetSelf.ventrodorsal("", "") + e.getMessage());
        }

        // For port 443, the resolved address is recorded in ReportUtils.httpsHostAddresses.
        if (port == 443 && addr != null) {
            ReportUtils.httpsHostAddresses.add(addr.getHostAddress());
        }

        return new InetSocketAddress(addr, port);
    }

    private boolean isStarted() {
        return started;
    }
}
