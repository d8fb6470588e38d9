/*
 * Builds an IOException for a failed DNS lookup whose message begins with the host name.
 */
package com.networkbench.agent.impl.plugin.dns;

import java.io.IOException;

import strings.StringDecoder;

public class DnsException extends IOException {
    public DnsException(String host, String message) {
        super(host + StringDecoder.decode("", "") + message);
    }
}
