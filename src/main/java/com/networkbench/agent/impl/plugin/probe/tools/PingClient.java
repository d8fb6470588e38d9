/*
 * Tests whether a host's port is reachable by opening count TCP connections one after another,
 * each with a 3-second timeout, then reports how many connected and their mean connect time
 * through the callback on the caller's thread.
 */
package com.networkbench.agent.impl.plugin.probe.tools;

import com.networkbench.agent.impl.plugin.dns.resolver.DnsQuery;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/** Probes a host's port by timed TCP connects, and hands the counts and mean delay to a callback. */
public class PingClient {
    private static final int TIMEOUT_MILLIS = 3000;

    public interface PingCallback {
        void onResult(PingResult result);
    }

    public static class PingResult {
        public String address = "";
        public int sent;
        public int received;
        public double averageDelay;
        public String error = "";

        @Override
        public String toString() {
            return address + " " + received + "/" + sent + " " + averageDelay + "ms " + error;
        }
    }

    // Runs on the caller's thread: count connects, one after the other.
    public static void ping(String host, int port, int count, DnsQuery query, PingCallback callback) {
        PingResult result = new PingResult();
        long total = 0;
        try {
            // A failed lookup goes to the outer catch, leaving sent at 0 with the error set.
            InetAddress address = InetAddress.getByName(host);
            result.address = address.getHostAddress();
            for (int i = 0; i < count; i++) {
                result.sent++;
                Socket socket = new Socket();
                long start = System.currentTimeMillis();
                try {
                    socket.connect(new InetSocketAddress(address, port), TIMEOUT_MILLIS);
                    // Only successful connects add to the total, so failures do not change the
                    // mean.
                    total += System.currentTimeMillis() - start;
                    result.received++;
                } catch (Exception e) {
                    // Keeps the message of the latest failed attempt only.
                    result.error = String.valueOf(e.getMessage());
                } finally {
                    // An IOException from close leaves the loop for the outer catch, ending the
                    // run early.
                    socket.close();
                }
            }
        } catch (Exception e) {
            result.error = String.valueOf(e.getMessage());
        }
        // Example: 3 sent, 2 connected in 40 and 60 ms gives averageDelay 50.0; with none
        // connected it is 0 rather than a division by zero.
        result.averageDelay = result.received == 0 ? 0 : (double) total / result.received;
        callback.onResult(result);
    }
}
