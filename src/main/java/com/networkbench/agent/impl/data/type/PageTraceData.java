/*
 * Holds the trace of one page load, built around a root trace unit whose entry time becomes the
 * start time. recordAsync adds zero-length marker units under the root, and setEndTime closes the
 * page and stamps the root's exit. getDuration measures from start to end. getElapsed stretches to
 * the latest exit of any unit. asJsonObject writes the summary followed by one array per unit,
 * with times given as offsets from the start.
 */
package com.networkbench.agent.impl.data.type;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSUnit;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** The trace of one page's load: its root unit, the units below it, and when the load started and ended. */
public class PageTraceData extends HarvestableObject {
    public String customName;
    /**
     * The root unit. setEndTime keeps its exitTimestamp in step with endTime.
     */
    private final NBSTraceUnit traceUnit;
    /**
     * Every unit of the trace keyed by its id, the root included, so the reported unit count is at
     * least 1. A ConcurrentHashMap lets recordAsync add entries while another thread iterates
     * without a ConcurrentModificationException.
     */
    private final Map<UUID, NBSUnit> units = new ConcurrentHashMap<UUID, NBSUnit>();
    /**
     * Only units added through recordAsync. Each of them is also in units.
     */
    private final Map<UUID, NBSUnit> childMap = new ConcurrentHashMap<UUID, NBSUnit>();
    /**
     * Starts at the root's entry time but can be moved by setStartTime. Every offset in
     * asJsonObject is measured from it.
     */
    private long startTime;
    private long endTime;

    public PageTraceData(NBSTraceUnit traceUnit) {
        this.traceUnit = traceUnit;
        this.startTime = traceUnit.entryTimestamp;
        units.put(traceUnit.myUUID, traceUnit);
    }

    public NBSTraceUnit getTraceUnit() {
        return traceUnit;
    }

    public Map<UUID, NBSUnit> getUnits() {
        return units;
    }

    // The units that ran beside the page's own thread, by id.
    public Map<UUID, NBSUnit> getChildMap() {
        return childMap;
    }

    public long getOrigin() {
        // Unlike getStartTime, this ignores setStartTime and always reads the root's entry time.
        return traceUnit.entryTimestamp;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        traceUnit.exitTimestamp = endTime;
    }

    // The page's own load time.
    public long getDuration() {
        // endTime stays 0 until setEndTime is called. Example: a start of 1000 and an end of 1800
        // give 800.
        return endTime - startTime;
    }

    // Until the last unit of the page ended, work beside the page's thread included.
    public long getElapsed() {
        // Begins at the page's end and takes the latest exit of any unit. Example: start 1000, end
        // 1800 and an async unit exiting at 2300 give 1300; if no unit exits after 1800, the
        // result equals getDuration.
        long last = endTime;
        for (NBSUnit unit : units.values()) {
            last = Math.max(last, unit.exitTimestamp);
        }
        return last - startTime;
    }

    public String getSource() {
        // A custom name, when set, takes the place of the root's metric name.
        return customName != null ? customName : traceUnit.metricName;
    }

    public void recordAsync(long timestamp, String name, SlowStartState.CallType callType) {
        // Entry and exit are both the given timestamp, so the unit marks a moment and has no span.
        NBSTraceUnit unit = new NBSTraceUnit(timestamp);
        unit.metricName = name;
        unit.callType = callType.getValue();
        unit.exitTimestamp = timestamp;
        // Parenting to the root makes asJsonObject write the root's id in this unit's parent slot.
        unit.parentUUID = traceUnit.myUUID;
        units.put(unit.myUUID, unit);
        childMap.put(unit.myUUID, unit);
    }

    public JsonObject getSummaryJson() {
        JsonObject summary = new JsonObject();
        summary.addProperty("name", getSource());
        summary.addProperty("duration", getDuration());
        summary.addProperty("elapsed", getElapsed());
        summary.addProperty("units", units.size());
        return summary;
    }

    @Override
    public JsonObject asJsonObject() {
        JsonObject object = getSummaryJson();
        JsonArray unitArray = new JsonArray();
        // Entries come out in map iteration order, not in time order.
        for (NBSUnit unit : units.values()) {
            JsonArray item = new JsonArray();
            item.add(unit.metricName == null ? "" : unit.metricName);
            // Example: an entry at 1250 with a start of 1000 is written as 250. A unit that
            // entered before a moved start time gets a negative offset.
            item.add(unit.entryTimestamp - startTime);
            item.add(unit.exitTimestamp - startTime);
            // A null parent id is written as an empty string, so every item always has four
            // elements.
            item.add(unit.parentUUID == null ? "" : unit.parentUUID.toString());
            unitArray.add(item);
        }
        object.add("trace", unitArray);
        return object;
    }
}
