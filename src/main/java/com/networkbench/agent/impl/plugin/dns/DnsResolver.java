/*
 * Resolves a host name by sending one DNS query over UDP to a fixed server and parsing the reply.
 * resolve picks a random 16-bit query id, builds the packet with DnsMessage.buildQuery, sends it
 * through sendQuery, then passes the reply and that same id to DnsMessage.parseResponse so the
 * answer can be matched to the query.
 */
package com.networkbench.agent.impl.plugin.dns;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.security.SecureRandom;

import strings.StringDecoder;

public final class DnsResolver {
    private static final SecureRandom RANDOM = new SecureRandom();

    public final InetAddress server;

    public DnsResolver(InetAddress server) {
        this.server = server;
    }

    public DnsRecord[] resolve(String host) throws IOException {
        int queryId;
        // RANDOM is static and shared by every resolver, so drawing ids is serialized; the mask
        // keeps the low 16 bits, e.g. -1 becomes 65535.
        synchronized (RANDOM) {
            queryId = RANDOM.nextInt() & 0xffff;
        }

        byte[] queryBytes = DnsMessage.buildQuery(host, queryId);
        byte[] responseBytes = sendQuery(queryBytes);
        if (responseBytes == null) {
            throw new DnsException(host, StringDecoder.decode("", ""));
        }
        return DnsMessage.parseResponse(responseBytes, queryId, host);
    }

    // Sends the query over UDP to port 53 and waits up to 3 seconds for the answer.
    private byte[] sendQuery(byte[] queryData) throws IOException {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            DatagramPacket sendPacket = new DatagramPacket(queryData, queryData.length, server, 53);
            socket.setSoTimeout(3000);
            socket.send(sendPacket);
            DatagramPacket receivePacket = new DatagramPacket(new byte[1500], 1500);
            socket.receive(receivePacket);
            // getData returns the whole 1500-byte buffer, not only the received length, so parsing
            // must rely on the message's own counts.
            return receivePacket.getData();
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }
}
