/*
 * Wraps a socket's output stream and reports each write's size to a SocketTracker after the bytes
 * are passed on. The tracker then resets its answer timing.
 */
package com.networkbench.agent.impl.socket;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** A socket's output that tells its tracker of each byte written. */
public class TrackedOutputStream extends FilterOutputStream {
    private final SocketTracker tracker;

    public TrackedOutputStream(SocketTracker tracker, OutputStream out) {
        super(out);
        this.tracker = tracker;
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
        tracker.onWrite(1);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        out.write(buffer, offset, length);
        // Reached only if the wrapped write did not throw, so failed writes are never counted.
        tracker.onWrite(length);
    }
}
