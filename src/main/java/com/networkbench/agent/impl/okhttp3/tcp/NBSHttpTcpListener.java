/*
 * Times an OkHttp call's phases from its listener events, stores each time in shared static tables
 * keyed by domain name or host, and passes every overridden event on to the wrapped listener.
 * Start times live in fields read by the matching end event, so one instance serves one call, and
 * a second connect attempt overwrites the first's start. Events not overridden here never reach
 * the delegate.
 */
package com.networkbench.agent.impl.okhttp3.tcp;

import com.networkbench.agent.impl.socket.PacketTime;
import com.networkbench.agent.impl.socket.SocketDataStore;
import com.networkbench.agent.impl.util.NetworkUtils;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;

/**
 * Times the phases of an OkHttp call (DNS, connect, TLS, first byte, rest of the answer) and records them by
 * host for the request's record; the app's own listener, if any, is told of the events that are timed.
 */
public class NBSHttpTcpListener extends EventListener {
    /**
     * For calls with no app listener to wrap.
     */
    public static final EventListener.Factory FACTORY = new EventListener.Factory() {
        @Override
        public EventListener create(Call call) {
            return new NBSHttpTcpListener(EventListener.NONE);
        }
    };

    /**
     * Callers in this code pass EventListener.NONE, not null, when there is no app listener.
     */
    private final EventListener delegate;
    private long dnsStart;
    private long connectStart;
    private long secureStart;
    private long requestEnd;
    private long firstByte;

    public NBSHttpTcpListener(EventListener delegate) {
        this.delegate = delegate;
    }

    private static String host(Call call) {
        return call.request().url().host();
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        dnsStart = System.currentTimeMillis();
        delegate.dnsStart(call, domainName);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> addresses) {
        // Keyed by domain name rather than by call, so a later lookup of the same name replaces
        // the stored time.
        SocketDataStore.dnsTimes.put(domainName, (int) (System.currentTimeMillis() - dnsStart));
        delegate.dnsEnd(call, domainName, addresses);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
        connectStart = System.currentTimeMillis();
        delegate.connectStart(call, address, proxy);
    }

    @Override
    public void secureConnectStart(Call call) {
        secureStart = System.currentTimeMillis();
        delegate.secureConnectStart(call);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        // Handshake time in milliseconds, keyed by the request's host.
        SocketDataStore.sslHandshakeTimes.put(host(call), (int) (System.currentTimeMillis() - secureStart));
        delegate.secureConnectEnd(call, handshake);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
        // Records the resolved IP, host, connect time and port; the time runs from connectStart,
        // so with TLS it includes the handshake, since OkHttp ends the secure connect before
        // connectEnd.
        NetworkUtils.recordConnect(address.getAddress() == null ? null : address.getAddress().getHostAddress(),
                host(call), (int) (System.currentTimeMillis() - connectStart), address.getPort(), false);
        delegate.connectEnd(call, address, proxy, protocol);
    }

    @Override
    public void requestHeadersEnd(Call call, okhttp3.Request request) {
        requestEnd = System.currentTimeMillis();
        delegate.requestHeadersEnd(call, request);
    }

    @Override
    public void responseHeadersStart(Call call) {
        // The moment OkHttp starts reading response headers counts as the answer's first byte.
        firstByte = System.currentTimeMillis();
        delegate.responseHeadersStart(call);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long now = System.currentTimeMillis();
        // Example: headers sent at 1000, response headers at 1120 and body done at 1300 give
        // PacketTime(120, 180), the wait for the server then the download.
        SocketDataStore.getInstance().packetTimes.put(host(call),
                new PacketTime((int) (firstByte - requestEnd), (int) (now - firstByte)));
        delegate.responseBodyEnd(call, byteCount);
    }
}
