/*
 * Per-sample counters serialized to JSON. Before the ten fields are written under resolved keys,
 * summary is reconciled to successCount plus failureCount.
 */
package com.networkbench.agent.impl.plugin.cellinfo;

import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import resemble.StringResolver;

public class PluginStats extends HarvestableObject {
    public boolean flagged = false;
    public int type;
    /**
     * Serialization rewrites this field in place, so calling asJsonObject also updates summary.
     */
    public String summary = "";
    public int successCount;
    public int failureCount;
    public int lowCount;
    public int highCount;
    public int midCount;
    public int errorCount;
    public int retryCount;


    @Override
    public JsonObject asJsonObject() {
        JsonObject json = new JsonObject();

        //fix summary
        try {
            // summary must parse as an int. A non-numeric or null summary, including the default
            // "", throws and is replaced in the catch below.
            int preCount = Integer.valueOf(summary);
            int realCount = successCount + failureCount;
            // For example, summary "5" with 3 successes and 4 failures becomes "7", while a
            // matching "7" is left alone.
            if (preCount != realCount) {
                summary = String.valueOf(realCount);
            }

        } catch (Throwable throwable) {
            summary = String.valueOf(successCount + failureCount);
        }

        json.add(StringResolver.resolve("", ""), new JsonPrimitive(flagged));
        json.add(StringResolver.resolve("", ""), new JsonPrimitive(type));
        // summary is non-null after the reconciliation above, so the empty-string fallback is only
        // a guard.
        json.add(StringResolver.resolve("", ""), new JsonPrimitive(summary == null ? "" : summary));
        json.add(StringResolver.resolve("", ""), new JsonPrimitive(successCount));
        json.add(StringResolver.resolve("", ""), new JsonPrimitive(failureCount));
        json.add(StringResolver.resolve("", ""), new JsonPrimitive(lowCount));
        json.add(StringResolver.resolve("", ""), new JsonPrimitive(highCount));
        json.add(StringResolver.resolve("", ""), new JsonPrimitive(midCount));
        json.add(StringResolver.resolve("", ""), new JsonPrimitive(errorCount));
        json.add(StringResolver.resolve("", ""), new JsonPrimitive(retryCount));

        return json;
    }
}
