/*
 * Shared, thread-safe stores that the network hooks write into and the reporting code reads.
 * Connect time, IP and port are looked up by host or address in NetworkUtils' maps. The started
 * flag is set and cleared by onStart and onStop, and onStop also clears the network maps and the
 * open transactions. Finished plugin tasks go into the current harvest's plugin data, and plugin
 * events go to EventManager.
 */
package com.networkbench.agent.impl.util;

import com.networkbench.agent.impl.data.c.PluginHarvestData;
import com.networkbench.agent.impl.events.EventManager;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.plugin.PluginTask;
import com.networkbench.agent.impl.transaction.PluginEvent;
import com.networkbench.agent.impl.transaction.TransactionRecord;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the network hooks have seen (connect times and addresses by host, status codes by url, open
 * transactions), and the hand-over of finished events and plugin results to the reports.
 */
public class ReportUtils {
    public static final Set<String> httpsHostAddresses = ConcurrentHashMap.newKeySet();
    public static final Map<String, Integer> statusCodes = new ConcurrentHashMap<String, Integer>();
    public static final List<NBSTransactionState> transactionStates = new CopyOnWriteArrayList<NBSTransactionState>();
    public static final List<TransactionRecord> savedTransactions = new CopyOnWriteArrayList<TransactionRecord>();
    public static final List<Object> webViewReports = new CopyOnWriteArrayList<Object>();
    /**
     * Volatile so that a change made by onStart or onStop is seen by hook threads without locking.
     */
    private static volatile boolean started = false;

    public static void onStart() {
        started = true;
    }

    public static void onStop() {
        // Saved transactions, status codes, HTTPS hosts and WebView reports are not cleared here
        // and outlive a stop.
        started = false;
        NetworkUtils.connectTimes.clear();
        NetworkUtils.ipByHost.clear();
        NetworkUtils.portByHost.clear();
        transactionStates.clear();
    }

    public static boolean isStarted() {
        return started;
    }

    public static int getConnectTime(String host) {
        // The null check is needed because ConcurrentHashMap.get throws on a null key; a host with
        // no record gives 0.
        Integer time = host == null ? null : NetworkUtils.connectTimes.get(host);
        return time == null ? 0 : time;
    }

    public static String getIpByHost(String host) {
        String ip = host == null ? null : NetworkUtils.ipByHost.get(host);
        return ip == null ? "" : ip;
    }

    public static int getPort(String host) {
        Integer port = host == null ? null : NetworkUtils.portByHost.get(host);
        return port == null ? 0 : port;
    }

    // An address is written "host/ip:port"; its ip names the connection.
    public static String getIpByAddress(String address) {
        if (address == null) {
            return "";
        }
        String ip = address.substring(address.indexOf('/') + 1);
        int colon = ip.lastIndexOf(':');
        return colon > 0 && ip.indexOf(':') == colon ? ip.substring(0, colon) : ip;
    }

    public static int getConnectTimeByAddress(String address) {
        // Works because recordConnect stores each time under the IP as well as the host.
        return getConnectTime(getIpByAddress(address));
    }

    public static void saveTransaction(TransactionRecord record) {
        if (record != null) {
            savedTransactions.add(record);
        }
    }

    public static void report(PluginEvent event) {
        EventManager.recordPluginEvent(event);
    }

    // A finished plugin's result goes with the next plugin upload.
    public static void report(PluginTask plugin) {
        if (plugin != null) {
            // Wraps the task in a PluginHarvestData and adds it to the plugin data of the Harvest
            // instance's current harvest data.
            Harvest.getInstance().getHarvestData().getPluginData().addItem(new PluginHarvestData(plugin));
        }
    }

    public static void reportResponse(Object info) {
        // Responses and errors share one list, so a reader cannot tell them apart by the list
        // alone.
        webViewReports.add(info);
    }

    public static void reportError(Object errorInfo) {
        webViewReports.add(errorInfo);
    }
}
