package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.data.HttpErrorStore;
import com.networkbench.agent.impl.data.c.HarvestBatch;

/** The data collected for the next upload: traced requests, failed requests and plugin results. */
public class HarvestData {
    private final ActionDatas actionDatas = new ActionDatas();
    private final HttpErrorStore httpErrors = new HttpErrorStore();
    private final HarvestBatch pluginData = new HarvestBatch();

    public ActionDatas getActionDatas() {
        return actionDatas;
    }

    public HttpErrorStore getHttpErrors() {
        return httpErrors;
    }

    public HarvestBatch getPluginData() {
        return pluginData;
    }
}
