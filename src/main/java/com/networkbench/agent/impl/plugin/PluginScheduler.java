/*
 * Singleton Runnable that periodically uploads plugin data through the harvester. schedule first
 * clears pending plugin items and then registers the instance with a TaskScheduler. Each run moves
 * expired pages into the harvest page data and drops expired actions. It then sends plugin data
 * and, only if that send succeeds, the plugin data cached in SP. setHarvester must be called
 * before any run or sendAsync, because harvester is used without a null check; with a null
 * harvester the call throws, and the catch blocks only log it.
 */
package com.networkbench.agent.impl.plugin;

import com.networkbench.agent.impl.asyncaction.registry.ActionRegistry;
import com.networkbench.agent.impl.data.pages.PageCache;
import com.networkbench.agent.impl.floatbtnmanager.FloatButtonManager;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestData;
import com.networkbench.agent.impl.harvest.Harvester;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.util.TaskScheduler;

import resemble.StringResolver;

/**
 *   Plugin的定时调度器，定时将Plugin的Data单独发送。
 */
public class PluginScheduler implements Runnable {


    public static PluginScheduler instance = new PluginScheduler();
    public  int intervalSeconds = 60;

    public Harvester harvester;

    /**
     * 任务调度器。
     */
    private TaskScheduler scheduler = new TaskScheduler();

    private PluginScheduler() {
    }


    public void setIntervalSeconds(int intervalSeconds) {

        AgentLog.debug(StringResolver.resolve("", "") + intervalSeconds);
        // Zero or negative intervals fall back to the 60-second default, so both 0 and -5 give 60.
        if (intervalSeconds <= 0) {
            this.intervalSeconds = 60;
        } else {
            this.intervalSeconds = intervalSeconds;
        }
    }

    /**
     * 调用scheduler将PluginScheduler注册到其中。
     */
    public void schedule() {
        // Keeps the task from being registered twice while the scheduler is already running.
        if (isScheduled()) {
            AgentLog.debug(StringResolver.resolve("", ""));
            return;
        }
        // Starting a schedule discards any plugin items gathered before it.
        Harvest.getInstance().getHarvestData().getPluginData().clearItems();
        AgentLog.debug(StringResolver.resolve("", "") + intervalSeconds);
        scheduler.schedule(this, intervalSeconds, 0);
    }

    public void cancel() {
        scheduler.cancel();
       // Cancelling also stops the float button manager.
       FloatButtonManager.getInstance().stop();
    }

    /**
     * 发送Plugin数据，发送成功后再发送SP中缓存的Plugin数据。
     */
    @Override
    public void run() {

        // Synchronized on the instance so that overlapping scheduled runs don't interleave their
        // sends.
        synchronized (this) {

            AgentLog.debug(StringResolver.resolve("", ""));

            try {
                // pages and actions whose work is over go with the upload
                HarvestData.getPageDatas().addAll(PageCache.drainExpired());
                ActionRegistry.INSTANCE.removeExpired();
                if (harvester.sendPluginData()) {
                    harvester.sendPluginInSP();
                }else {
                    AgentLog.debug(StringResolver.resolve("", ""));
                }

            } catch (Throwable e) {
                // Throwable is caught so that a failing upload is logged and does not escape into
                // the scheduler thread.
                e.printStackTrace();
                AgentLog.error(StringResolver.resolve("", "") + e.getMessage());
            }

        }
    }

    public void setHarvester(Harvester harvester) {
        this.harvester = harvester;
    }

    public static PluginScheduler getInstance() {
        return instance;
    }

    public boolean isScheduled() {
        return scheduler.isRunning();
    }

    public void sendAsync() {
        // Runs one send sequence on the scheduler's executor. It does not hold the instance lock
        // and does not drain expired pages or actions.
        scheduler.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AgentLog.debug(StringResolver.resolve("", ""));
                    if (harvester.sendPluginData()) {
                        harvester.sendPluginInSP();
                    }else {
                        AgentLog.debug(StringResolver.resolve("", ""));
                    }
                } catch (Throwable e) {
                    AgentLog.error(StringResolver.resolve("", "") + e.getMessage());
                }

            }
        });
    }

}
