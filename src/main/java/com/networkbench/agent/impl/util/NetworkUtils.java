/*
 * Reads the active network through ConnectivityManager and maps it to one of four type codes and a
 * label. It also sorts request URLs and status codes into traced, filtered, failed or ignored.
 * recordConnect fills the three shared concurrent maps from the socket hooks. ReportUtils reads
 * those maps by host or IP and clears them in onStop.
 */
package com.networkbench.agent.impl.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.networkbench.agent.impl.harvest.HarvestConfiguration;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The device's network, and the rules that sort traced requests into reported, failed and ignored ones. */
public class NetworkUtils {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_OTHER = 3;
    // What the socket hooks saw of each connection: its time by ip and host, and the ip and port of each host.
    static final Map<String, Integer> connectTimes = new ConcurrentHashMap<String, Integer>();
    public static final Map<String, String> ipByHost = new ConcurrentHashMap<String, String>();
    static final Map<String, Integer> portByHost = new ConcurrentHashMap<String, Integer>();

    /**
     * Returns null for a null context, a missing service or anything thrown, so every caller
     * treats such a case as having no network.
     */
    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        // Any connected type other than Wi-Fi or mobile, such as Ethernet, gives TYPE_OTHER.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? TYPE_MOBILE : TYPE_OTHER;
    }

    public static String describeNetwork(Context context) {
        switch (getNetworkType(context)) {
            case TYPE_WIFI:
                return "WiFi";
            case TYPE_MOBILE:
                return "Mobile";
            case TYPE_OTHER:
                return "Other";
            default:
                return "None";
        }
    }

    public static String getNetworkInfo(Context context) {
        return describeNetwork(context);
    }

    public static String getNetworkState() {
        return describeNetwork(AgentConfig.getInstance().getContext());
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static String normalizeHost(String host) {
        if (host == null) {
            return "";
        }
        // Lowercases with Locale.US so that the device locale cannot change letters (a Turkish
        // locale maps "I" differently). A single trailing dot is dropped, so "Host.Com." becomes
        // "host.com".
        String h = host.trim().toLowerCase(java.util.Locale.US);
        if (h.endsWith(".")) {
            h = h.substring(0, h.length() - 1);
        }
        return h;
    }

    // Only http and https requests are traced.
    public static boolean isInvalidUrl(String url) {
        if (isEmpty(url)) {
            return true;
        }
        String u = url.toLowerCase(java.util.Locale.US);
        return !(u.startsWith("http://") || u.startsWith("https://"));
    }

    // The agent's own uploads to the collector are not traced.
    public static boolean isFilteredUrl(String url) {
        String host = AgentConfig.getInstance().getHost();
        return isInvalidUrl(url) || (!isEmpty(host) && NetUtil.getHost(url).equalsIgnoreCase(NetUtil.getHost(
                host.startsWith("http") ? host : "https://" + host)));
    }

    // A status at or above 400 is a failed request; a negative one is a request that got no answer.
    public static boolean isErrorStatusCode(int statusCode) {
        // For example 404 and -1 count as errors, and 200 and 399 do not.
        return statusCode >= 400 || statusCode < 0;
    }

    public static boolean isErrorStatus(int statusCode) {
        return isErrorStatusCode(statusCode);
    }

    public static boolean isReportableStatusCode(int statusCode) {
        return isErrorStatusCode(statusCode);
    }

    // A failed request is ignored when its url holds one of the collector's ignore rules.
    public static boolean isIgnoredStatus(int statusCode, String url) {
        // The ignore rules are read from the default harvest configuration on each call.
        return ErrorRuleMatcher.matches(url, statusCode, HarvestConfiguration.getDefaultHarvestConfiguration().getIgnoreErrRules());
    }

    public static boolean shouldIgnoreFailure(int statusCode, String url) {
        return isIgnoredStatus(statusCode, url);
    }

    public static boolean isValidElapse(int elapse) {
        // Accepts 0 through 59999 inclusive; a negative value or one of 60000 or more is rejected.
        return elapse >= 0 && elapse < 60 * 1000;
    }

    public static void recordConnect(String ip, String host, int duration, int port, boolean failed) {
        // Without an IP nothing is stored. The time is stored under both the IP and the host so
        // that ReportUtils can look it up from either, and a later connect to the same key
        // replaces the earlier values.
        if (ip == null) {
            return;
        }
        connectTimes.put(ip, duration);
        if (host != null && host.length() > 0) {
            connectTimes.put(host, duration);
            ipByHost.put(host, ip);
            portByHost.put(host, port);
        }
    }

    public static void recordConnectError(String ip, boolean flag, String host, IOException error) {
        // Only writes a debug log line; the maps are left unchanged.
        AgentConfig.LOG.debug("connect to " + host + "(" + ip + ") failed: " + error);
    }
}
