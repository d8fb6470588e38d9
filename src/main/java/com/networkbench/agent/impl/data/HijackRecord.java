package com.networkbench.agent.impl.data;

/** A host whose address did not match the white list: the host, the address it got, and the network. */
public class HijackRecord {
    private String host;
    private String ip;
    private String networkInfo;

    public void setHost(String host) {
        this.host = host;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setNetworkInfo(String networkInfo) {
        this.networkInfo = networkInfo;
    }

    @Override
    public String toString() {
        return host + " " + ip + " " + networkInfo;
    }
}
