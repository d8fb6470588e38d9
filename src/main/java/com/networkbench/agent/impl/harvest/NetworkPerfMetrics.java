package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.data.HijackRecord;
import com.networkbench.agent.impl.data.SocketInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The network measures of the next upload: the DNS hijacks and the socket connects seen. */
public class NetworkPerfMetrics {
    private final List<HijackRecord> hijackData = new CopyOnWriteArrayList<HijackRecord>();
    private final List<SocketInfo> socketData = new CopyOnWriteArrayList<SocketInfo>();

    public List<HijackRecord> getHijackData() {
        return hijackData;
    }

    public List<SocketInfo> getSocketData() {
        return socketData;
    }
}
