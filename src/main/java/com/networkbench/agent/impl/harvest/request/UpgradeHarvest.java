/*
 * Asks the server whether a newer agent version exists and reports it in the log. handleResponse
 * stores the reply as the result message, then stripPrefix walks its JSON. It checks a result
 * code, then a nested object whose type must match, then a version that is logged only when
 * HostUtils allows it against the running version. The check never changes the response, which
 * then goes to the base handler.
 */
package com.networkbench.agent.impl.harvest.request;

import android.text.TextUtils;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.HostUtils;

import org.json.JSONObject;

import resemble.JetSelf;

public class UpgradeHarvest extends BaseHarvestRequest {
    public UpgradeHarvest(String appToken, boolean useGzip) {
        super(appToken, useGzip);
        this.setPath(JetSelf.ventrodorsal("", ""));
    }

    private void stripPrefix(String s) {
        // getString and getJSONObject throw on a missing key, so any absent field ends the check
        // silently without logging.
        try {
            JSONObject jsonObject = new JSONObject(s);
            String resultCode = jsonObject.getString(JetSelf.ventrodorsal("", ""));
            // Both the result code and the upgrade type are compared case-insensitively.
            if (JetSelf.ventrodorsal("", "").equalsIgnoreCase(resultCode)) {
                JSONObject versionUpgradeJson = jsonObject.getJSONObject(JetSelf.ventrodorsal("", ""));
                String upgradeType = versionUpgradeJson.getString(JetSelf.ventrodorsal("", ""));
                if (JetSelf.ventrodorsal("", "").equalsIgnoreCase(upgradeType)) {
                    String upgradeVersion = versionUpgradeJson.getString(JetSelf.ventrodorsal("", ""));
                    // An empty version is skipped before the version check is asked.
                    if (!TextUtils.isEmpty(upgradeVersion) && HostUtils.isVersionAllowed(upgradeVersion, NBSAgent.getVersion())) {
                        this.logger.info(JetSelf.ventrodorsal("",
                                "") + upgradeVersion
                                + JetSelf.ventrodorsal("",
                                "")
                                + versionUpgradeJson.getString(JetSelf.ventrodorsal("", "")));
                    }
                }
            }
        } catch (Exception e) {
            // malformed or unexpected response: ignored
        }

    }

    @Override
    public String getRequestUrl() {
        // Unlike the other requests, this URL is assembled directly and does not go through
        // buildUrl.
        return JetSelf.ventrodorsal("", "") + AgentConfig.getInstance().agentVersion
                + JetSelf.ventrodorsal("", "");
    }

    @Override
    public HarvestResponse handleResponse(String results, HarvestResponse response) {
        response.setResultMessage(results);
        this.stripPrefix(results);
        return super.handleResponse(results, response);
    }

}
