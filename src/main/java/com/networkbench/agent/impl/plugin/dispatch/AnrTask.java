package com.networkbench.agent.impl.plugin.dispatch;

import com.networkbench.agent.impl.anr.AnrReport;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.plugin.PluginConfig;

/** The plugins that run on an ANR; once they have finished, the report goes with the next upload. */
public class AnrTask extends PluginManager {
    private final AnrReport report;

    public AnrTask(AnrReport report, boolean sdkTest) {
        super(PluginConfig.ANR);
        this.report = report;
    }

    @Override
    public void onAllFinished() {
        Harvest.getInstance().getHarvestData().blockInfos.add(report);
    }
}
