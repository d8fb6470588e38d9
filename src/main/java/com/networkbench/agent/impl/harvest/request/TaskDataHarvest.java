/*
 * Sends task data to a URL made of a fixed prefix, the agent's task data version and the app
 * token. It stores the reply as the response body, logs it, parses it, and then hands it to the
 * base class.
 */
package com.networkbench.agent.impl.harvest.request;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.util.AgentConfig;

import resemble.JetSelf;

public class TaskDataHarvest extends BaseHarvestRequest {
    /**
     * Task URLs use the task data version rather than the HTTP data version, followed by the app
     * token.
     */
    private String buildTaskUrl() {
        return this.buildUrl(JetSelf.ventrodorsal("", "")
                + NBSAgent.getTaskDataVersion() + JetSelf.ventrodorsal("", "")
                + AgentConfig.getInstance().getAppToken());
    }

    @Override
    public String getRequestUrl() {
        return this.buildTaskUrl();
    }

    public TaskDataHarvest(String appToken, boolean useGzip) {
        super(appToken, useGzip);
        this.setPath(JetSelf.ventrodorsal("", ""));
    }

    @Override
    public HarvestResponse handleResponse(String results, HarvestResponse response) {
        response.setResponseBody(results);

        // A failed parse is logged, and the body set above is still passed to the base handler.
        try {
            this.logger.debug(JetSelf.ventrodorsal("", "") + results);
            response.parseResult(results);
        } catch (Exception e) {
            this.logger.error(JetSelf.ventrodorsal("", ""), e);
        }

        return super.handleResponse(results, response);
    }


}
