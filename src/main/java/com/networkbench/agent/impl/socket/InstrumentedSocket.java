package com.networkbench.agent.impl.socket;

import com.networkbench.agent.impl.instrumentation.NBSTransactionState;

/** A socket whose traffic is counted for the traced request it carries. */
public interface InstrumentedSocket {
    void attachTransaction(NBSTransactionState transaction);
}
