/*
 * Wraps a socket's input stream and reports the byte count of each successful read to a
 * SocketTracker. The tracker uses it for totals and answer timing.
 */
package com.networkbench.agent.impl.socket;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A socket's input that tells its tracker of each byte read. */
public class TrackedInputStream extends FilterInputStream {
    private final SocketTracker tracker;

    public TrackedInputStream(SocketTracker tracker, InputStream in) {
        super(in);
        this.tracker = tracker;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        // -1 means end of stream, so nothing is counted.
        if (b >= 0) {
            tracker.onRead(1);
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        // Reads that return 0 or -1 are not reported, so they neither start the answer timer nor
        // add bytes.
        if (n > 0) {
            tracker.onRead(n);
        }
        return n;
    }
}
