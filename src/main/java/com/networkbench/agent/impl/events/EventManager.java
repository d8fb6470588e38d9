/*
 * Static entry point for instrumented events. start registers three collectors as sources and
 * three listeners with the shared dispatcher hub, and also registers the listeners with Harvest;
 * stop removes them from hub. HTTP records go into the HTTP collector and trigger an immediate
 * flush while enabled. Plugin events go into the session collector and wait for the next flush.
 * The plugin listener is built on the same action listener and error listener instances, so both
 * paths feed the same listener objects.
 */
package com.networkbench.agent.impl.events;

import com.networkbench.agent.impl.events.action.ActionListener;
import com.networkbench.agent.impl.events.action.HttpErrorListener;
import com.networkbench.agent.impl.events.action.PluginListener;
import com.networkbench.agent.impl.events.collector.HttpCollector;
import com.networkbench.agent.impl.events.collector.SessionCollector;
import com.networkbench.agent.impl.events.collector.TransactionCollector;
import com.networkbench.agent.impl.transaction.PluginEvent;
import com.networkbench.agent.impl.transaction.TransactionRecord;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.util.NetworkUtils;
import com.networkbench.agent.impl.util.ReportUtils;

import resemble.JetSelf;

/**
 * 插桩事件统一入口
 */
public class EventManager {
    private static final AgentLogger LOG = LoggerFactory.getLogger();

    /**
     * One dispatcher for the whole process; start fills it with sources and listeners.
     */
    public static final EventDispatcher hub = new EventDispatcher();

    // 事件收集
    private static final TransactionCollector transactionCollector = new TransactionCollector();
    private static final HttpCollector httpCollector = new HttpCollector();
    private static final HttpErrorListener httpErrorListener = new HttpErrorListener();
    private static final ActionListener actionListener = new ActionListener();
    private static final SessionCollector sessionCollector = new SessionCollector();

    private static final PluginListener pluginListener = new PluginListener(actionListener, httpErrorListener);

    /**
     * Starts true; setEnabled controls whether recordHttpEvent flushes the hub immediately.
     */
    private static boolean enabled = true;

    /**
     * Calling start twice is tolerated by the hub, which ignores a repeated source and only warns
     * about a repeated listener.
     */
    public static void start() {
        LOG.info(JetSelf.ventrodorsal("", ""));

        ReportUtils.onStart();

        hub.addSource(transactionCollector);
        hub.addSource(httpCollector);
        hub.addListener(httpErrorListener);
        hub.addListener(actionListener);
        hub.addSource(sessionCollector);
        hub.addListener(pluginListener);

        Harvest.addHarvestListener(actionListener);
        Harvest.addHarvestListener(httpErrorListener);
        Harvest.addHarvestListener(pluginListener);
    }

    /**
     * Only the hub registrations are removed; the Harvest listener registrations made in start
     * stay in place.
     */
    public static void stop() {
        ReportUtils.onStop();

        LOG.info(JetSelf.ventrodorsal("", ""));

        hub.removeSource(transactionCollector);
        hub.removeSource(httpCollector);
        hub.removeListener(httpErrorListener);
        hub.removeListener(actionListener);
        hub.removeSource(sessionCollector);
        hub.removeListener(pluginListener);
    }

    /**
     * When disabled, the hub is not flushed here; a later explicit flush call dispatches whatever
     * the collectors then return.
     */
    private static void flushIfEnabled() {
        if (enabled) {
            flush();
        }
    }

    /**
     * 记录http请求的事件
     */
    public static void recordHttpEvent(TransactionRecord rec) {
        // A null record, or one whose URL NetworkUtils marks invalid, is dropped with only a debug
        // log.
        if (rec == null || NetworkUtils.isInvalidUrl(rec.getUrl())) {
            LOG.debug(JetSelf.ventrodorsal("", ""));
            return;
        }
        httpCollector.collect(rec);
        flushIfEnabled();
    }

    /**
     * 记录自定义事件
     */
    public static void recordPluginEvent(PluginEvent traceEvent) {
        if (traceEvent == null) {
            LOG.debug(JetSelf.ventrodorsal("", ""));
            return;
        }

        // Discarded events are dropped silently. Other events are queued in sessionCollector
        // without a flush, so they reach PluginListener on the next flush from any path.
        if (traceEvent.isDiscarded()) {
            return;
        }

        sessionCollector.collect(traceEvent);
    }

    public static void setEnabled(boolean enabled) {
        EventManager.enabled = enabled;
    }
    public static void flush() {
        hub.flush();
    }
}
