package com.networkbench.agent.impl.anr;

import com.networkbench.agent.impl.harvest.Harvest;

/** Hears the main thread start and end each message: the ANR check is scheduled at the start and cancelled at the end. */
public class AnrMonitor extends MessageMonitor.IdleListener {
    private final Scheduler scheduler;

    public AnrMonitor(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public static void start() {
        MessageMonitor.addListener(new AnrMonitor(new HandlerThreadScheduler()));
    }

    @Override
    public boolean isEnabled() {
        return Harvest.isAnr_enabled();
    }

    @Override
    public void markIdle() {
        super.markIdle();
        scheduler.schedule(System.currentTimeMillis());
    }

    @Override
    public void markBusy() {
        super.markBusy();
        scheduler.cancel();
    }
}
