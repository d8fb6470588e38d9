/*
 * Collects PluginHarvestData items in memory and serializes them into one upload JSON object,
 * together with device data and a constant field. A second path, getCachedPayload, builds the same
 * shape from entries stored in a CrashJournal file cache, decoding each stored JSON array and
 * merging them. The journal is created lazily by ensureCache, which readCachedArray and flush call
 * before they use it.
 */
package com.networkbench.agent.impl.data.c;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.crash.CrashJournal;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.util.AgentException;
import com.networkbench.agent.impl.util.ByteCodec;
import com.networkbench.agent.impl.util.AgentConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import resemble.JetSelf;

public class HarvestBatch extends HarvestableObject {
    private CrashJournal fileCache;
    /**
     * CopyOnWriteArrayList lets addItem run while itemsAsJsonArray iterates over a snapshot of the
     * list.
     */
    public final List<HarvestableObject> items = new CopyOnWriteArrayList();

    private JsonArray itemsAsJsonArray() {
        JsonArray jsonArray = new JsonArray();
        for (HarvestableObject item : this.items) {
            jsonArray.add(item.asJson());
        }
        return jsonArray;
    }

    private JsonArray readCachedArray() throws AgentException {
        ensureCache();
        List<String> entries = this.fileCache.getEntries();
        if (entries.size() > 0) {
            return parseFiles(entries);
        }
        // An empty journal counts as an error, so the caller gets an AgentException instead of a
        // payload with an empty array.
        throw new AgentException(JetSelf.ventrodorsal("", ""));
    }

    private void ensureCache() {
        if (this.fileCache == null) {
            // The journal is built once, with the application context, and later calls reuse it.
            this.fileCache = new CrashJournal(AgentConfig.getInstance().getContext(), JetSelf.ventrodorsal("", ""));
        }
    }

    public void addItem(PluginHarvestData item) {
        AgentConfig.logger.debug(JetSelf.ventrodorsal("", "") + item.asJsonObject().toString());
        this.items.add(item);
    }

    @Override
    public synchronized JsonObject asJsonObject() {
        JsonObject dataJson;
        dataJson = new JsonObject();
        dataJson.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(JetSelf.ventrodorsal("", "")));
        dataJson.add(JetSelf.ventrodorsal("", ""), NBSAgent.getDeviceData().asJsonArray());
        dataJson.add(JetSelf.ventrodorsal("", ""), itemsAsJsonArray());
        AgentLog.e(JetSelf.ventrodorsal("", "") + dataJson.toString());
        return dataJson;
    }

    public void flush() {
        ensureCache();
        this.fileCache.flush();
    }

    public JsonObject getCachedPayload() throws AgentException {
        JsonObject dataJson = new JsonObject();
        dataJson.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(JetSelf.ventrodorsal("", "")));
        dataJson.add(JetSelf.ventrodorsal("", ""), NBSAgent.getDeviceData().asJsonArray());
        dataJson.add(JetSelf.ventrodorsal("", ""), readCachedArray());
        return dataJson;
    }

    public JsonArray parseFiles(List<String> entries) {
        JsonArray totalJsonArray = new JsonArray();
        for (String filePath : entries) {
            try {
                String fileString = ByteCodec.decode(filePath);
                AgentConfig.logger.debug(JetSelf.ventrodorsal("", "") + fileString);
                // Each entry must decode to a JSON array whose elements are appended, so two
                // entries holding 2 and 3 items yield 5. An entry that fails to decode or parse is
                // logged and skipped.
                totalJsonArray.addAll(new JsonParser().parse(fileString).getAsJsonArray());
            } catch (Throwable e) {
                AgentConfig.logger.error(JetSelf.ventrodorsal("", ""), e);
            }
        }
        return totalJsonArray;
    }

    public void clearItems() {
        this.items.clear();
    }

    public int size() {
        return this.items.size();
    }
}
