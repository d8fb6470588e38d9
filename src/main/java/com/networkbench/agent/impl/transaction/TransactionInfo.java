/*
 * Builds one TRANSACTION_INFO event from the TransactionData of an NBSTransactionState when it is
 * constructed. The constructor copies the URL, status, method, content type, response message,
 * network and host details, headers, referrer, extras and activity name. It stamps the current
 * time and, unless stack traces are disabled for the transaction, records the current thread's
 * call stack. That stack is filtered by isFrameworkFrame and cut to NBSAgent.getStackTraceLimit().
 * After construction, setters can replace the host, URL, params, extras, status and stack trace,
 * and getters expose the fields. toString joins the fields with fixed labels and then applies a
 * regex replacement.
 */
package com.networkbench.agent.impl.transaction;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.data.network.TransactionData;
import com.networkbench.agent.impl.events.DataType;
import com.networkbench.agent.impl.events.EventData;
import com.networkbench.agent.impl.harvest.HttpLibType;
import com.networkbench.agent.impl.harvest.RequestMethodType;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

import resemble.JetSelf;

public class TransactionInfo extends EventData {
    private static AgentLogger logger = LoggerFactory.getLogger();
    private int statusCode;
    private String url;
    private String host;
    private String requestBody;
    private String activityName;
    public HashMap<String, String> requestHeaders;
    public HashMap<String, String> responseHeaders;

    private String stackTrace;
    private String networkType;
    private String contentType;
    private String responseMessage;
    private String traceId;

    private RequestMethodType requestMethod;
    /**
     * This default remains only when the constructor returns early for a null URL; otherwise it is
     * overwritten from the transaction data.
     */
    private HttpLibType httpLibType = HttpLibType.URLConnection;
    private String hostAddress;
    private int connectionStatus;

    private Map<String, Object> params;
    private Map extraMap;
    private String referrer;

    public TransactionInfo(NBSTransactionState state, String host, Map<String, Object> params, String traceId) {
        super(DataType.TRANSACTION_INFO);
        requestHeaders = new HashMap<String, String>();
        responseHeaders = new HashMap<String, String>();

        TransactionData transactionData = state.getTransactionData();
        String url = transactionData.getUrl();
        String content = transactionData.getUrlParams();

        // With a null URL, the object keeps empty header maps, a status of 0, no timestamp and
        // null for the remaining fields.
        if (url == null) return;
        this.url = url;
        int statusCode = transactionData.getStatusCode();
        // A status of 0 is stored as -1, and any other value is kept. For example, 200 stays 200.
        this.statusCode = statusCode == 0 ? -1 : statusCode;
        setTimestamp(System.currentTimeMillis());
        if (transactionData.isStackTraceDisabled()) {
            // Disabled traces are stored as an empty string rather than null.
            this.stackTrace = "";
        } else {
            this.stackTrace = captureStackTrace();
        }
        this.host = host;
        this.params = params;
        this.networkType = transactionData.getNetworkType();
        this.requestBody = content;
        this.traceId = traceId;
        this.requestMethod = transactionData.getRequestMethod();
        this.contentType = transactionData.getContentType();
        this.responseMessage = transactionData.getResponseMessage();
        this.httpLibType = transactionData.getHttpLibType();
        this.connectionStatus = transactionData.getConnectionStatus();
        this.hostAddress = transactionData.getHostAddress();
        // These assignments replace the empty maps created above with the transaction data's own
        // map objects, so both objects share them.
        this.requestHeaders = transactionData.requestHeaders;
        this.responseHeaders = transactionData.responseHeaders;
        this.referrer = transactionData.getReferrer();
        this.extraMap = transactionData.getExtraMap();
        this.activityName = transactionData.getActivityName();
    }

    // Current call stack without agent frames, limited to the configured number of lines
    private String captureStackTrace() {
        StringBuilder captureBuilder = new StringBuilder();
        // Frames are walked from the innermost call outward, and which of them are dropped depends
        // only on isFrameworkFrame.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        int outputLines = 0;
        for (int i = 0; i < stackTraceElements.length; i++) {
            StackTraceElement element = stackTraceElements[i];

            if (isFrameworkFrame(element))
                continue;

            captureBuilder.append(element.toString());
            // The test holds for every index in the loop, so each kept frame, including the last
            // one, ends with a newline.
            if (i <= stackTraceElements.length - 1) {
                captureBuilder.append("\n");
            }

            outputLines++;
            // Only kept frames count toward the limit. Example: with a limit of 3 and frames A
            // (skipped), B, C, D and E, the result is B, C and D. With a limit of 0 or less, one
            // frame is still kept, because the check runs after the append.
            if (outputLines >= NBSAgent.getStackTraceLimit()) {
                break;
            }
        }

        return captureBuilder.toString();
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map getExtraMap() {
        return extraMap;
    }

    public String getReferrer() {
        return referrer;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(JetSelf.ventrodorsal("", "")).append(url)
                .append(JetSelf.ventrodorsal("", "")).append(statusCode)
                .append(JetSelf.ventrodorsal("", "")).append(host)
                .append(JetSelf.ventrodorsal("", "")).append(stackTrace)
                .append(JetSelf.ventrodorsal("", "")).append(traceId)
                .append(JetSelf.ventrodorsal("", "")).append(requestBody)
                .append(JetSelf.ventrodorsal("", "")).append(networkType)
                .append(JetSelf.ventrodorsal("", "")).append(contentType)
                .append(JetSelf.ventrodorsal("", "")).append(connectionStatus)
                .append(JetSelf.ventrodorsal("", "")).append(requestMethod)
                .append(JetSelf.ventrodorsal("", "")).append(responseMessage)
                .append(JetSelf.ventrodorsal("", "")).append(connectionStatus);

        // String.replaceAll treats its first argument as a regular expression, not as literal
        // text.
        return builder.toString().replaceAll(JetSelf.ventrodorsal("", ""), JetSelf.ventrodorsal("", ""));
    }


    public void setExtraMap(Map extraMap) {
        this.extraMap = extraMap;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    /**
     * A frame is dropped if its class matches the first prefix alone, or if its class and method
     * match either of the two prefix pairs.
     */
    private boolean isFrameworkFrame(StackTraceElement element) {
        String className = element.getClassName();
        String methodName = element.getMethodName();

        if (className.startsWith(JetSelf.ventrodorsal("", ""))) {
            return true;
        }
        if (className.startsWith(JetSelf.ventrodorsal("", ""))
                && methodName.startsWith(JetSelf.ventrodorsal("", ""))) {
            return true;
        }
        if (className.startsWith(JetSelf.ventrodorsal("", ""))
                && methodName.startsWith(JetSelf.ventrodorsal("", ""))) {
            return true;
        }

        return false;
    }

    public void setStatusCodeValue(int statusCode) {
        this.statusCode = statusCode;
    }


    public String getHostAddress() {
        return hostAddress;
    }

    public int getConnectionStatusValue() {
        return connectionStatus;
    }

    public String getNetworkType() {
        return networkType;
    }

    public RequestMethodType getRequestMethod() {
        return requestMethod;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public HttpLibType getHttpLibType() {
        return httpLibType;
    }

    public String getUrlValue() {
        return url;
    }

    public int getStatusCodeValue() {
        return statusCode;
    }

    public String getHost() {
        return host;
    }

    public String getStackTraceValue() {
        return stackTrace;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getActivityName() {
        return activityName;
    }
}
