package com.networkbench.agent.impl.asyncaction;

import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/** Work traced from its start to its end, under the id of the page or action it belongs to. */
public class AsyncTraceAction {
    public final NBSTraceUnit unit;
    public final String uuid;

    public AsyncTraceAction(NBSTraceUnit unit, String uuid) {
        this.unit = unit;
        this.uuid = uuid;
    }
}
