package com.networkbench.agent.impl.events.collector;

/** The plugin events of finished requests, for the plugin listener. */
public class SessionCollector extends EventSource {
}
