/*
 * Collects the cells the TelephonyManager reports and turns each into a PluginStats record. One
 * lazily built instance serves every caller. findCellInfo returns the first registered cell whose
 * simple class name matches a given name, while collectCellInfos returns every matching cell, with
 * unregistered ones capped, sorted by errorCount. Both go through isAvailable, fetchCellInfos and
 * buildRecord, which copies identity fields per cell type, parses two values from the
 * signal-strength text and zeroes Integer.MAX_VALUE placeholders. The static flag set through
 * setEnabled switches collection off for every caller.
 */
package com.networkbench.agent.impl.plugin.cellinfo;

import android.content.Context;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.NBSAndroidAgentImpl;
import com.networkbench.agent.impl.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import resemble.JetSelf;

public class CellInfoCollector {
    private TelephonyManager telephonyManager;
    private Context context;

    private static final AgentLogger logger = LoggerFactory.getLogger();

    /**
     * Static and starting true, so collection runs until setEnabled(false) is called, and the
     * change applies to the one shared instance.
     */
    private static boolean enabled2 = true;

    public static CellInfoCollector getInstance() {
        return Holder.instance;
    }

    /**
     * The JVM creates the instance the first time getInstance touches Holder, using the context
     * AgentConfig holds at that moment, so AgentConfig must have its context before the first
     * call.
     */
    public static class Holder {
        public static CellInfoCollector instance = new CellInfoCollector(AgentConfig.getInstance().getContext());

        private Holder() {
        }
    }

    /**
     * Private, so getInstance is the only way in; the telephony manager is looked up once and
     * reused by every fetch and by buildRecord.
     */
    private CellInfoCollector(final Context context) {
        this.telephonyManager = (TelephonyManager) context.getSystemService(JetSelf.ventrodorsal("", ""));
        this.context = context;
    }

    public static void setEnabled(boolean enable) {
        enabled2 = enable;
    }

    /**
     * All three must hold: collection enabled, API level 17 or higher (where getAllCellInfo
     * exists) and the permission check passing; otherwise findCellInfo gives null and
     * collectCellInfos an empty list without touching the telephony manager.
     */
    private boolean isAvailable() {
        return enabled2 && isSdkAtLeast(17) && NBSAndroidAgentImpl.checkPermission(context, JetSelf.ventrodorsal("", ""));
    }

    /**
     * May return null, which both callers check before iterating.
     */
    private List<CellInfo> fetchCellInfos() {
        return this.telephonyManager.getAllCellInfo();
    }

    /**
     * The outer loop runs over names, so their order sets priority: with [CellInfoLte,
     * CellInfoGsm] a registered LTE cell wins even if a registered GSM cell is reported first.
     * Returns null when unavailable, when no cells are reported, when nothing matches, or when
     * anything throws, since every Throwable is swallowed.
     */
    public PluginStats findCellInfo(List<String> methodNames) {
        try {
            if (isAvailable()) {
                logger.info(JetSelf.ventrodorsal("", ""));
                List<CellInfo> cellInfos = fetchCellInfos();
                if (cellInfos == null) {
                    return null;
                }
                for (String method : methodNames) {
                    for (CellInfo info : cellInfos) {
                        if (isNamedRegistered(info, method)) {
                            return buildRecord(info);
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Empty or null names never match, and unregistered cells are ignored, so findCellInfo only
     * ever returns a registered cell.
     */
    private boolean isNamedRegistered(CellInfo info, String method) {
        if (TextUtils.isEmpty(method)) {
            return false;
        }
        if (!info.isRegistered()) {
            return false;
        }
        return matchesClassName(info, method);
    }

    /**
     * Unlike findCellInfo, this keeps listed cells whether registered or not and has no catch, so
     * an exception reaches the caller; unavailable or null results give an empty list, never null.
     */
    public List<PluginStats> collectCellInfos(JSONArray methodNames, int maxCount) {
        List<PluginStats> list = new ArrayList<>();
        if (!isAvailable()) {
            return list;
        }
        List<CellInfo> cellInfos = fetchCellInfos();
        int registeredCount = 0;
        logger.info(JetSelf.ventrodorsal("", "") + methodNames + JetSelf.ventrodorsal("", "") + maxCount);
        if (cellInfos == null) {
            return list;
        }
        for (CellInfo info : cellInfos) {
            // Unlisted or null cells are logged and skipped; an empty names array therefore skips
            // every cell.
            if (!matchesAnyName(info, methodNames)) {
                logger.error(JetSelf.ventrodorsal("", "") + (info != null ? info.getClass().getSimpleName() : JetSelf.ventrodorsal("", "")));
                continue;
            }
            // Counting registered cells raises the limit, so they never use up slots: an
            // unregistered cell is added only while list.size() < maxCount + registeredCount. With
            // maxCount 2 and cells R,U,U,U the list ends as R,U,U; the order U,U,U,R ends with the
            // same three.
            if (info.isRegistered()) registeredCount++;
            // Unregistered cells are only added while the list is below the limit
            if (maxCount + registeredCount <= list.size() && !info.isRegistered()) continue;
            list.add(buildRecord(info));
        }
        // Sorting happens after the cap, so the cap keeps the first cells reported, not the
        // best-ranked ones.
        sortRecords(list);
        return list;
    }

    /**
     * Compares exact simple class names, so a subclass of a listed type does not match; non-string
     * entries are compared through String.valueOf.
     */
    private boolean matchesAnyName(CellInfo info, JSONArray names) {
        if (names.length() > 0 && info != null) {
            for (int i = 0; i < names.length(); i++) {
                String name = String.valueOf(names.opt(i));
                if (info.getClass().getSimpleName().equals(name)) return true;
            }
        }
        return false;
    }

    /**
     * Only one fill method applies per cell; a cell of another type keeps just the registration
     * flag, operator and network type. WCDMA is guarded by API 18 because CellInfoWcdma does not
     * exist below it, and normalizeStats runs last so placeholders written by the fill methods are
     * zeroed.
     */
    private PluginStats buildRecord(CellInfo info) {
        PluginStats stats = new PluginStats();
        stats.flagged = info.isRegistered();
        stats.summary = this.telephonyManager.getNetworkOperator();
        stats.type = NetworkUtils.getNetworkType(this.context);
        if (info instanceof CellInfoLte) fillLte(stats, (CellInfoLte) info);
        if (info instanceof CellInfoGsm) fillGsm(stats, (CellInfoGsm) info);
        if (info instanceof CellInfoCdma) fillCdma(stats, (CellInfoCdma) info);
        if (isSdkAtLeast(18) && (info instanceof CellInfoWcdma)) fillWcdma(stats, (CellInfoWcdma) info);
        normalizeStats(stats);
        return stats;
    }

    /**
     * EARFCN is read only on API 24 and above, where the getter exists; below that midCount keeps
     * its prior value. The two signal fields come from the text form of the signal strength rather
     * than typed getters, and are 0 when their key is absent.
     */
    public void fillLte(PluginStats stats, CellInfoLte info) {
        stats.successCount = info.getCellIdentity().getMcc();
        stats.failureCount = info.getCellIdentity().getMnc();
        stats.lowCount = info.getCellIdentity().getCi();
        stats.highCount = info.getCellIdentity().getPci();
        if (Build.VERSION.SDK_INT >= 24) {
            stats.midCount = info.getCellIdentity().getEarfcn();
        }
        Map<String, Integer> signalMap = parseSignalStrength(info.getCellSignalStrength().toString());
        stats.errorCount = getSignalValue(signalMap, JetSelf.ventrodorsal("", ""));
        stats.retryCount = getSignalValue(signalMap, JetSelf.ventrodorsal("", ""));
    }

    /**
     * The containsKey check avoids unboxing a null Integer for a missing key.
     */
    private int getSignalValue(Map<String, Integer> signalMap, String key) {
        return signalMap.containsKey(key) ? signalMap.get(key) : 0;
    }

    /**
     * Splits on single spaces and keeps tokens that contain the separator and split into exactly
     * two parts. A non-numeric value makes Integer.valueOf throw, which ends the loop but keeps
     * pairs already stored, so the map can be partial; a repeated key keeps its last value.
     */
    private Map<String, Integer> parseSignalStrength(String data) {
        Map<String, Integer> result = new HashMap<>();
        try {
            for (String pair : data.split(" ")) {
                if (pair.contains(JetSelf.ventrodorsal("", ""))) {
                    String[] keyValue = pair.split(JetSelf.ventrodorsal("", ""));
                    if (keyValue.length != 2) {
                        logger.debug(JetSelf.ventrodorsal("", "") + pair);
                    } else {
                        result.put(keyValue[0], Integer.valueOf(keyValue[1]));
                    }
                }
            }
        } catch (Throwable t) {
            logger.debug(JetSelf.ventrodorsal("", "") + t.getMessage());
        }
        return result;
    }

    /**
     * Fills only MCC, MNC and cell id; the other counters keep whatever PluginStats starts with.
     */
    private void fillGsm(PluginStats stats, CellInfoGsm info) {
        stats.successCount = info.getCellIdentity().getMcc();
        stats.failureCount = info.getCellIdentity().getMnc();
        stats.lowCount = info.getCellIdentity().getCid();
    }

    private void fillCdma(PluginStats stats, CellInfoCdma info) {
    }

    private void fillWcdma(PluginStats stats, CellInfoWcdma info) {
        stats.successCount = info.getCellIdentity().getMcc();
        stats.failureCount = info.getCellIdentity().getMnc();
        stats.lowCount = info.getCellIdentity().getCid();
    }

    // Integer.MAX_VALUE marks a value the platform could not provide
    private int zeroIfMax(int value) {
        return Integer.MAX_VALUE == value ? 0 : value;
    }

    private boolean isSdkAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }

    /**
     * Null cells never match; the comparison is exact and case-sensitive.
     */
    private boolean matchesClassName(CellInfo info, String name) {
        if (info == null) {
            return false;
        }
        if (!info.getClass().getSimpleName().equals(name)) {
            return false;
        }
        return true;
    }

    /**
     * An unregistered cell gets an empty operator string, since getNetworkOperator describes the
     * registered network. Every counter passes through zeroIfMax, so an MCC reported as
     * Integer.MAX_VALUE becomes 0.
     */
    private void normalizeStats(PluginStats stats) {
        if (!stats.flagged) {
            stats.summary = "";
        }
        stats.successCount = zeroIfMax(stats.successCount);
        stats.failureCount = zeroIfMax(stats.failureCount);
        stats.lowCount = zeroIfMax(stats.lowCount);
        stats.highCount = zeroIfMax(stats.highCount);
        stats.midCount = zeroIfMax(stats.midCount);
        stats.errorCount = zeroIfMax(stats.errorCount);
        stats.retryCount = zeroIfMax(stats.retryCount);
    }

    /**
     * Orders by errorCount alone: between two non-zero values the larger comes first, e.g. -90
     * before -100, and equal values compare as 0, which keeps their order because Collections.sort
     * is stable.
     */
    public void sortRecords(List<PluginStats> records) {
        if (records.size() <= 0) {
            return;
        }
        Collections.sort(records, new Comparator() {
            public int compareStats(PluginStats a1, PluginStats a2) {
                boolean equal = a1.errorCount == a2.errorCount;
                if (equal) {
                    return 0;
                } else if (a1.errorCount != 0 && a2.errorCount != 0 && a1.errorCount <= a2.errorCount) {
                    return 1;
                } else {
                    return -1;
                }
            }

            @Override
            public int compare(Object obj, Object obj2) {
                return compareStats((PluginStats) obj, (PluginStats) obj2);
            }
        });
    }

}
