package com.networkbench.agent.impl.util;

import android.os.Looper;

/** The main thread's stack as text, one frame a line, at most the given number of frames. */
public class TraceBuilder {
    private final int maxFrames;

    public TraceBuilder(int maxFrames) {
        this.maxFrames = maxFrames;
    }

    public String build() {
        StackTraceElement[] frames = Looper.getMainLooper().getThread().getStackTrace();
        StringBuilder trace = new StringBuilder();
        for (int i = 0; i < frames.length && i < maxFrames; i++) {
            trace.append(frames[i]).append('\n');
        }
        return trace.toString();
    }
}
