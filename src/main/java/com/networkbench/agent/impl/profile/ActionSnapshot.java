/*
 * Gathers one period of action data: a baseline value, a delta derived from it, a running total,
 * and a list of ActionTiming entries. Callers set the baseline with setPreviousValue before
 * calling updateDelta, then add to the total and the timings, and call reset to start over.
 * asJsonArray emits the data as [previousValue, delta, total, [timing arrays]].
 */
package com.networkbench.agent.impl.profile;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import resemble.JetSelf;

public class ActionSnapshot extends HarvestableArray {

    private int previousValue = 0;
    private int delta = 0;
    private int total = 0;
    /**
     * Copy-on-write, so asJsonArray and the copy constructor can iterate while other threads add
     * timings without a ConcurrentModificationException.
     */
    public final Collection<ActionTiming> timings = new CopyOnWriteArrayList<ActionTiming>();
    private static final AgentLogger logger = LoggerFactory.getLogger();

    public void setPreviousValue(int previousValue) {
        this.previousValue = previousValue;
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray dataJsonArray = new JsonArray();
        dataJsonArray.add(new JsonPrimitive(previousValue));
        dataJsonArray.add(new JsonPrimitive(delta));
        dataJsonArray.add(new JsonPrimitive(total));
        JsonArray timingsJsonArray = new JsonArray();
        for (ActionTiming timing : timings) {
            if (timing != null) {
                timingsJsonArray.add(timing.asJsonArray());
            }
        }
        dataJsonArray.add(timingsJsonArray);
        return dataJsonArray;
    }


    public void updateDelta(int delta) {

        // The parameter is the new reading. Subtracting the baseline gives the raw change, and the
        // field is written only at the end.
        delta = delta - previousValue;
        // Changes below zero or above 1,000,000 are clamped to 0.
        if (delta > 1000000 || delta < 0) {
            delta = 0;
        }
        // A change of 30 or more is reduced by 30; smaller ones are kept. With baseline 100,
        // reading 150 gives 50 and stores 20, while reading 120 gives 20 and stores 20.
        if (delta >= 30) {
            this.delta = delta - 30;
        } else {
            this.delta = delta;
        }


    }

    public void addToTotal(int total) {
        // Accumulates across calls until reset.
        this.total += total;
    }

    public void reset() {
        previousValue = 0;
        delta = 0;
        total = 0;
        timings.clear();
    }

    public int getPreviousValue() {
        return previousValue;
    }

    public int getTotal() {
        return total;
    }

    public void addTiming(ActionTiming timing) {
        if (timing != null) {
            try {
                timings.add(timing);
            } catch (Exception e) {
                logger.d(JetSelf.ventrodorsal("", "") + e);
            }
        }
    }

    public int getDelta() {
        return delta;
    }

    /**
     * The timing list is new, but it holds the same ActionTiming objects as the source. A null
     * source leaves zeros and an empty list.
     */
    public ActionSnapshot(ActionSnapshot other) {
        if(other == null){
            return;
        }
        this.total = other.getTotal();
        this.previousValue = other.getPreviousValue();
        this.delta = other.getDelta();
        Collection<ActionTiming> temp=other.timings;
        if(temp!=null){
            timings.addAll(temp);
        }
    }

    public ActionSnapshot() {

    }
}
