package com.networkbench.agent.impl.events.collector;

/** The transactions recorded outside the HTTP hooks. */
public class TransactionCollector extends EventSource {
}
