/*
 * A GestureEvent that also records the ordered touch points of one gesture as NBSMotionEvent
 * objects, starting with the point that created it. GestureListener appends points until it marks
 * the trail consumed.
 */
package com.networkbench.agent.impl.gesture;

import android.view.MotionEvent;

import com.networkbench.agent.impl.session.screen.NBSMotionEvent;

import java.util.LinkedList;

import resemble.JetSelf;

public class GestureTrail extends GestureEvent {
    private static final String TAG = JetSelf.ventrodorsal("", "");
    private LinkedList<NBSMotionEvent> events;
    /**
     * Supplied by the caller and kept apart from the inherited timestamp; GestureListener passes
     * the current time.
     */
    private long startTime;

    public GestureTrail(GestureType GestureType, MotionEvent event, String name, long startTime) {
        super(GestureType, event, name);
        this.events = new LinkedList<NBSMotionEvent>();
        
        // The first point is stamped with the trail's own timestamp, while later points are
        // stamped with the time they are added.
        this.events.add(new NBSMotionEvent().conversionMotionEvent(event, getTimestamp()));
        this.startTime = startTime;
    }    

    public void addMotionEvent(MotionEvent event) {
        // Points are dropped after the trail is consumed, and null events are ignored.
        if (this.consumed) return;

        if(event != null){
            NBSMotionEvent motionEvent = new NBSMotionEvent().conversionMotionEvent(event, System.currentTimeMillis());

            this.events.add(motionEvent);
        }
    }

    public LinkedList<NBSMotionEvent> getEvents() {
        return this.events;
    }

    public long getStartTime(){
        return startTime;
    }
}
