package com.networkbench.agent.impl.events.collector;

/** The traced HTTP requests, for the listeners of finished requests. */
public class HttpCollector extends EventSource {
}
