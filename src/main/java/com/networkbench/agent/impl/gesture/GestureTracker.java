/*
 * Receives gesture trails from GestureListener and does two things with each one, in order. First
 * it throttles screenshots: handleGestureStart either attaches the trail to the last screenshot
 * trail or takes a new screenshot. Then dispatchEvent resets the detection state or pushes SCROLL
 * events onto a stack. pushEvent looks for three consecutive events close in time and position,
 * and on a match it turns the stacked events into one Event added to HarvestData span data. The
 * state kept across calls is lastTimestamp and lastEvent for throttling, previousEvent,
 * currentEvent and eventStack for detection, and pendingFlush so that one long run is reported
 * once.
 */
package com.networkbench.agent.impl.gesture;

import android.content.res.Configuration;

import com.networkbench.agent.impl.harvest.HarvestData;
import com.networkbench.agent.impl.session.Event;
import com.networkbench.agent.impl.session.screen.NBSScreenShotController;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.logging.AgentLog;

import java.util.ArrayList;
import java.util.Stack;

import resemble.JetSelf;

public class GestureTracker{
    private static final int MAX_STACK_SIZE = 10000;
    /**
     * Throttle window in milliseconds used by isWithinThrottle.
     */
    private static final int MIN_INTERVAL = 300;
    private static final String TAG = JetSelf.ventrodorsal("", "");

    /**
     * Set after a flush so that further matching events do not flush again. It is cleared by the
     * next event that does not match.
     */
    public boolean pendingFlush = false;
    public GestureEvent currentEvent;
    public GestureEvent previousEvent;
    public Stack<GestureEvent> eventStack;
    private long lastTimestamp = 0;
    public GestureEvent lastEvent;

    public GestureTracker() {
        this.eventStack = new Stack<GestureEvent>();
    }

    /**
     * collectEvents pops the two newest stacked events before the stack is cleared. The triggering
     * event is pushed only after this returns, so it survives the clear and becomes the first
     * entry of the next run.
     */
    private void flushEvents(GestureEvent latestEvent) {
        Event event = new Event(JetSelf.ventrodorsal("", ""), 3, null);
        ArrayList jsonArray = latestEvent.collectEvents(eventStack, getOrientationCode());
        event.getAttributes().put(JetSelf.ventrodorsal("", ""), jsonArray);
        HarvestData.getSpanDatas().addEvent(event);
        eventStack.clear();
    }

    public void onGestureEvent(GestureTrail event) {
        AgentLog.debug(TAG, JetSelf.ventrodorsal("", "")
                + event.toString());
        // The throttle and screenshot step runs before dispatch, and it runs even when gestures
        // are disabled or the type is not stacked.
        handleGestureStart(event); 
        dispatchEvent(event);
    }

    public void handleGestureStart(GestureTrail event) {
        // Within the window, the trail is queued on the last screenshot trail and no screenshot is
        // taken.
        if (isWithinThrottle(event)) {
            AgentLog.debug(TAG, JetSelf.ventrodorsal("", "")
                    + event.getGestureType().name());
            lastEvent.pendingEvents.add(event);
        } else {
            AgentLog.debug(TAG, JetSelf.ventrodorsal("", "")
                    + event.getGestureType());
            lastEvent = event;
            takeScreenShot(System.currentTimeMillis(), event);
        }
    }

    public void pushEvent(GestureEvent event) {
        // When the run state is not 0, the event is neither checked nor stacked, and currentEvent
        // and previousEvent stay unchanged.
        if (AgentConfig.runState != 0) {
            AgentLog.debug(TAG, JetSelf.ventrodorsal("", ""));
            return;
        }
        // Detection needs two earlier events, so nothing can flush until the third push after
        // construction or after resetState.
        if (currentEvent != null && previousEvent != null) {
            if (isDoubleTapSequence(event)) {
                if (!pendingFlush) {
                    flushEvents(event);
                    pendingFlush = true;
                }
            } else {
                pendingFlush = false;
            }
        }
        eventStack.add(event);
        // Shifts the three-event window: the previous current event becomes previousEvent.
        previousEvent = currentEvent;
        currentEvent = event;
    }

    // Three events close together in both time and position
    public boolean isDoubleTapSequence(GestureEvent event) {
        // Example: downs at 0, 250 and 500 ms within 100 units of each other match, since each gap
        // is 250, which is not over 300. An event at 600 after one at 250 fails, since 350 is over
        // 300.
        return !event.isLongerThanInterval(currentEvent)
                && !currentEvent.isLongerThanInterval(previousEvent)
                && !previousEvent.isMovedBeyondSlop(currentEvent)
                && !currentEvent.isMovedBeyondSlop(event);
    }

    public void dispatchEvent(GestureEvent event) {
        // When gestures are disabled, nothing is reset or stacked, but handleGestureStart has
        // already run for this trail.
        if (!AgentConfig.getInstance().isGestureEnabled()) return;
        if (event.getGestureType() == GestureType.RESET) {
            AgentLog.debug(TAG, JetSelf.ventrodorsal("", ""));
            resetState();
        } else if (isScrollType(event.getGestureType())) {
            pushEvent(event);
        } else {
            AgentLog.debug(TAG, JetSelf.ventrodorsal("", "")
                    + event.getGestureType());
        }
    }

    /**
     * Only the three-event window is cleared; eventStack and pendingFlush keep their contents.
     */
    private void resetState() {
        previousEvent = null;
        currentEvent = null;
    }

    public boolean isWithinThrottle(GestureEvent event) {
        AgentLog.debug(TAG, JetSelf.ventrodorsal("", "")
                + event.getTimestamp());
        // lastTimestamp moves only when the check fails, so the window is anchored to the last
        // screenshot trail. Example: trails at 1000, 1200 and 1350 give a screenshot, then a
        // throttled trail (200 apart), then a screenshot (350 apart).
        if (event.getTimestamp() - lastTimestamp < getMinIntervalMs()) {
            AgentLog.debug(TAG, JetSelf.ventrodorsal("", "")
                    + lastTimestamp);
            return true;
        } else {
            lastTimestamp = event.getTimestamp();
            AgentLog.debug(TAG, JetSelf.ventrodorsal("", "")
                    + lastTimestamp);
            return false;
        }
    }

    public void takeScreenShot(long timestamp, GestureTrail trail) {
        NBSScreenShotController shotController = NBSScreenShotController.getShotController(NBSScreenShotController.ShotControllerType.SCREEN_SHOT_TYPE);
        shotController.doShot(timestamp, trail, null);
    }

    // 0 in portrait, 1 otherwise
    public int getOrientationCode() {
        Configuration config = AgentConfig.getInstance().getContext().getResources().getConfiguration();
        boolean isVertical = config.orientation == Configuration.ORIENTATION_PORTRAIT;
        // Any orientation other than portrait, including undefined, gives 1.
        int orientationCode = isVertical != true ? 1 : 0;
        return orientationCode;
    }

    private boolean isScrollType(GestureType type) {
        return type == GestureType.SCROLL;
    }

    public int getMinIntervalMs() {
        return MIN_INTERVAL;
    }

    public int getMaxStackSize() {
        return MAX_STACK_SIZE;
    }
}
