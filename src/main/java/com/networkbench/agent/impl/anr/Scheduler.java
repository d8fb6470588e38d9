package com.networkbench.agent.impl.anr;

/** Runs the ANR check once the main thread has been busy on one message for too long. */
public interface Scheduler {
    void schedule(long startTime);

    void cancel();

    void shutdown();
}
