/*
 * Holds what one collector request produced: the HTTP status, the raw reply body, the collector's
 * status and error, and any configuration the request attaches. parseResult stores the body and
 * reads the JSON envelope; isOK combines the HTTP status, the collector status and the error code.
 * The error code lives in a mutable Code holder, so a holder obtained from getErrorCode shows
 * later updates.
 */
package com.networkbench.agent.impl.harvest;

import org.json.JSONObject;

/** The collector's answer to one request: HTTP status, body, result status, error code and any configuration. */
public class HarvestResponse {
    /** The error the collector gave; 0 when there is none. */
    public static class Code {
        /**
         * The collector's error code, not the HTTP status.
         */
        public int statusCode;
    }

    /**
     * HTTP status; it stays 0 when no reply was read, and isOK accepts 0 as well as 200.
     */
    private int statusCode;
    private String responseBody = "";
    private String resultMessage = "";
    private String status = "";
    /**
     * Final: setErrorCode changes the holder's value, never the holder itself.
     */
    private final Code errorCode = new Code();
    private HarvestConfiguration configuration;
    private Object extensionConfig;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Code getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int code) {
        errorCode.statusCode = code;
    }

    public void setConfiguration(HarvestConfiguration configuration) {
        this.configuration = configuration;
    }

    public HarvestConfiguration getConfiguration() {
        return configuration;
    }

    public void setExtensionConfig(Object extensionConfig) {
        this.extensionConfig = extensionConfig;
    }

    // The collector answers {"status": "success"|"error", "result": ...}; an error result carries errorCode.
    public void parseResult(String result) throws Exception {
        setResponseBody(result);
        // Throws on text that is not JSON, after the body has already been stored.
        JSONObject json = new JSONObject(result);
        status = json.optString("status");
        if ("error".equals(status)) {
            JSONObject error = json.optJSONObject("result");
            // A missing result object or a missing errorCode both give -1; for example
            // {"status":"error","result":{}} gives -1 and
            // {"status":"error","result":{"errorCode":460}} gives 460.
            setErrorCode(error == null ? -1 : error.optInt("errorCode", -1));
            if (error != null) {
                resultMessage = error.optString("errorMessage");
            }
        }
    }

    public boolean isOK() {
        // Every check must pass; for example HTTP 204 gives false even with no error, while HTTP
        // 200 with an empty status and error code 0 gives true.
        return errorCode.statusCode == 0 && !"error".equals(status) && (statusCode == 0 || statusCode == 200);
    }

    @Override
    public String toString() {
        // The body, configuration and extension config are left out of the text.
        return "HarvestResponse{statusCode=" + statusCode + ", status=" + status + ", errorCode="
                + errorCode.statusCode + ", message=" + resultMessage + "}";
    }
}
