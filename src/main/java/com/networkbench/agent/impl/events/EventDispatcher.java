/*
 * Pulls pending records from the registered EventSource objects and hands each one to every
 * registered HarvestListener whose type equals the record's type. flush drives the path:
 * collectRecords gathers records from the sources in registration order, then dispatch pairs them
 * with the listeners. Listener registration, removal and dispatch all lock on the listeners
 * collection, so listeners cannot change during a dispatch pass.
 */
package com.networkbench.agent.impl.events;

import com.networkbench.agent.impl.events.action.HarvestListener;
import com.networkbench.agent.impl.events.collector.EventSource;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import resemble.JetSelf;

/**
 * 事件分发器
 */
public class EventDispatcher {

    private static final AgentLogger LOG = LoggerFactory.getLogger();

    public final Collection<EventSource> sources = new ArrayList<EventSource>();
    public final Collection<HarvestListener> listeners = new ArrayList<HarvestListener>();

    /**
     * A repeated source is ignored, so a source added twice is still polled once per flush.
     */
    public void addSource(EventSource source) {
        if (sources.contains(source)) return;
        sources.add(source);
    }

    public void removeSource(EventSource source) {
        if (!sources.contains(source)) return;
        sources.remove(source);
    }

    /**
     * 添加监听器
     */
    public void addListener(HarvestListener listener) {
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                LOG.warn(JetSelf.ventrodorsal("", "") + listener + JetSelf.ventrodorsal("", ""));
                return;
            }
            listeners.add(listener);
        }
    }

    /**
     * 移除监听器
     */
    public void removeListener(HarvestListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                LOG.warn(JetSelf.ventrodorsal("", "") + listener + JetSelf.ventrodorsal("", ""));
                return;
            }
            listeners.remove(listener);
        }
    }

    /**
     * Sources that return an empty collection add nothing; any exception from getRecords
     * propagates to flush, which catches it.
     */
    private List<EventRecord> collectRecords() {
        List<EventRecord> records = new ArrayList<EventRecord>();
        for (EventSource s : sources) {
            Collection<EventRecord> srcRecords = s.getRecords();
            if (srcRecords.size() > 0) {
                records.addAll(srcRecords);
            }
        }
        return records;
    }

    /**
     * 处理事件
     */
    public void flush() {
        // Any Throwable from a source or listener is logged and swallowed, so calling flush never
        // throws to its caller.
        try {
            LOG.verbose(JetSelf.ventrodorsal("", ""));
            dispatch(collectRecords());
        } catch (Throwable throwable) {
            LOG.error(JetSelf.ventrodorsal("", ""), throwable);
        }
    }

    /**
     * 分发事件
     */
    private void dispatch(List<EventRecord> records) {
        // An empty batch returns before taking the listener lock.
        if (records.size() <= 0)
            return;

        synchronized (listeners) {
            for (HarvestListener listener : listeners) {
                // Every listener is tested against every record. With two listeners and three
                // records there are six type comparisons, and a record whose type matches no
                // listener is dropped.
                for (EventRecord record : new ArrayList<EventRecord>(records)) {
                    if (listener.getType() == record.getType()) {
                        listener.handleEvent(record);
                    }
                }
            }
        }
    }
}
