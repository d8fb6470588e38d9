package com.networkbench.agent.impl.instrumentation;

import android.text.TextUtils;

import com.networkbench.agent.impl.harvest.RequestMethodType;
import com.networkbench.agent.impl.util.AgentConfig;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.SSLException;

/** Fills a traced request's state from what OkHttp hands over: failure, method, parameters and headers. */
public class NBSTransactionStateUtil {
    public static final int ERROR_UNKNOWN_HOST = 901;
    public static final int ERROR_CONNECT = 902;
    public static final int ERROR_TIMEOUT = 903;
    public static final int ERROR_SSL = 908;

    // A failure the agent knows gets its code; any other gets -1, which the caller settles.
    public static void setErrorCodeFromException(NBSTransactionState state, IOException e) {
        int code = -1;
        if (e instanceof UnknownHostException) {
            code = ERROR_UNKNOWN_HOST;
        } else if (e instanceof SocketTimeoutException) {
            code = ERROR_TIMEOUT;
        } else if (e instanceof ConnectException) {
            code = ERROR_CONNECT;
        } else if (e instanceof SSLException) {
            code = ERROR_SSL;
        }
        state.setErrorCode(code, e.toString());
    }

    public static void setRequestMethod(NBSTransactionState state, String method) {
        try {
            state.setRequestMethod(RequestMethodType.valueOf(method.toUpperCase()));
        } catch (RuntimeException e) {
            state.setRequestMethod(RequestMethodType.GET);
        }
    }

    // With a query parameter set to report, only that parameter of the url is kept.
    public static void processParamsFilter(NBSTransactionState state, String params) {
        String kept = AgentConfig.getInstance().getQueryParam();
        if (TextUtils.isEmpty(kept) || TextUtils.isEmpty(params)) {
            return;
        }
        String filtered = "";
        for (String pair : params.split("&")) {
            if (pair.equals(kept) || pair.startsWith(kept + "=")) {
                filtered = pair;
            }
        }
        state.setUrlParams(filtered);
    }

    // Records the request headers the agent is set to report, at most apmsHeaderLimit of them.
    public static void processHeaderParam(String url, NBSNetworkProcessHeader header, NBSTransactionState state) {
        List<String> names = AgentConfig.getInstance().getApmsHeaders();
        if (!AgentConfig.getInstance().headerEnabled || names == null || TextUtils.isEmpty(url)) {
            return;
        }
        for (String name : names) {
            if (state.requestHeaderParam.size() >= AgentConfig.apmsHeaderLimit) {
                return;
            }
            String value = header.getFilterHeader(name);
            if (!TextUtils.isEmpty(value)) {
                state.requestHeaderParam.put(name, value);
            }
        }
    }
}
