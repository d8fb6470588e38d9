/*
 * Implements Scheduler on a dedicated HandlerThread through DelayedHandler, so each schedule call
 * replaces any pending ANR check with a new one. shutdown quits the thread and stops all later
 * scheduling.
 */
package com.networkbench.agent.impl.anr;

import android.os.HandlerThread;

import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.util.HostUtils;

import resemble.StringDecoder;

public class HandlerThreadScheduler implements Scheduler {

    private static AgentLogger LOG = LoggerFactory.getLogger();


    private HandlerThread thread;
    private DelayedHandler delayedHandler;
    private boolean stopped = false;


    public HandlerThreadScheduler() {
        // getThread creates and starts the thread before DelayedHandler asks it for a looper.
        this.delayedHandler = new DelayedHandler(getThread(), HostUtils.getAnrDelay());

    }


    public HandlerThread getThread() {
        // Locks on the class rather than the instance, so thread creation is serialized across
        // every scheduler object.
        synchronized (HandlerThreadScheduler.class) {
            if (this.thread == null) {
                this.thread = new HandlerThread(StringDecoder.decode("", ""));
                this.thread.start();
            }

            return this.thread;
        }
    }


    @Override
    public void shutdown() {
        if (this.thread != null && this.thread.isAlive())
            this.thread.quit();
        this.stopped = true;
    }


    @Override
    public void schedule(long detectAnrDelay) {


        // After shutdown, schedule does nothing, while cancel still clears pending callbacks.
        if (!stopped) {
            this.delayedHandler.cancelAll();
            // The argument is passed on as the report's start time, not used as a delay; the delay
            // comes from HostUtils at construction.
            this.delayedHandler.postTask(detectAnrDelay);
        }
    }


    @Override
    public void cancel() {
        this.delayedHandler.cancelAll();
    }
}
