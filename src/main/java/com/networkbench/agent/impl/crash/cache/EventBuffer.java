/*
 * Holds crash events in memory for the next upload and mirrors each one into PrefsCache. addEvent
 * queues an event in events and stores it under its key. While deferred is true, it instead parks
 * the event in pendingEvents without storing it, and flushPending later re-adds those through
 * addEvent. asJsonObject serializes the queued events with device data. clearEvents deletes the
 * stored copies by key before emptying the queue. The single instance is reached through
 * getInstance.
 */
package com.networkbench.agent.impl.crash.cache;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.util.AgentConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import resemble.JetSelf;

public class EventBuffer extends HarvestableObject {
    public static int capacity = 100;
    /**
     * Call flushPending only after setting this to false; otherwise addEvent puts each polled
     * event straight back into pendingEvents.
     */
    public boolean deferred = false;
    public Queue<CrashEvent> events = new ConcurrentLinkedQueue();
    public Queue<CrashEvent> pendingEvents = new ConcurrentLinkedQueue();
    private static final int defaultInterval = 60;
    private static Object lock = new Object();
    public int reportInterval;

    /**
     * Synchronized on the buffer, so no synchronized addEvent or clearEvents call can run while
     * the events are copied.
     */
    private synchronized JsonArray eventsAsJsonArray() {
        JsonArray rc = new JsonArray();
        Iterator iterator = this.events.iterator();

        while (iterator.hasNext()) {
            CrashEvent e = (CrashEvent) iterator.next();
            rc.add(e.asJson());
        }

        return rc;
    }

    public Queue<CrashEvent> getEvents() {
        return this.events;
    }

    @Override
    public JsonObject asJsonObject() {
        JsonObject rc = new JsonObject();
        rc.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(JetSelf.ventrodorsal("", "")));
        rc.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(this.reportInterval));
        rc.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(AgentConfig.getInstance().adjustMillis(System.currentTimeMillis())));
        rc.add(JetSelf.ventrodorsal("", ""), NBSAgent.getDeviceData().asJson());
        rc.add(JetSelf.ventrodorsal("", ""), this.eventsAsJsonArray());
        return rc;
    }

    /**
     * Stored copies are removed using each queued event's key before memory is cleared, so both
     * stay in step.
     */
    public synchronized void clearEvents() {
        PrefsCache.removeEvents(this.events);
        this.events.clear();
    }

    public synchronized void flushPending() {
        while (this.pendingEvents.size() > 0) {
            this.addEvent(this.pendingEvents.poll());
        }

    }

    private EventBuffer() {
        this.reportInterval = 60;
    }//forbid instantiate outside;

    public void setReportInterval(int reportInterval) {
        this.reportInterval = reportInterval;
    }

    /**
     * A null event is only logged and is neither queued nor stored.
     */
    public synchronized void addEvent(CrashEvent event) {
        if (event == null) {
            AgentLog.log(JetSelf.ventrodorsal("", "") + null);
        } else if (this.deferred) {
            this.pendingEvents.add(event);
        } else {
            this.events.add(event);
            PrefsCache.storeEvent(event.getKey(), event.toJsonString());
        }
    }

    /**
     * Not synchronized itself; each event takes the lock separately through addEvent, so other
     * calls can interleave.
     */
    public void addEvents(Queue<CrashEvent> events) {
        Iterator iterator = events.iterator();

        while (iterator.hasNext()) {
            CrashEvent e = (CrashEvent) iterator.next();
            this.addEvent(e);
        }

    }

    public static EventBuffer getInstance() {
        return EventBuffer.SingletonHolder.INSTANCE;
    }

    public Queue<CrashEvent> getPendingEvents() {
        return this.pendingEvents;
    }

    public int getEventCount() {
        return this.events.size();
    }

    /**
     * The JVM creates INSTANCE when this holder class is first used, on the first getInstance
     * call.
     */
    public static class SingletonHolder {
        public static final EventBuffer INSTANCE = new EventBuffer();

        private SingletonHolder() {
        }
    }
}
