package com.networkbench.agent.impl.crash.utils;

import java.util.concurrent.ConcurrentHashMap;

/** Attributes the app adds to what it reports, by name. */
public class AttributeMap extends ConcurrentHashMap<String, String> {
}
