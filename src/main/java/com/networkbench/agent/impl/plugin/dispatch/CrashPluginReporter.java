/*
 * Collects the results of a crash plugin batch and sends each finished task to one of two places,
 * depending on whether its request is valid. Valid tasks become JSON in the crash collector's
 * pending map, keyed by request token. Invalid ones are gathered into one JSON array and saved as
 * a single crash journal entry. The caller must invoke reportPendingPlugins after the tasks
 * finish, because onAllFinished is empty and completion alone reports nothing.
 */
package com.networkbench.agent.impl.plugin.dispatch;

import android.content.Context;

import com.networkbench.agent.impl.crash.CrashCollector;
import com.networkbench.agent.impl.crash.CrashJournal;
import com.networkbench.agent.impl.plugin.PluginConfig;
import com.networkbench.agent.impl.plugin.PluginTask;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import resemble.JetSelf;

public class CrashPluginReporter extends PluginManager {
    public static final String TAG = JetSelf.ventrodorsal("", "");
    private CrashCollector crashCollector;
    private CrashJournal crashJournal;
    
    public CrashPluginReporter(CrashCollector crashCollector, Context context) {
        super(PluginConfig.CRASH);
        this.crashCollector = crashCollector;
        this.crashJournal = new CrashJournal(context, JetSelf.ventrodorsal("", ""));
    }
    
    @Override
    public void onAllFinished() {
    }
    
    public void reportPendingPlugins() {
        List<PluginTask> list = new ArrayList<PluginTask>();
        for (PluginTask pluginTask : this.plugins) {
            // Tasks that have not finished are left out of both the pending map and the journal.
            if (!pluginTask.finished) {
                continue;
            }
            if (!pluginTask.request.isValid()) {
                list.add(pluginTask);
            } else {
                PluginManager.log.info(JetSelf.ventrodorsal("", "") + pluginTask.request.token + JetSelf.ventrodorsal("", "") + pluginTask.getClass().getName());
                // Pending entries are keyed by the request token, and the value is the JSON from
                // PluginJsonHelper, which includes the request type and task data version.
                this.crashCollector.getPending().put(pluginTask.request.token, PluginJsonHelper.toJson(pluginTask));
            }
        }
        // When no finished task has an invalid request, nothing is saved, so no empty journal
        // entry is written.
        if (list.size() > 0) {
            JsonArray jsonArray = new JsonArray();
            for (PluginTask pluginTask2 : list) {
                jsonArray.add(pluginTask2.asJson());
            }
            PluginManager.log.info(JetSelf.ventrodorsal("", "") + jsonArray.toString());
            // The journal key is the save time in milliseconds, so each call that has invalid
            // tasks writes a separate entry.
            this.crashJournal.save(String.valueOf(System.currentTimeMillis()), jsonArray.toString());
        }
    }
}
