package com.networkbench.agent.impl.sampler;

/** One sample of a thread's stack, with the time it was taken. */
public class StackSample {
    private final long timestamp;
    private final StackTraceElement[] stackTrace;

    public StackSample(long timestamp, StackTraceElement[] stackTrace) {
        this.timestamp = timestamp;
        this.stackTrace = stackTrace == null ? new StackTraceElement[0] : stackTrace;
    }

    public StackTraceElement[] getStackTrace() {
        return stackTrace;
    }
}
