package com.networkbench.agent.impl.util;

import com.networkbench.agent.impl.socket.factory.InstrumentedSocketImpl;

import java.net.SocketImpl;

/** Tells in the agent's log why a platform socket can't be instrumented. */
public class ImplHelper {
    public static void checkSocketImpl(SocketImpl impl) {
        if (impl == null) {
            AgentConfig.LOG.warn("no platform socket to instrument");
        } else if (!InstrumentedSocketImpl.isReflectionReady()) {
            AgentConfig.LOG.warn("socket instrumentation unavailable: " + InstrumentedSocketImpl.getInitError());
        }
    }
}
