/*
 * Records HTTP error transactions as HarvestScene entries and prunes them before a harvest.
 * handleEvent wraps each TransactionInfo routed for the HTTP_ERROR type in a HarvestScene and
 * hands it to Harvest. onHarvestFilter later removes scenes with filtered URLs, ignored statuses,
 * or status codes that NetworkUtils does not report.
 */
package com.networkbench.agent.impl.events.action;

import com.networkbench.agent.impl.data.HarvestScene;
import com.networkbench.agent.impl.data.HttpErrorStore;
import com.networkbench.agent.impl.events.DataType;
import com.networkbench.agent.impl.events.EventRecord;
import com.networkbench.agent.impl.transaction.TransactionInfo;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Collection;

import resemble.JetSelf;

public class HttpErrorListener extends HarvestListener {
    public HttpErrorListener() {
        super(DataType.HTTP_ERROR);
    }


    @Override
    public void handleEvent(EventRecord event) {
        // On the dispatch path only HTTP_ERROR records arrive here; PluginListener also calls this
        // directly with a TransactionInfo.
        TransactionInfo traceEvent = (TransactionInfo) event;
        HarvestScene s = new HarvestScene(traceEvent);

        Harvest.addHttpErrorForScene(s);
    }

    @Override
    public void onHarvestFilter() {
        HttpErrorStore httpErrors = Harvest.getInstance().getHarvestData().getHttpErrors();

        if (httpErrors != null) {
            // Removals are applied after the loop, so the scene list is not changed while it is
            // iterated. A scene that fails both checks is listed twice.
            Collection<HarvestScene> removeScene = new ArrayList<>();
            for (HarvestScene action : httpErrors.getScenes()) {
                if (NetworkUtils.isFilteredUrl(action.getUrl()) || NetworkUtils.isIgnoredStatus(action.getStatusCode(), action.getUrl())) {
                    removeScene.add(action);
                }

                if (!NetworkUtils.isReportableStatusCode(action.getStatusCode())) {
                    AgentLog.logScene(JetSelf.ventrodorsal("", "") + action.toString());
                    removeScene.add(action);
                }
            }

            for (HarvestScene action : removeScene) {
                httpErrors.remove(action);
            }

        }
    }
}
