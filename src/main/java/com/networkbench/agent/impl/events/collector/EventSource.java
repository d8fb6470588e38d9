package com.networkbench.agent.impl.events.collector;

import com.networkbench.agent.impl.events.EventRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A source of recorded events: keeps what it collects until the dispatcher takes it. */
public class EventSource {
    private final List<EventRecord> records = new ArrayList<EventRecord>();

    public synchronized void collect(EventRecord record) {
        records.add(record);
    }

    // Hands over what was collected since the last call; each record is dispatched once.
    public synchronized Collection<EventRecord> getRecords() {
        List<EventRecord> taken = new ArrayList<EventRecord>(records);
        records.clear();
        return taken;
    }
}
