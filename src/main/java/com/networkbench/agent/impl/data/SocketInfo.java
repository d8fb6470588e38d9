/*
 * Mutable record of one socket connect, filled through its setters and read back mainly as text.
 */
package com.networkbench.agent.impl.data;

/** One socket connect: host, address and port, how long it took, and its error if it failed. */
public class SocketInfo {
    /**
     * host and errorMessage start as ""; ip stays null until it is set.
     */
    private String host = "";
    private String ip;
    private int port;
    private int connectTime;
    private int errorCode;
    private String errorMessage = "";

    public void setHost(String host) {
        this.host = host;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setConnectTime(int connectTime) {
        this.connectTime = connectTime;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return host + "/" + ip + ":" + port + " " + connectTime + "ms " + errorCode + " " + errorMessage;
    }
}
