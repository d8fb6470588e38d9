/*
 * Holds one instance of each store of pending upload data, created with the object and never
 * replaced, so every caller that uses the getters shares the same stores. The page and span queues
 * are reached statically, through the HarvestData that Harvest holds at call time, instead of
 * through a given instance. blockInfos is a public copy-on-write list, so an iteration works on a
 * snapshot while other threads add reports.
 */
package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.anr.AnrReport;
import com.networkbench.agent.impl.data.HttpErrorStore;
import com.networkbench.agent.impl.data.action.ActionQueue;
import com.networkbench.agent.impl.data.c.HarvestBatch;
import com.networkbench.agent.impl.data.pages.PageQueue;
import com.networkbench.agent.impl.session.EventQueue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The data collected for the next upload: traced requests, failed requests, plugin results, user actions, timed pages,
 * session events, ANR reports and network measures.
 */
public class HarvestData {
    private final ActionDatas actionDatas = new ActionDatas();
    private final HttpErrorStore httpErrors = new HttpErrorStore();
    private final HarvestBatch pluginData = new HarvestBatch();
    private final ActionQueue nbsEventActions = new ActionQueue();
    private final NetworkPerfMetrics networkPerfMetrics = new NetworkPerfMetrics();
    private final PageQueue pageDatas = new PageQueue();
    private final EventQueue spanDatas = new EventQueue();
    /**
     * Public and final: callers add to the list directly, but cannot replace it.
     */
    public final List<AnrReport> blockInfos = new CopyOnWriteArrayList<AnrReport>();

    public ActionDatas getActionDatas() {
        return actionDatas;
    }

    public HttpErrorStore getHttpErrors() {
        return httpErrors;
    }

    public HarvestBatch getPluginData() {
        return pluginData;
    }

    public ActionQueue getNbsEventActions() {
        return nbsEventActions;
    }

    public NetworkPerfMetrics getNetworkPerfMetrics() {
        return networkPerfMetrics;
    }

    /**
     * Static: it reads the queue of whichever HarvestData Harvest.getInstance() returns, not of
     * this object.
     */
    public static PageQueue getPageDatas() {
        return Harvest.getInstance().getHarvestData().pageDatas;
    }

    public static EventQueue getSpanDatas() {
        return Harvest.getInstance().getHarvestData().spanDatas;
    }
}
