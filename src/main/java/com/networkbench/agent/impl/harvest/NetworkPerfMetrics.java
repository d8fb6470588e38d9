package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.data.HijackRecord;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The network measures of the next upload: the DNS hijacks seen. */
public class NetworkPerfMetrics {
    private final List<HijackRecord> hijackData = new CopyOnWriteArrayList<HijackRecord>();

    public List<HijackRecord> getHijackData() {
        return hijackData;
    }
}
