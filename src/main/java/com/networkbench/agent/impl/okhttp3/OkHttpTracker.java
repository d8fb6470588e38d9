/*
 * Feeds OkHttp request and response events into an NBSTransactionState and hands the state on for
 * reporting. onRequest splits the URL into base and parameters, records method and library type,
 * then runs parameter and header filtering. onResponse records CDN vendor, app data, body length,
 * status and content type, and finishResponse adds error data and queues the state in
 * ReportUtils.transactionStates. recordFailure handles an IOException by ending the state itself
 * and reporting it at once. Each of the three callbacks returns early while Harvest's network
 * switch is off.
 */
package com.networkbench.agent.impl.okhttp3;

import android.text.TextUtils;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HttpLibType;
import com.networkbench.agent.impl.instrumentation.NBSNetworkProcessHeader;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.instrumentation.NBSTransactionStateUtil;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.data.network.TransactionData;
import com.networkbench.agent.impl.transaction.PluginEvent;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.HostUtils;
import com.networkbench.agent.impl.util.NBSAndroidAgentImpl;
import com.networkbench.agent.impl.util.ReportUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import resemble.StringDecoder;

public class OkHttpTracker implements RequestTracker {

    private static final AgentLogger logger = LoggerFactory.getLogger();
    private volatile boolean enabled = true;

    /**
     * Runs only for status 400 and up. A 404 with message Not Found and no exception stores Not
     * Found, the headers and an empty third value. With an empty message, the exception text takes
     * the first place instead. Headers land in a TreeMap, sorted by name, with one value per name.
     */
    private static void recordErrorResponse(NBSTransactionState transactionState, Response httpResponse) {

        if (transactionState.getStatusCode() >= 400) {

            Map<String, Object> params = new TreeMap<String, Object>();

            Headers headers = httpResponse.headers();
            if (headers != null && headers.size() > 0) {

                for (String name : headers.names()) {

                    String value = headers.get(name);

                    if (value != null) {

                        params.put(name, value);
                    }
                }
            }

            String exceptionStr = "";
            if (transactionState.getException() != null)
                exceptionStr =transactionState.getException();

            if (TextUtils.isEmpty(httpResponse.message()))
                transactionState.setErrorDataInfo(exceptionStr, params, "");
            else
                transactionState.setErrorDataInfo(httpResponse.message(), params, exceptionStr);

        }
    }

    /**
     * App data is set only when it is non-empty and app data is enabled, so null or empty input is
     * harmless. Length and status are always written.
     */
    public static void applyResponseMeta(NBSTransactionState transactionState, String newAppData, int contentLength, int httpStatusCode) {

        if (newAppData != null && !"".equals(newAppData) && AgentConfig.getInstance().isAppDataEnabled())
            transactionState.setAppData(newAppData);

        transactionState.setBytesReceivedContent(contentLength);
        transactionState.setStatusCode(httpStatusCode);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Unlike onResponse, this path calls end() and reports directly. The isComplete check keeps a
     * finished state from being ended and reported twice, and a null end() result reports nothing.
     */
    @Override
    public void recordFailure(NBSTransactionState transactionState, IOException e) {

        if (!isNetworkEnabled()) return;

        logger.log(StringDecoder.decode("", ""));

        NBSTransactionStateUtil.setErrorCodeFromException(transactionState, e);
        if (!transactionState.isComplete()) {

            TransactionData transactionData = transactionState.end();
            if (transactionData == null) {
                return;
            }
            transactionData.setHttpLibType(HttpLibType.OkHttp);

            if (transactionState.isError()) {
                String exceptionStr = "";
                if (transactionState.getException() != null)
                    exceptionStr = transactionState.getException();

                logger.log(StringDecoder.decode("", "") + exceptionStr);
                transactionState.setErrorDataInfo(exceptionStr, new HashMap(), "");
            }
            ReportUtils.report(new PluginEvent(transactionState));
        }
    }

    @Override
    public boolean isNetworkEnabled() {
        return Harvest.isHttp_network_enabled();
    }

    @Override
    public void onRequest(Request request, NBSTransactionState transactionState) {

        if (!isNetworkEnabled()) return;

        String url = request.url().toString();
        // urlParam stays null when the URL has no separator. Otherwise the first occurrence splits
        // the URL: the text before it becomes the base URL, and the text from one character past
        // it becomes the parameters.
        String urlParam = null;
        // 剥离请求url里的参数
        if (url != null && url.contains(StringDecoder.decode("", ""))) {
            int index = url.indexOf(StringDecoder.decode("", ""));

            urlParam = url.substring(index + 1);
            url = url.substring(0, index);
        }

        //设置URI仅不包含参数部分
        transactionState.setUrl(url);
        //设置URI的参数部分
        transactionState.setUrlParams(urlParam);
        //设置所有get请求的请求参数 request.urlParams of get
        transactionState.setAllGetRequestParams(urlParam);

        NBSTransactionStateUtil.setRequestMethod(transactionState, request.method());
        transactionState.setCarrier("");
        transactionState.setHttpLibType(HttpLibType.OkHttp);

        // Header processing runs last because it reads back the URL and parameters stored above.
        if (url != null) {
            processRequestHeaders(transactionState, request);
        }
    }

    @Override
    public void onResponse(Response httpResponse, NBSTransactionState transactionState) {
        if (!isNetworkEnabled()) return;

        // A null response is only logged, leaving the state untouched.
        if (httpResponse == null) {
            logger.e(StringDecoder.decode("", ""));
            return;
        }

        // The CDN header name comes from the agent configuration, and a missing header is stored
        // as an empty vendor name.
        if (Harvest.isCdn_enabled()) {
            NBSAndroidAgentImpl impl = NBSAgent.getImpl();
            if (impl != null) {
                String type = impl.getConfiguration().getCdnHeaderName();

                logger.log(StringDecoder.decode("", "") + type);

                if (type != null && !type.isEmpty()) {
                    String cdnVendorName = httpResponse.header(type);
                    transactionState.setCdnVendorName(cdnVendorName != null ? cdnVendorName : "");
                    logger.log(StringDecoder.decode("", "") + cdnVendorName);
                }
            }
        }

        int statusCode = httpResponse.code();
        ResponseBody body = httpResponse.body();
        // A missing body counts as length 0, and the long length is narrowed to int for
        // applyResponseMeta.
        long lengthBody = body == null ? 0 : body.contentLength();
        applyResponseMeta(transactionState,
                AgentConfig.getInstance().isAppDataEnabled() ? httpResponse.header(StringDecoder.decode("", "")) : "",
                (int) lengthBody,
                statusCode);

        AgentLog.log(StringDecoder.decode("", ""));

        if (AgentConfig.getInstance().isAppDataEnabled()) {
            if (AgentConfig.getInstance().isAppDataNewEnabled())
                transactionState.setAppDataNew(httpResponse.header(StringDecoder.decode("", "")));
        }

        // Content type is set before finishResponse marks the state ended and queues it.
        setContentTypeFrom(transactionState, httpResponse);
        finishResponse(transactionState, httpResponse);
    }

    /**
     * Errors reading or parsing the content-type header are only logged, so finishResponse still
     * runs.
     */
    private static void setContentTypeFrom(NBSTransactionState transactionState, Response httpResponse) {
        try {
            transactionState.setContentType(HostUtils.getContentType((httpResponse.header(StringDecoder.decode("", "")))));
        } catch (Exception e) {
            logger.d(StringDecoder.decode("", ""));
        }

    }

    /**
     * Error data is attached before setEndState. A 504 whose error message starts with the decoded
     * prefix is only logged and not queued. Any other state goes onto
     * ReportUtils.transactionStates, which TrackingSource.read removes it from on its first read.
     */
    private static void finishResponse(NBSTransactionState transactionState, Response httpResponse) {
        recordErrorResponse(transactionState, httpResponse);

        transactionState.setEndState();

        if (transactionState.getStatusCode() == 504 && transactionState.getErrorData().message.startsWith(StringDecoder.decode("", ""))) {
            logger.log(StringDecoder.decode("", "") + transactionState.getErrorData().message);
        } else {
            ReportUtils.transactionStates.add(transactionState);

            AgentLog.v(StringDecoder.decode("", "") + transactionState.toString());
        }
    }

    /**
     * Parameters are filtered first. Header filtering then fetches each header it needs from the
     * original request through the callback, and a null name gets an empty value.
     */
    private static void processRequestHeaders(final NBSTransactionState transactionState, final Request original) {

        NBSTransactionStateUtil.processParamsFilter(transactionState, transactionState.getUrlParams());

        NBSTransactionStateUtil.processHeaderParam(transactionState.getUrl(), new NBSNetworkProcessHeader() {

            @Override
            public String getFilterHeader(String name) {
                String value = "";
                if (original != null && name != null) {
                    value = original.header(name);
                }
                return value;
            }

        }, transactionState);
    }


}
