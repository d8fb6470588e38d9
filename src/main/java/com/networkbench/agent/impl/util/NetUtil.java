/*
 * Pulls host names and IP text out of URLs and socket addresses, answering an empty string on null
 * or failure. The IP text is built by hand for four-byte addresses and by the platform for the
 * rest.
 */
package com.networkbench.agent.impl.util;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/** Names and addresses of the hosts the app connects to. */
public class NetUtil {
    public static String keyPrefix = "";
    public static String uploadMode = "";

    public static String getHost(InetSocketAddress address) {
        if (address == null) {
            return "";
        }
        // getHostString gives the name or literal the address was created with, without a reverse
        // DNS lookup.
        String host = address.getHostString();
        return host == null ? "" : host;
    }

    public static String getHost(String url) {
        if (url == null) {
            return "";
        }
        try {
            String host = new java.net.URI(url.trim()).getHost();
            return host == null ? "" : host;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getHostName(InetSocketAddress address) {
        return address == null ? "" : getHostName(address.getAddress());
    }

    public static String getHostName(InetAddress address) {
        if (address == null) {
            return "";
        }
        // InetAddress.toString is "name/literal" with an empty name when none is known, so a slash
        // at index 0 gives "".
        String text = address.toString();
        int slash = text.indexOf('/');
        return slash > 0 ? text.substring(0, slash) : "";
    }

    public static String formatIp(InetAddress address) {
        return address == null ? "" : formatIp(address.getAddress());
    }

    public static String formatIp(byte[] address) {
        if (address == null) {
            return "";
        }
        // Four bytes are formatted as dotted decimal, each masked to 0 to 255. Other lengths go to
        // getByAddress, which throws for any length but 4 or 16, and that throw gives "".
        if (address.length == 4) {
            return (address[0] & 0xff) + "." + (address[1] & 0xff) + "." + (address[2] & 0xff) + "." + (address[3] & 0xff);
        }
        try {
            return InetAddress.getByAddress(address).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }
}
