package com.networkbench.agent.impl.transaction;

import com.networkbench.agent.impl.events.DataType;
import com.networkbench.agent.impl.events.EventData;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.util.NetUtil;
import com.networkbench.agent.impl.util.NetworkUtils;

/** A finished traced request handed to the plugins: its record and, when it failed, its error. */
public class PluginEvent extends EventData {
    private final NBSTransactionState state;

    public PluginEvent(NBSTransactionState state) {
        super(DataType.PLUGIN);
        this.state = state;
    }

    // Requests to no http(s) url, and the agent's own uploads, are not reported.
    public boolean isDiscarded() {
        return state == null || NetworkUtils.isFilteredUrl(state.getUrl());
    }

    public TransactionRecord getTransactionRecord() {
        return new TransactionRecord(state.getTransactionData());
    }

    public TransactionInfo getTransactionInfo() {
        if (!state.isError()) {
            return null;
        }
        return new TransactionInfo(state, NetUtil.getHost(state.getUrl()), state.getErrorData().params, "");
    }
}
