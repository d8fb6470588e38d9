/*
 * Collects plugin tasks and starts them as one batch. A task can be refused when another task with
 * an equal digest is already queued. startAll calls complete() on each task, or calls
 * onAllFinished at once if there are none. Each later pluginFinished call advances a shared
 * counter and fires onAllFinished when the counter reaches the list size. It then reports finished
 * tasks through reportPending. The attributes map holds shared values that tasks read while
 * configuring themselves.
 */
package com.networkbench.agent.impl.plugin.dispatch;

import android.text.TextUtils;

import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.plugin.PluginConfig;
import com.networkbench.agent.impl.plugin.PluginTask;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.ReportUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import resemble.JetSelf;

public abstract class PluginManager {
    /**
     * A copy-on-write list lets startAll and reportPending iterate while other threads add or
     * remove tasks, without ConcurrentModificationException.
     */
    public List<PluginTask> plugins = new CopyOnWriteArrayList<PluginTask>();
    public static AgentLogger log = LoggerFactory.getLogger();
    public PluginConfig config;
    /**
     * Counts pluginFinished calls and is compared against the list size at the moment of each
     * call.
     */
    public AtomicInteger finishedCount;
    public Map<String, Object> attributes = new HashMap<String, Object>();

    public PluginManager(PluginConfig config) {
        this.config = config;
        finishedCount = new AtomicInteger(0);
    }

    private boolean isDuplicate(PluginTask task) {
        for (PluginTask plugin : plugins) {
            if (plugin.getDigest().equals(task.getDigest())) {
                AgentLog.e(JetSelf.ventrodorsal("", "") + task.toString());
                return true;
            }
        }
        return false;
    }

    public void addPlugin(PluginTask plugin, Boolean check) {
        if (null != plugin) {
            // Locking the list makes the duplicate check and the add one step, so two concurrent
            // calls cannot both add the same digest.
            synchronized (plugins) {
                // check is unboxed here, so it must not be null.
                if (check && isDuplicate(plugin))
                    return;
                plugins.add(plugin);
            }
        }
    }

    public void startAll() {
        AgentLog.e(JetSelf.ventrodorsal("", "") + plugins.size());
        // With no tasks, no pluginFinished call will ever arrive, so completion is signalled
        // directly.
        if (plugins.size() <= 0) {
            onAllFinished();
            return;
        }
        for (PluginTask plugin : plugins) {
            AgentLog.e(JetSelf.ventrodorsal("", "") + plugin.getClass().getSimpleName());
            plugin.complete();
        }
    }

    public abstract void onAllFinished();

    /**
     * Synchronized so two concurrent finishes cannot both report a task before its cancelled flag
     * is set. cancelled doubles as the "already handled" marker and is set even when reporting is
     * disabled, so such a task is never reported later.
     */
    public synchronized void reportPending() {
        Iterator<PluginTask> itr = plugins.iterator();
        while (itr.hasNext()) {
            // each finished plugin is handled only once
            PluginTask plugin = itr.next();
            if (plugin.finished && !plugin.cancelled && plugin.request.isValid()) {
                if (!AgentConfig.reportDisabled) {
                    ReportUtils.report(plugin);
                }
                plugin.cancelled = true;
            }
        }
    }

    public void removePlugin(PluginTask plugin) {
        if (null != plugin) {
            plugins.remove(plugin);
        }
    }

    public void putAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public void pluginFinished(String key) {
        // With 3 tasks, the third call makes the count 3 and fires onAllFinished; a fourth call
        // gives 4 and does not fire it again. onAllFinished runs before reportPending.
        if (finishedCount.incrementAndGet() == plugins.size())
            onAllFinished();
        reportPending();
        AgentLog.e(JetSelf.ventrodorsal("", "") + key);
        // A null or empty key skips the throttle lookup.
        if (TextUtils.isEmpty(key)) {
            return;
        } else {
            // Clears the disabled flag on the throttle entry registered for this key, if one
            // exists.
            PluginThrottle state = PluginRegistry.throttleStates.get(key);
            if (state != null) {
                state.disabled = false;
                AgentLog.e(JetSelf.ventrodorsal("", ""));
            }
        }
    }

    public List<PluginTask> getPlugins() {
        return plugins;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }
}
