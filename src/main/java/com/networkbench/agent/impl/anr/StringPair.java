package com.networkbench.agent.impl.anr;

import resemble.StringDecoder;

/**
 * A mutable pair of public string fields, each initialized through StringDecoder.
 */
public class StringPair {
    public String name = StringDecoder.decode("", "");
    public String value = StringDecoder.decode("", "");
}
