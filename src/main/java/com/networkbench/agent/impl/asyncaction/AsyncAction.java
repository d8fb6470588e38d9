package com.networkbench.agent.impl.asyncaction;

import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/** A user action's traced work, waiting in the async queue until the action finishes. */
public class AsyncAction extends AsyncTraceAction {
    public AsyncAction(NBSTraceUnit unit, String uuid) {
        super(unit, uuid);
    }
}
