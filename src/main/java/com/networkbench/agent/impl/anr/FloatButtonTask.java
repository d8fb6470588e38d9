package com.networkbench.agent.impl.anr;

import com.networkbench.agent.impl.harvest.Harvest;

/** Completes an ANR report off the main thread (its stack samples, threads, page and time) and hands it to the reporter. */
public class FloatButtonTask implements Runnable {
    private final AnrReport report;

    public FloatButtonTask(AnrReport report) {
        this.report = report;
    }

    @Override
    public void run() {
        long startTime = Long.parseLong(report.getStartTimeText());
        report.stackSamples = MessageMonitor.getRecords(startTime, System.currentTimeMillis());
        report.setThreadStacks(Thread.getAllStackTraces());
        report.setActivityName(Harvest.currentActivityOrFragmentName);
        // the kind of ANR: the detector's short message for one the system has not described
        report.anrType = new AnrDetector().getShortMessage();
        report.recordAnrTime();
        report.captureSnapshot();
        AnrReporter.getInstance().report(report);
    }
}
