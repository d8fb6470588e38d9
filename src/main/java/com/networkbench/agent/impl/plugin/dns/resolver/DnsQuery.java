package com.networkbench.agent.impl.plugin.dns.resolver;

/** Which DNS server a lookup asks: the device's own when none is set. */
public class DnsQuery {
    public String server = "";
}
