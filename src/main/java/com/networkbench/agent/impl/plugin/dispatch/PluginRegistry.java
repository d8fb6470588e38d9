/*
 * Holds process-wide plugin state and decides which configured tasks a plugin manager runs.
 * applyTaskList walks the config cache entries, sets static type flags through recordTypeFlag, and
 * adds a throttle for each key it has not seen yet. runPlugins matches cache entries to a
 * manager's config name and builds the task class chosen by the entry type. It then applies
 * keyword, acceptance, throttle and duplicate-host checks before adding the task. handledKeys
 * remembers the type, name and host combinations already dispatched until clearHandledKeys empties
 * it, and removeUnfinishedThrottles keeps only the disabled throttles.
 */
package com.networkbench.agent.impl.plugin.dispatch;

import android.text.TextUtils;

import com.networkbench.agent.impl.data.c.CacheEntry;
import com.networkbench.agent.impl.data.c.ConfigCache;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.plugin.ArrayPlugin;
import com.networkbench.agent.impl.plugin.DnsLookupTask;
import com.networkbench.agent.impl.plugin.PluginTask;
import com.networkbench.agent.impl.plugin.TextPlugin;
import com.networkbench.agent.impl.plugin.TextPluginLite;
import com.networkbench.agent.impl.plugin.cellinfo.SamplePlugin;
import com.networkbench.agent.impl.plugin.probe.HostProbePlugin;
import com.networkbench.agent.impl.plugin.httpprobe.HttpProbeTask;
import com.networkbench.agent.impl.plugin.logging.ReportHarvester;
import com.networkbench.agent.impl.plugin.ping.PingPlugin;
import com.networkbench.agent.impl.plugin.traceroute.TraceroutePlugin;
import com.networkbench.agent.impl.util.AgentConfig;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import resemble.JetSelf;

public class PluginRegistry
{
    /**
     * These flags are only ever set to true in this class, and nothing here resets them.
     */
    public static boolean hasStartFlag;
    public static boolean hasNetworkFlag;
    public static boolean hasHttpFlag;
    public static boolean hasDbFlag;
    public static boolean hasWebViewFlag;
    public static boolean hasSocketFlag;
    public static boolean hasDataFlag;
    /**
     * The key is entry type, name and host joined with no separator. For example, type "ab" with
     * name "c" and type "a" with name "bc" give the same key for the same host.
     */
    public static final Map<String, Boolean> handledKeys;
    /**
     * There is one throttle per cache entry key, shared by every manager that runs that entry.
     */
    public static final Map<String, PluginThrottle> throttleStates;
    
    static {
        handledKeys = new ConcurrentHashMap<String, Boolean>();
        throttleStates = new ConcurrentHashMap<String, PluginThrottle>();
    }
    
    public static void applyTaskList(final ConfigCache configCache) {
        // When plugins are disabled, neither the flags nor the throttles are touched.
        if (!AgentConfig.getInstance().isPluginEnabled()) {
            AgentLog.debug(JetSelf.ventrodorsal("", "") + AgentConfig.getInstance().isPluginEnabled());
            return;
        }
        for (final CacheEntry cacheEntry : configCache.getSortedEntries()) {
            // Flags are recorded for every entry, including entries whose key already has a
            // throttle.
            recordTypeFlag(cacheEntry);
            AgentLog.debug(JetSelf.ventrodorsal("", "") + cacheEntry.key);
            // An existing throttle keeps its lastTime and disabled state. A new one starts with
            // lastTime 0 and not disabled, so its first interval check passes: now minus 0 exceeds
            // any interval.
            if (PluginRegistry.throttleStates.containsKey(cacheEntry.key)) {
                continue;
            }
            PluginRegistry.throttleStates.put(cacheEntry.key, new PluginThrottle(0L, false));
            AgentLog.debug(JetSelf.ventrodorsal("", "") + cacheEntry.key);
        }
    }
    
    public static void clearHandledKeys() {
        ConfigCache.getInstance().releaseInUse();
        // After this, the next runPlugins pass can dispatch probe tasks again for hosts that were
        // already handled.
        PluginRegistry.handledKeys.clear();
    }
    
    // skips probe tasks whose type, name and host were already handled for a valid entry
    private static boolean shouldRunPlugin(final CacheEntry cacheEntry, final PluginTask pluginTask) {
        // Deduplication applies only to the three probe task types and only for valid entries.
        // Other task types, and invalid entries, are never rejected here.
        if ((pluginTask instanceof DnsLookupTask || pluginTask instanceof HostProbePlugin || pluginTask instanceof HttpProbeTask) && cacheEntry.isValid() && PluginRegistry.handledKeys.containsKey(cacheEntry.type + cacheEntry.name + pluginTask.host)) {
            AgentLog.debug(JetSelf.ventrodorsal("", ""));
            return false;
        }
        return true;
    }
    
    /**
     * Maps the entry name to one of seven flags in two steps. A switch on name.hashCode() picks a
     * candidate, and an equals check confirms the exact string. The index n then selects the flag
     * to set. A name that matches nothing, or only shares a hash, leaves n at -1 and changes no
     * flag. The method is synchronized on the class, the same lock that runPlugins holds.
     */
    public static synchronized void recordTypeFlag(final CacheEntry cacheEntry) {
        int n = -1;
        // name must not be null, since hashCode is called on it directly.
        switch (cacheEntry.name.hashCode()) {
            default: {
                n = -1;
                break;
            }
            case 554628996: {
                // When the hash matches but the string differs, this break leaves n at -1, so the
                // second switch sets nothing.
                if (!cacheEntry.name.equals(JetSelf.ventrodorsal("", ""))) {
                    break;
                }
                n = 5;
                break;
            }
            case 556492261: {
                if (!cacheEntry.name.equals(JetSelf.ventrodorsal("", ""))) {
                    break;
                }
                n = 1;
                break;
            }
            case -1325812763: {
                if (!cacheEntry.name.equals(JetSelf.ventrodorsal("", ""))) {
                    break;
                }
                n = 6;
                break;
            }
            case 1019580602: {
                if (!cacheEntry.name.equals(JetSelf.ventrodorsal("", ""))) {
                    break;
                }
                n = 0;
                break;
            }
            case -1432646770: {
                if (!cacheEntry.name.equals(JetSelf.ventrodorsal("", ""))) {
                    break;
                }
                n = 2;
                break;
            }
            case 1019568386: {
                if (!cacheEntry.name.equals(JetSelf.ventrodorsal("", ""))) {
                    break;
                }
                n = 4;
                break;
            }
            case 1884004259: {
                if (!cacheEntry.name.equals(JetSelf.ventrodorsal("", ""))) {
                    break;
                }
                n = 3;
                break;
            }
        }
        // Each index sets exactly one flag, and index -1 falls to default and sets none.
        switch (n) {
            case 0: {
                PluginRegistry.hasStartFlag = true;
                break;
            }
            case 1: {
                PluginRegistry.hasNetworkFlag = true;
                break;
            }
            case 2: {
                PluginRegistry.hasHttpFlag = true;
                break;
            }
            case 3: {
                PluginRegistry.hasDbFlag = true;
                break;
            }
            case 4: {
                PluginRegistry.hasWebViewFlag = true;
                break;
            }
            case 5: {
                PluginRegistry.hasSocketFlag = true;
                break;
            }
            case 6: {
                PluginRegistry.hasDataFlag = true;
                break;
            }
            default: {
                break;
            }
        }
    }
    
    /**
     * Removes every throttle whose disabled flag is false, so only disabled throttles survive.
     * Those surviving keys are then skipped by applyTaskList's containsKey check, and they keep
     * blocking invalid entries in runPlugins.
     */
    public static void removeUnfinishedThrottles() {
        // Keys are collected in a first pass and removed in a second, so the map is not changed
        // while its key set is being walked.
        final ArrayList<String> list = new ArrayList<String>();
        for (final String s : PluginRegistry.throttleStates.keySet()) {
            if (!PluginRegistry.throttleStates.get(s).disabled) {
                list.add(s);
            }
        }
        for (final String s2 : list) {
            PluginRegistry.throttleStates.remove(s2);
        }
    }
    
    /**
     * For each cache entry named after this manager's config, builds the task chosen by the entry
     * type, then filters it. A task is dropped on a keyword mismatch. The whole pass stops if the
     * manager refuses the task. Invalid entries are throttled, and probe hosts already handled are
     * skipped. Tasks that survive are added to the manager, and their entries are marked in use.
     */
    public static synchronized void runPlugins(final PluginManager pluginManager) {
        for (final CacheEntry cacheEntry : ConfigCache.getInstance().getSortedEntries()) {
            // Only entries whose name equals the manager's config enum name are considered.
            if (!cacheEntry.name.equals(pluginManager.config.name())) {
                continue;
            }
            AgentLog.debug(JetSelf.ventrodorsal("", "") + cacheEntry.toString());
            PluginTask pluginTask = null;
            int n = -1;
            // Uses the same hash-then-equals pattern as recordTypeFlag. Twelve type strings map to
            // ten task classes, because indices 8 and 9 share PingPlugin and 10 and 11 share
            // TraceroutePlugin.
            switch (cacheEntry.type.hashCode()) {
                default: {
                    n = -1;
                    break;
                }
                case -1546464044: {
                    if (!cacheEntry.type.equals(JetSelf.ventrodorsal("", ""))) {
                        break;
                    }
                    n = 2;
                    break;
                }
                case -1483547405: {
                    if (!cacheEntry.type.equals(JetSelf.ventrodorsal("", ""))) {
                        break;
                    }
                    n = 1;
                    break;
                }
                case -744059407: {
                    if (!cacheEntry.type.equals(JetSelf.ventrodorsal("", ""))) {
                        break;
                    }
                    n = 6;
                    break;
                }
                case -9845937: {
                    if (!cacheEntry.type.equals(JetSelf.ventrodorsal("", ""))) {
                        break;
                    }
                    n = 7;
                    break;
                }
                case 76580: {
                    if (!cacheEntry.type.equals(JetSelf.ventrodorsal("", ""))) {
                        break;
                    }
                    n = 11;
                    break;
                }
                case 76683: {
                    if (!cacheEntry.type.equals(JetSelf.ventrodorsal("", ""))) {
                        break;
                    }
                    n = 9;
                    break;
                }
                case 99625: {
                    if (!cacheEntry.type.equals(JetSelf.ventrodorsal("", ""))) {
                        break;
                    }
                    n = 0;
                    break;
                }
                case 107332: {
                    if (!cacheEntry.type.equals(JetSelf.ventrodorsal("", ""))) {
                        break;
                    }
                    n = 10;
                    break;
                }
                case 108459: {
                    if (!cacheEntry.type.equals(JetSelf.ventrodorsal("", ""))) {
                        break;
                    }
                    n = 8;
                    break;
                }
                case 1149719823: {
                    if (!cacheEntry.type.equals(JetSelf.ventrodorsal("", ""))) {
                        break;
                    }
                    n = 4;
                    break;
                }
                case 1427818632: {
                    if (!cacheEntry.type.equals(JetSelf.ventrodorsal("", ""))) {
                        break;
                    }
                    n = 3;
                    break;
                }
                case 1438862785: {
                    if (!cacheEntry.type.equals(JetSelf.ventrodorsal("", ""))) {
                        break;
                    }
                    n = 5;
                    break;
                }
            }
            switch (n) {
                case 0: {
                    pluginTask = new DnsLookupTask(pluginManager, cacheEntry);
                    break;
                }
                case 1: {
                    pluginTask = new HostProbePlugin(pluginManager, cacheEntry);
                    break;
                }
                case 2: {
                    pluginTask = new TextPlugin(pluginManager, cacheEntry);
                    break;
                }
                case 3: {
                    pluginTask = new HttpProbeTask(pluginManager, cacheEntry);
                    break;
                }
                case 4: {
                    pluginTask = new TextPluginLite(pluginManager, cacheEntry);
                    break;
                }
                case 5: {
                    pluginTask = new ArrayPlugin(pluginManager, cacheEntry);
                    break;
                }
                case 6: {
                    pluginTask = new SamplePlugin(pluginManager, cacheEntry);
                    // Sampling is switched on as soon as a SamplePlugin is built, before the
                    // keyword and accept checks, so it stays on even if the task is then dropped.
                    AgentConfig.getInstance().setSamplingEnabled(true);
                    break;
                }
                case 7: {
                    pluginTask = new ReportHarvester(pluginManager, cacheEntry);
                    break;
                }
                case 8:
                case 9: {
                    pluginTask = new PingPlugin(pluginManager, cacheEntry);
                    break;
                }
                case 10:
                case 11: {
                    pluginTask = new TraceroutePlugin(pluginManager, cacheEntry);
                    break;
                }
                default: {
                    break;
                }
            }
            // An unrecognised type leaves pluginTask null, so the entry is skipped and not marked
            // in use.
            if (pluginTask != null) {
                AgentLog.debug(JetSelf.ventrodorsal("", "") + pluginTask.matchesKeyword() + JetSelf.ventrodorsal("", "") + cacheEntry.isInUse());
                if (!pluginTask.matchesKeyword()) {
                    // A keyword mismatch skips only this entry, and later entries are still tried.
                    continue;
                }
                if (!pluginTask.accepts(pluginManager)) {
                    AgentLog.debug(JetSelf.ventrodorsal("", ""));
                    // Returning here ends the whole pass, so entries after the refused one are not
                    // tried for this manager.
                    return;
                }
                // Throttling applies only to invalid entries. A non-zero sampleRate skips them
                // outright. With sampleRate 0, an entry that has a throttle runs only if the
                // throttle is not disabled and its interval has passed. An entry without a
                // throttle passes straight through.
                if (!cacheEntry.isValid()) {
                    if (AgentConfig.sampleRate != 0) {
                        continue;
                    }
                    AgentLog.debug(JetSelf.ventrodorsal("", "") + PluginRegistry.throttleStates.size());
                    if (PluginRegistry.throttleStates.containsKey(cacheEntry.key)) {
                        AgentLog.debug(JetSelf.ventrodorsal("", "") + PluginRegistry.throttleStates.size());
                        final PluginThrottle pluginThrottle = PluginRegistry.throttleStates.get(cacheEntry.key);
                        AgentLog.debug(JetSelf.ventrodorsal("", ""));
                        if (pluginThrottle.disabled) {
                            AgentLog.debug(JetSelf.ventrodorsal("", ""));
                            continue;
                        }
                        if (pluginThrottle.isWithinInterval(pluginTask)) {
                            AgentLog.debug(JetSelf.ventrodorsal("", ""));
                            continue;
                        }
                        // The time is stamped before the duplicate-host check below, so a task
                        // rejected there still uses up its interval.
                        pluginThrottle.lastTime = System.currentTimeMillis();
                    }
                }
                if (shouldRunPlugin(cacheEntry, pluginTask)) {
                    // An empty host is never recorded, so such tasks never count as duplicates.
                    if (!TextUtils.isEmpty(pluginTask.host)) {
                        PluginRegistry.handledKeys.put(cacheEntry.type + cacheEntry.name + pluginTask.host, Boolean.TRUE);
                    }
                    AgentLog.debug(JetSelf.ventrodorsal("", "") + pluginTask.getClass().getName());
                    // The entry's validity is passed along, so the manager knows whether the task
                    // came from a valid entry.
                    pluginManager.addPlugin(pluginTask, cacheEntry.isValid());
                }
                // The entry is marked in use whenever a task passes the keyword and accept checks,
                // even if shouldRunPlugin rejected it or the throttle check above did not apply.
                cacheEntry.setInUse(true);
            }
        }
    }
}
