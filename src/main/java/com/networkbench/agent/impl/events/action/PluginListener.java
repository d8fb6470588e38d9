/*
 * Handles PLUGIN-type records by reusing the shared ActionListener and HttpErrorListener. When
 * PluginRegistry.hasNetworkFlag is set and the event carries transaction info, it builds the
 * ActionData and HarvestScene. For URLs with the given prefix it passes them to an
 * HttpErrorSceneReport that is run through the registered plugins. In the other cases
 * reportPluginEvent feeds the transaction record to the action listener and any transaction info
 * to the error listener.
 */
package com.networkbench.agent.impl.events.action;

import com.networkbench.agent.impl.data.HarvestScene;
import com.networkbench.agent.impl.events.DataType;
import com.networkbench.agent.impl.events.EventRecord;
import com.networkbench.agent.impl.transaction.PluginEvent;
import com.networkbench.agent.impl.harvest.ActionData;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.plugin.dispatch.HttpErrorSceneReport;
import com.networkbench.agent.impl.plugin.dispatch.PluginManager;
import com.networkbench.agent.impl.plugin.dispatch.PluginRegistry;

import resemble.JetSelf;

public class PluginListener extends HarvestListener {
    private static final AgentLogger LOG = LoggerFactory.getLogger();

    private ActionListener actionListener;
    private HttpErrorListener httpErrorListener;

    public PluginListener(ActionListener actionListener, HttpErrorListener httpErrorListener) {
        super(DataType.PLUGIN);
        this.actionListener = actionListener;
        this.httpErrorListener = httpErrorListener;
    }

    @Override
    public void handleEvent(EventRecord event) {
        // The base-class handling runs first for every record routed here.
        super.handleEvent(event);

        if (event instanceof PluginEvent) {
            if (event == null) {
                return;
            }

            PluginEvent pluginEvent = (PluginEvent) event;
            if (PluginRegistry.hasNetworkFlag && pluginEvent.getTransactionInfo() != null) {
                LOG.info(JetSelf.ventrodorsal("", ""));
                // The ActionData is built before the prefix check; if the check fails it is
                // discarded, and reportPluginEvent builds a new one through handleEvent.
                ActionData actionData = actionListener.buildActionData(pluginEvent.getTransactionRecord());
                HarvestScene harvestScene = new HarvestScene(pluginEvent.getTransactionInfo());
                if (harvestScene.getUrl().startsWith(JetSelf.ventrodorsal("", ""))) {
                    PluginManager pm = new HttpErrorSceneReport(actionData, harvestScene);
                    // runPlugins is given the manager before startAll is called on it.
                    PluginRegistry.runPlugins(pm);
                    pm.startAll();
                } else {
                    reportPluginEvent(pluginEvent);
                }
            } else {
                reportPluginEvent(pluginEvent);
            }
        }
    }

    /**
     * Calls the listeners directly, without the dispatcher's type matching. The transaction record
     * always goes through ActionListener, and the error info goes through HttpErrorListener only
     * when present.
     */
    public void reportPluginEvent(PluginEvent pluginEvent) {
        LOG.info(JetSelf.ventrodorsal("", ""));
        actionListener.handleEvent(pluginEvent.getTransactionRecord());
        if (pluginEvent.getTransactionInfo() != null) {
            httpErrorListener.handleEvent(pluginEvent.getTransactionInfo());
        }
    }
}
