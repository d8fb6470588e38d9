/*
 * Copies a finished request's values from its NBSTransactionState once, at construction, and the
 * state is not read again afterwards. The host is parsed from the URL and the network type is read
 * at that moment, so it describes the network when the record is built. Many getters are aliases
 * for one field: three return the request id, two the start time, two the end time, two the status
 * code and two the error code. The status and error codes, library type, action name, extra JSON
 * and header maps can still be changed after construction.
 */
package com.networkbench.agent.impl.data.network;

import com.networkbench.agent.impl.harvest.HttpLibType;
import com.networkbench.agent.impl.harvest.RequestMethodType;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.util.NetUtil;
import com.networkbench.agent.impl.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/** The finished record of one traced HTTP request, taken from its state when the request ends. */
public class TransactionData {
    /**
     * The field takes the state's own header map object, not a copy, so a change made on either
     * side shows on the other.
     */
    public HashMap<String, String> requestHeaders;
    public HashMap<String, String> responseHeaders;
    /**
     * Null until a caller sets it; getExtraData returns it as is.
     */
    public String extraJson;
    private final String url;
    private final String urlParams;
    private final String host;
    private final String hostAddress;
    private final String networkType;
    private final String contentType;
    private final String appData;
    private final String appDataNew;
    private final String cdnVendorName;
    private final String requestId;
    private final String exception;
    private final long startTime;
    private final long endTime;
    private final long bytesSent;
    private final long bytesReceived;
    private final int dnsTime;
    /**
     * Not final, unlike most fields, so setErrorCode can replace the value copied from the state.
     */
    private int errorCode;
    private final boolean okhttp3;
    private int statusCode;
    private HttpLibType httpLibType;
    private final RequestMethodType requestMethod;
    private String actionName;

    public TransactionData(NBSTransactionState state) {
        url = state.getUrl();
        urlParams = state.getUrlParams();
        // The host comes from parsing the URL, not from the state.
        host = NetUtil.getHost(url);
        hostAddress = state.getIpAddress();
        // Read when the record is built, not when the request started.
        networkType = NetworkUtils.getNetworkState();
        contentType = state.getContentType();
        appData = state.getAppData();
        appDataNew = state.getAppDataNew();
        cdnVendorName = state.getCdnVendorName();
        requestId = state.getUUid();
        exception = state.getException();
        startTime = state.getStartTime();
        endTime = state.getEndTime();
        bytesSent = state.getBytesSent();
        bytesReceived = state.getBytesReceived();
        dnsTime = state.getDnsElapse();
        errorCode = state.getErrorCode();
        okhttp3 = state.isOkhttp3();
        statusCode = state.getStatusCode();
        httpLibType = state.getHttpLibType();
        requestMethod = state.getRequestMethod();
        requestHeaders = state.requestHeaderParam;
        responseHeaders = state.responseHeaderParam;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlParams() {
        return urlParams;
    }

    public String getHost() {
        return host;
    }

    public String getHostAddress() {
        return hostAddress;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getAppData() {
        return appData;
    }

    public String getAppDataNew() {
        return appDataNew;
    }

    public String getCdnVendorName() {
        return cdnVendorName;
    }

    /**
     * Returns the same id as getRequestId and getTraceId.
     */
    public String getSuuid() {
        return requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * The response message is the state's exception text.
     */
    public String getResponseMessage() {
        return exception;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getRequestTimestamp() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getResponseTimestamp() {
        return endTime;
    }

    // Time from the request's start to its end; a request that never ended lasted nothing.
    public int getDuration() {
        // For example, start 1000 and end 1350 give 350; end 0 with start 1000 gives 0.
        return endTime < startTime ? 0 : (int) (endTime - startTime);
    }

    public int getTotalTime() {
        return getDuration();
    }

    public long getBytesSent() {
        return bytesSent;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public int getDnsTime() {
        return dnsTime;
    }

    // Connect, TLS, first packet and read/write times come from the socket hooks, not from the request.
    public int getConnectTime() {
        return 0;
    }

    public int getSslTime() {
        return 0;
    }

    public int getFirstPacketTime() {
        return 0;
    }

    public int getReadWriteTime() {
        // Duration minus DNS time, both floored at zero: a duration of 350 with DNS 50 gives 300,
        // DNS -1 counts as 0 and gives 350, and DNS 500 gives 0.
        return Math.max(0, getDuration() - Math.max(0, dnsTime));
    }

    public int getRemainPkTime() {
        return 0;
    }

    public int getTimeToQueueTime() {
        return 0;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getResponseCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * The connection status is the error code.
     */
    public int getConnectionStatus() {
        return errorCode;
    }

    public boolean isOkhttp3() {
        return okhttp3;
    }

    /**
     * These three flags are always false for this record.
     */
    public boolean isOk2DnsFromThread() {
        return false;
    }

    public boolean isSkipCorrection() {
        return false;
    }

    public boolean isStackTraceDisabled() {
        return false;
    }

    public HttpLibType getHttpLibType() {
        return httpLibType;
    }

    public void setHttpLibType(HttpLibType httpLibType) {
        this.httpLibType = httpLibType;
    }

    public RequestMethodType getRequestMethod() {
        return requestMethod;
    }

    /**
     * Returns the name given to setActionName, or null until then.
     */
    public String getActivityName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getTraceId() {
        return requestId;
    }

    /**
     * The address string is the single IP copied from the state.
     */
    public String getAddressAllStr() {
        return hostAddress;
    }

    /**
     * The session id and referrer are always ""; the extra map, custom attribute and response body
     * are always null.
     */
    public String getSessionId() {
        return "";
    }

    public String getReferrer() {
        return "";
    }

    public Map getExtraMap() {
        return null;
    }

    public String getExtraData() {
        return extraJson;
    }

    public String getCustomAttribute() {
        return null;
    }

    public String getResponseBody() {
        return null;
    }

    @Override
    public String toString() {
        // For example, a 200 response with error code 0 that took 350 ms prints as the URL
        // followed by "200 0 350".
        return url + " " + statusCode + " " + errorCode + " " + getDuration();
    }
}
