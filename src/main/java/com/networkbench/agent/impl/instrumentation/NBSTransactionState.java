/*
 * Collects a traced HTTP request's url, parameters, addresses, headers, sizes, status and failure
 * as instrumentation fills them in, then end() turns it into a TransactionData exactly once.
 * startTime is fixed when the object is built; endTime is either set explicitly or stamped on the
 * first end(). isError combines the agent's own error code with the status check in NetworkUtils.
 * The header maps are public and are filled directly by NBSTransactionStateUtil, which caps the
 * request headers at apmsHeaderLimit.
 */
package com.networkbench.agent.impl.instrumentation;

import com.networkbench.agent.impl.data.network.TransactionData;
import com.networkbench.agent.impl.harvest.HttpLibType;
import com.networkbench.agent.impl.harvest.RequestMethodType;
import com.networkbench.agent.impl.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/** The state of one traced HTTP request, from its start to its end. */
public class NBSTransactionState {
    /** The failure of a request: its message, the request's parameters and the exception text. */
    public static class ErrorData {
        /**
         * Starts as "" and setErrorDataInfo keeps it non-null by turning a null message into "".
         */
        public String message = "";
        /**
         * Replaced as given by setErrorDataInfo, so it can become null there.
         */
        public Map<String, Object> params = new HashMap<String, Object>();
        public String exception = "";
    }

    /**
     * Filled directly by NBSTransactionStateUtil.processHeaderParam with the configured header
     * names that had a value.
     */
    public HashMap<String, String> requestHeaderParam = new HashMap<String, String>();
    public HashMap<String, String> responseHeaderParam = new HashMap<String, String>();
    /**
     * Final and handed out by getApmsList, so callers fill this map themselves.
     */
    private final Map<String, String> apmsList = new HashMap<String, String>();
    private final ErrorData errorData = new ErrorData();
    private TransactionData transactionData;
    /**
     * Taken when the object is built, so the state must be created at the start of the request for
     * the timing to be right.
     */
    private final long startTime = System.currentTimeMillis();
    /**
     * Stays 0 until setEndTime or setEndState; setEndState treats 0 as not yet set.
     */
    private long endTime;
    private boolean complete;
    private String url = "";
    private String urlParams = "";
    private String allGetRequestParams = "";
    private String ipAddress = "";
    private String carrier = "";
    private String contentType = "";
    private String appData = "";
    private String appDataNew = "";
    private String cdnVendorName = "";
    private String uuid = "";
    private String requestHeaderIdValue = "";
    /**
     * Null until setErrorCode is called.
     */
    private String exception;
    private int statusCode;
    /**
     * 0 means no failure was recorded; it is set together with the exception text.
     */
    private int errorCode;
    /**
     * Starts at -1 and changes only through setDnsElapse.
     */
    private int dnsElapse = -1;
    private int bytesReceivedContent;
    private long bytesSent;
    private long bytesReceived;
    private boolean okhttp3;
    /**
     * Defaults to URLConnection and GET until the instrumentation sets others.
     */
    private HttpLibType httpLibType = HttpLibType.URLConnection;
    private RequestMethodType requestMethod = RequestMethodType.GET;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        // A null url is stored as "", so getUrl never returns null.
        this.url = url == null ? "" : url;
    }

    public String getUrlParams() {
        return urlParams;
    }

    public void setUrlParams(String urlParams) {
        // Unlike setUrl, stores null as given.
        this.urlParams = urlParams;
    }

    public void setAllGetRequestParams(String params) {
        this.allGetRequestParams = params;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setAppData(String appData) {
        this.appData = appData;
    }

    public String getAppData() {
        return appData;
    }

    public void setAppDataNew(String appDataNew) {
        this.appDataNew = appDataNew;
    }

    public String getAppDataNew() {
        return appDataNew;
    }

    public void setCdnVendorName(String cdnVendorName) {
        this.cdnVendorName = cdnVendorName;
    }

    public String getCdnVendorName() {
        return cdnVendorName;
    }

    public void setUUid(String uuid) {
        this.uuid = uuid;
    }

    public String getUUid() {
        return uuid;
    }

    public void setRequestHeaderIdValue(String value) {
        this.requestHeaderIdValue = value;
    }

    public Map<String, String> getApmsList() {
        return apmsList;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode, String exception) {
        this.errorCode = errorCode;
        this.exception = exception;
    }

    public String getException() {
        return exception;
    }

    // A request failed when it got an error status or no answer at all.
    public boolean isError() {
        // A failure code wins on its own; for example error code 903 with status 0 is an error,
        // while with error code 0 the answer depends only on NetworkUtils.isErrorStatusCode.
        return errorCode != 0 || NetworkUtils.isErrorStatusCode(statusCode);
    }

    public ErrorData getErrorData() {
        return errorData;
    }

    public void setErrorDataInfo(String message, Map<String, Object> params, String exception) {
        errorData.message = message == null ? "" : message;
        errorData.params = params;
        errorData.exception = exception == null ? "" : exception;
    }

    public int getDnsElapse() {
        return dnsElapse;
    }

    public void setDnsElapse(int dnsElapse) {
        this.dnsElapse = dnsElapse;
    }

    public void setBytesSent(long bytesSent) {
        this.bytesSent = bytesSent;
    }

    public long getBytesSent() {
        return bytesSent;
    }

    public void setBytesReceived(long bytesReceived) {
        this.bytesReceived = bytesReceived;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public void setBytesReceivedContent(int length) {
        this.bytesReceivedContent = length;
    }

    public void setokhttp3(boolean okhttp3) {
        this.okhttp3 = okhttp3;
    }

    public boolean isOkhttp3() {
        return okhttp3;
    }

    public void setHttpLibType(HttpLibType httpLibType) {
        this.httpLibType = httpLibType;
    }

    public HttpLibType getHttpLibType() {
        return httpLibType;
    }

    public void setRequestMethod(RequestMethodType requestMethod) {
        this.requestMethod = requestMethod;
    }

    public RequestMethodType getRequestMethod() {
        return requestMethod;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setEndState() {
        // An end time set earlier through setEndTime is kept; only the unset value 0 is replaced
        // by now.
        if (endTime == 0) {
            endTime = System.currentTimeMillis();
        }
    }

    // Ends the request once; later calls give the same data.
    public TransactionData end() {
        // The flag makes the TransactionData be built on the first call only, and setEndState runs
        // first so that data sees an end time.
        if (!complete) {
            complete = true;
            setEndState();
            transactionData = new TransactionData(this);
        }
        return transactionData;
    }

    /**
     * Null until end() has been called.
     */
    public TransactionData getTransactionData() {
        return transactionData;
    }
}
