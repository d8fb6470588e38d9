/*
 * Shares socket measurements across the agent. DNS and TLS times sit in static maps keyed by host,
 * while packet times sit in the singleton's instance map, which SocketTracker fills on each read.
 * Each time lookup returns 0 when the key is null or has no entry. getPacketTime is the only one
 * that can return null.
 */
package com.networkbench.agent.impl.socket;

import com.networkbench.agent.impl.util.NetworkUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the socket hooks measured, by host or connection address: DNS and TLS times, packet times and the
 * address a host resolved to. A host with nothing measured has no time (0).
 */
public class SocketDataStore {
    private static final SocketDataStore INSTANCE = new SocketDataStore();
    /**
     * The same map object as NetworkUtils.ipByHost, so a write through either name is seen by
     * both.
     */
    public static final Map<String, String> hostIpMap = NetworkUtils.ipByHost;
    public static final Map<String, Integer> dnsTimes = new ConcurrentHashMap<String, Integer>();
    public static final Map<String, Integer> sslHandshakeTimes = new ConcurrentHashMap<String, Integer>();
    public final Map<String, PacketTime> packetTimes = new ConcurrentHashMap<String, PacketTime>();

    public static SocketDataStore getInstance() {
        return INSTANCE;
    }

    public static int getDnsTime(String host) {
        return valueOf(dnsTimes, host);
    }

    public static int getSslHandshakeTime(String host) {
        return valueOf(sslHandshakeTimes, host);
    }

    public PacketTime getPacketTime(String address) {
        // A null address is checked first because ConcurrentHashMap.get throws on a null key.
        return address == null ? null : packetTimes.get(address);
    }

    public int getFirstPackageTime(String host) {
        PacketTime time = getPacketTime(host);
        return time == null ? 0 : time.getFirstPackageTime();
    }

    public int getRemainPkTime(String host) {
        PacketTime time = getPacketTime(host);
        return time == null ? 0 : time.getRemainPkTime();
    }

    /**
     * Serves both static lookups; for example, a host absent from the map gives 0, and a null host
     * gives 0 without touching the map.
     */
    private static int valueOf(Map<String, Integer> times, String host) {
        Integer time = host == null ? null : times.get(host);
        return time == null ? 0 : time;
    }
}
