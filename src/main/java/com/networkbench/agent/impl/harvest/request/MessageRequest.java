/*
 * Builds its URL with MessageFormat. The built URL and the HTTP data version always fill the
 * pattern, and the agent's query parameter is added only when it is non-empty. Replies are parsed
 * into the response, and any parse error is ignored. FormattedRequest extends this class with a
 * different path.
 */
package com.networkbench.agent.impl.harvest.request;

import android.text.TextUtils;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.util.AgentConfig;

import java.text.MessageFormat;

import strings.StringDecoder;

public class MessageRequest extends BaseHarvestRequest {
    public MessageRequest(String baseUrl, boolean useHttps) {
        super(baseUrl, useHttps);
        this.setPath(StringDecoder.decode("", ""));
    }

    @Override
    public String getRequestUrl() {
        // TextUtils.isEmpty counts null and "" as empty, so either one selects the two-argument
        // format.
        return TextUtils.isEmpty(AgentConfig.getInstance().getQueryParam()) ?
                MessageFormat.format(StringDecoder.decode("", ""),
                        buildUrl(StringDecoder.decode("", "")), NBSAgent.getHttpDataVersion())
                : MessageFormat.format(StringDecoder.decode("", ""),
                buildUrl(StringDecoder.decode("", "")), NBSAgent.getHttpDataVersion(), AgentConfig.getInstance().getQueryParam());
    }


    @Override
    public HarvestResponse handleResponse(String rawResponse, HarvestResponse response) {
        try {
            response.parseResult(rawResponse);
        } catch (Throwable e) {
        }

        return super.handleResponse(rawResponse, response);
    }

}
