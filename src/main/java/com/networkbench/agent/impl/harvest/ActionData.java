/*
 * Mutable record of one traced HTTP request, filled field by field through setters. Strings start
 * as empty strings rather than null, the method defaults to GET and the library to URLConnection.
 * The phase times feed getAllTime, which sums them with negatives counted as 0. correctDataInfo
 * writes that same clamping back into the fields and raises the total so it is never below the sum
 * of the phases. The unknown map collects per-plugin JSON results keyed by token.
 */
package com.networkbench.agent.impl.harvest;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One traced HTTP request as reported: its url, status, sizes and the time of each phase. */
public class ActionData {
    /**
     * Public plain HashMaps that callers fill directly, unlike the private fields behind setters.
     */
    public HashMap<String, String> requestHeaderParam = new HashMap<String, String>();
    public HashMap<String, String> responseHeaderParam = new HashMap<String, String>();
    /**
     * A ConcurrentHashMap, so plugin results can be put and read on different threads without
     * extra locking.
     */
    private final Map<String, JsonObject> unknown = new ConcurrentHashMap<String, JsonObject>();
    private String suuid = "";
    private String url = "";
    private int statusCode;
    private int errorCode;
    /**
     * Stored as set. correctDataInfo may raise it to the sum of the phases but never lowers it.
     */
    private int totalTime;
    private String carrier = "";
    private long bytesReceived;
    private long bytesSent;
    private String connectType = "";
    private String appData = "";
    private String appDataNew = "";
    private long timestamp;
    private String urlParams = "";
    /**
     * Default used when no method is set.
     */
    private RequestMethodType requestMethod = RequestMethodType.GET;
    /**
     * Default used when no library is set.
     */
    private HttpLibType httpLibType = HttpLibType.URLConnection;
    /**
     * One of the five phases summed by getAllTime. A negative value is treated as 0 there and by
     * correctDataInfo.
     */
    private int time_to_connect;
    private String IP = "";
    /**
     * A phase of getAllTime; negatives count as 0.
     */
    private int time_to_dns;
    /**
     * A phase of getAllTime; negatives count as 0.
     */
    private int time_ssl_handshake;
    /**
     * A phase of getAllTime; negatives count as 0.
     */
    private int time_first_package;
    private String cdnVendorName = "";
    private String appPhase = "";
    private String contentType = "";
    private int timeToQueueTime;
    /**
     * The last of the five phases summed by getAllTime.
     */
    private int remainPkTime;
    private int dataTag;
    private String addressAllStr = "";
    private String sessionId = "";
    private boolean okhttp3;
    private boolean ok2DnsFromThread;

    public String getSuuid() {
        return suuid;
    }

    public void setSuuid(String suuid) {
        this.suuid = suuid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getTotalTime() {
        // Returns the raw value. Call correctDataInfo first to get a total that is at least the
        // sum of the phases.
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public void setBytesReceived(long bytesReceived) {
        this.bytesReceived = bytesReceived;
    }

    public long getBytesSent() {
        return bytesSent;
    }

    public void setBytesSent(long bytesSent) {
        this.bytesSent = bytesSent;
    }

    public String getConnectType() {
        return connectType;
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    public String getAppData() {
        return appData;
    }

    public void setAppData(String appData) {
        this.appData = appData;
    }

    public String getAppDataNew() {
        return appDataNew;
    }

    public void setAppDataNew(String appDataNew) {
        this.appDataNew = appDataNew;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUrlParams() {
        return urlParams;
    }

    public void setUrlParams(String urlParams) {
        this.urlParams = urlParams;
    }

    public RequestMethodType getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(RequestMethodType requestMethod) {
        // Replaces the GET default.
        this.requestMethod = requestMethod;
    }

    public HttpLibType getHttpLibType() {
        return httpLibType;
    }

    public void setHttpLibType(HttpLibType httpLibType) {
        // Replaces the URLConnection default.
        this.httpLibType = httpLibType;
    }

    public int getTime_to_connect() {
        return time_to_connect;
    }

    public void setTime_to_connect(int time_to_connect) {
        this.time_to_connect = time_to_connect;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public int getTime_to_dns() {
        return time_to_dns;
    }

    public void setTime_to_dns(int time_to_dns) {
        this.time_to_dns = time_to_dns;
    }

    public int getTime_ssl_handshake() {
        return time_ssl_handshake;
    }

    public void setTime_ssl_handshake(int time_ssl_handshake) {
        this.time_ssl_handshake = time_ssl_handshake;
    }

    public int getTime_first_package() {
        return time_first_package;
    }

    public void setTime_first_package(int time_first_package) {
        this.time_first_package = time_first_package;
    }

    public String getCdnVendorName() {
        return cdnVendorName;
    }

    public void setCdnVendorName(String cdnVendorName) {
        this.cdnVendorName = cdnVendorName;
    }

    public String getAppPhase() {
        return appPhase;
    }

    public void setAppPhase(String appPhase) {
        this.appPhase = appPhase;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getTimeToQueueTime() {
        return timeToQueueTime;
    }

    public void setTimeToQueueTime(int timeToQueueTime) {
        this.timeToQueueTime = timeToQueueTime;
    }

    public int getRemainPkTime() {
        return remainPkTime;
    }

    public void setRemainPkTime(int remainPkTime) {
        this.remainPkTime = remainPkTime;
    }

    public int getDataTag() {
        return dataTag;
    }

    public void setDataTag(int dataTag) {
        this.dataTag = dataTag;
    }

    public String getAddressAllStr() {
        return addressAllStr;
    }

    public void setAddressAllStr(String addressAllStr) {
        this.addressAllStr = addressAllStr;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isOkhttp3() {
        return okhttp3;
    }

    public void setOkhttp3(boolean okhttp3) {
        this.okhttp3 = okhttp3;
    }

    public boolean isOk2DnsFromThread() {
        return ok2DnsFromThread;
    }

    public void setOk2DnsFromThread(boolean ok2DnsFromThread) {
        this.ok2DnsFromThread = ok2DnsFromThread;
    }

    // Results of the plugins run on this request, by their token.
    public Map<String, JsonObject> getUnknown() {
        // Returns the live map itself, so callers add plugin results straight into this request.
        return unknown;
    }

    // The request's time as the sum of its phases: DNS, connect, TLS, first packet and the rest of the answer.
    public int getAllTime() {
        // Clamps each phase only for the sum and leaves the fields unchanged. Example: dns -1,
        // connect 30, TLS 40, first packet 100 and rest 20 give 0+30+40+100+20 = 190.
        return Math.max(0, time_to_dns) + Math.max(0, time_to_connect) + Math.max(0, time_ssl_handshake)
                + Math.max(0, time_first_package) + Math.max(0, remainPkTime);
    }

    // Sets phases that were not measured (negative) to 0, and a total below the sum of the phases to that sum.
    public void correctDataInfo() {
        // Unlike getAllTime, this writes the clamping back, so later getters and getAllTime agree.
        time_to_dns = Math.max(0, time_to_dns);
        time_to_connect = Math.max(0, time_to_connect);
        time_ssl_handshake = Math.max(0, time_ssl_handshake);
        time_first_package = Math.max(0, time_first_package);
        remainPkTime = Math.max(0, remainPkTime);
        // Example: phases summing to 190 raise a total of 150 to 190, while a total of 250 is
        // kept. Because the fields are already clamped, both calls to getAllTime return the same
        // sum.
        if (totalTime < getAllTime()) {
            totalTime = getAllTime();
        }
    }
}
