/*
 * Holds one touch point taken from an Android MotionEvent: its coordinates, the wall-clock time it
 * was built, a gesture type and the activity name. GestureTracker compares three consecutive
 * events with isLongerThanInterval and isMovedBeyondSlop to find a quick run of nearby touches. It
 * then calls collectEvents on the newest event, which serialises the two stacked events before it
 * and the event itself into Gson objects. pendingEvents collects the trails that the tracker
 * throttled because they arrived soon after this event.
 */
package com.networkbench.agent.impl.gesture;

import android.view.MotionEvent;

import com.networkbench.agent.impl.util.AgentConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Queue;
import java.util.Stack;
import java.util.concurrent.ConcurrentLinkedQueue;

import resemble.JetSelf;

public class GestureEvent {
    /**
     * Slop radius in the coordinate units of MotionEvent.getX/getY. Only a distance strictly
     * greater than this counts as moved.
     */
    private static final int MAX_DISTANCE = 100;
    private static final int MAX_INTERVAL = 300;
    
    /**
     * Once true, GestureTrail.addMotionEvent drops any further points. GestureListener sets it
     * when a gesture ends or a new one starts.
     */
    public boolean consumed = false;
    public Queue<GestureTrail> pendingEvents;
    private GestureType gestureType;
    private long timestamp;
    private String activityName;
    public float touchX;
    public float touchY;

    public GestureEvent(GestureType GestureType, MotionEvent event, String name) {
        this.pendingEvents = new ConcurrentLinkedQueue<GestureTrail>();
        this.gestureType = GestureType;
        this.touchX = event.getX();
        this.touchY = event.getY();
        // This is the construction time, not the MotionEvent's own event time. Both the tracker's
        // throttle and the interval checks rely on it.
        this.timestamp = System.currentTimeMillis();
        this.activityName = name;
    }

    public void setGestureType(GestureType GestureType) {
        this.gestureType = GestureType;
    }

    public String getActivityName() {
        return activityName;
    }
    
    public long getTimestamp() {
        return timestamp;
    }
    
    public boolean isMovedBeyondSlop(GestureEvent other) {
        float x = other.touchX;
        float y = other.touchY;
        float xDiff = Math.abs(this.touchX -x);
        float yDiff = Math.abs(touchY -y);
        // Euclidean distance. For example, dx 60 and dy 80 give exactly 100, which is not beyond
        // the slop because the test is strict.
        double distance = Math.sqrt((xDiff * xDiff) + (yDiff * yDiff));
        return distance > MAX_DISTANCE;
        
    }

    public boolean isLongerThanInterval(GestureEvent other) {
        // Computed as this minus other, so other is expected to be the earlier event; if other is
        // later, the difference is negative and the result is false. Example: 1400 minus 1000 is
        // 400, which is over 300, so true.
        return timestamp - other.timestamp > getMaxInterval();
    }

    // Takes the two latest events from the stack and returns them with this one, oldest first
    public ArrayList collectEvents(Stack<GestureEvent> pendingEvents, int orientation) {
        ArrayList eventsJson = new ArrayList();
        // The stack must hold at least two events, or Stack.pop throws EmptyStackException. Only
        // these two are removed, and any older entries stay for the caller to clear.
        GestureEvent doubleTapEvent = pendingEvents.pop();
        GestureEvent firstTapEvent = pendingEvents.pop();
        addEventJson(eventsJson, firstTapEvent, orientation);
        addEventJson(eventsJson, doubleTapEvent, orientation);
        addEventJson(eventsJson, this, orientation);

        return eventsJson;
    }

    private void addEventJson(ArrayList array, GestureEvent event, int orientation) {
        JsonObject eventJson = new JsonObject();
        // Each object gets the agent's current timestamp at serialisation time, not the event's
        // own timestamp, together with the event's coordinates, the given orientation code and the
        // activity name.
        eventJson.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(AgentConfig.getInstance().getCurrentTimestamp()));
        eventJson.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(event.touchX));
        eventJson.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(event.touchY));
        eventJson.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(orientation));
        eventJson.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(event.getActivityName()));
        array.add(eventJson);
    }

    public GestureType getGestureType() {
        return gestureType;
    }
    
    public int getMaxInterval() {
        return 300;
    }

    @Override
    public String toString() {
        return JetSelf.ventrodorsal("", "")
                + gestureType + JetSelf.ventrodorsal("", "")
                + timestamp + JetSelf.ventrodorsal("", "")
                + touchX + JetSelf.ventrodorsal("", "")
                + touchY + JetSelf.ventrodorsal("", "") + "";
    }
}
