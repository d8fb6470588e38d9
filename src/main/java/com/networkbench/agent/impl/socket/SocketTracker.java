package com.networkbench.agent.impl.socket;

import com.networkbench.agent.impl.instrumentation.NBSTransactionState;

/**
 * What one instrumented socket carried: bytes each way, the time from the last write to the first byte of the
 * answer and to its end, kept by host and handed to the traced request the socket carries.
 */
public class SocketTracker {
    private NBSTransactionState transactionState;
    private String host = "";
    private int connectTime;
    private boolean readStarted;
    private long lastWrite;
    private long firstRead;
    private long bytesSent;
    private long bytesReceived;

    public void setTransactionState(NBSTransactionState transactionState) {
        this.transactionState = transactionState;
    }

    public void setHost(String host) {
        this.host = host == null ? "" : host;
    }

    public void setConnectTime(int connectTime) {
        this.connectTime = connectTime;
    }

    public void setReadStarted(boolean readStarted) {
        this.readStarted = readStarted;
    }

    synchronized void onWrite(int count) {
        lastWrite = System.currentTimeMillis();
        readStarted = false;
        bytesSent += count;
        if (transactionState != null) {
            transactionState.setBytesSent(bytesSent);
        }
    }

    // The first byte read after a write starts the answer; each later read extends it.
    synchronized void onRead(int count) {
        long now = System.currentTimeMillis();
        if (!readStarted) {
            readStarted = true;
            firstRead = now;
        }
        bytesReceived += count;
        if (transactionState != null) {
            transactionState.setBytesReceived(bytesReceived);
        }
        if (lastWrite > 0 && host.length() > 0) {
            SocketDataStore.getInstance().packetTimes.put(host,
                    new PacketTime((int) (firstRead - lastWrite), (int) (now - firstRead)));
        }
    }
}
