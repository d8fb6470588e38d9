/*
 * Receives Android GestureDetector callbacks and turns them into GestureTrail objects for
 * GestureTracker. onDown always closes the previous trail, starts a new SCROLL trail and reports
 * it to the tracker. Later callbacks append points to the current trail, change its type, or mark
 * it consumed so it accepts no more points. onScroll also splits a long drag into fresh
 * SCROLL_MOVE trails, and each of those is reported as well. Each callback except onDown returns
 * false.
 */
package com.networkbench.agent.impl.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.logging.AgentLog;

import resemble.JetSelf;

public class GestureListener implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {
    private static final String TAG = JetSelf.ventrodorsal("", "");
    private long lastDownTime;
    private GestureTracker tracker;
    /**
     * Null until the first onDown, which is why every callback other than onDown checks for null
     * first.
     */
    public GestureTrail currentGesture;

    public GestureListener(GestureTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        AgentLog.debug(TAG, JetSelf.ventrodorsal("", ""));
        if (currentGesture == null) return false;
        // Changes the type on the trail object itself, which the tracker may still hold in its
        // stack or as lastEvent. The trail was already dispatched as SCROLL when it was created.
        currentGesture.setGestureType(GestureType.DOUBLE_TAP);
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        AgentLog.debug(TAG,JetSelf.ventrodorsal("", ""));
        if (currentGesture == null) return false;
        currentGesture.setGestureType(GestureType.DOUBLE_TAP_EVENT);
        if(currentGesture.getEvents().size() < 1){
            currentGesture.addMotionEvent(event);
        }
        return false;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        AgentLog.debug(TAG, JetSelf.ventrodorsal("", ""));
        // Closes the previous trail before it is replaced, so any reference to it held elsewhere
        // stops accepting points.
        if (currentGesture != null && !currentGesture.consumed) {
            currentGesture.consumed = true;
        }
        // Every down starts out as SCROLL, the only type the tracker stacks for tap-sequence
        // detection, so that detection counts downs.
        currentGesture = new GestureTrail(GestureType.SCROLL, event, Harvest.currentActivityOrFragmentName, System.currentTimeMillis());
        recordEvent(currentGesture);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        AgentLog.debug(TAG, JetSelf.ventrodorsal("", ""));
        if (currentGesture == null) return false;
        // event2 is the last point of the fling. It is added before the trail is closed, because
        // addMotionEvent ignores consumed trails.
        currentGesture.addMotionEvent(event2);
        currentGesture.consumed = true;
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        AgentLog.debug(TAG,  JetSelf.ventrodorsal("", ""));
        if (currentGesture == null) return;
        currentGesture.consumed = true;
    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        AgentLog.debug(TAG, JetSelf.ventrodorsal("", ""));
        if (currentGesture == null) return false;
        long now = System.currentTimeMillis();
        // A scroll lasting 300 ms or more starts a new trail
        if (now - currentGesture.getTimestamp() >= 300) {
            currentGesture.consumed = true;
            // SCROLL_MOVE trails still pass through the tracker's throttle and screenshot step,
            // but dispatchEvent does not stack them.
            currentGesture = new GestureTrail(GestureType.SCROLL_MOVE, event2, Harvest.currentActivityOrFragmentName, System.currentTimeMillis());
            recordEvent(currentGesture);
        } else {
            currentGesture.addMotionEvent(event2);
        }
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        AgentLog.debug(TAG, JetSelf.ventrodorsal("", ""));
        if (currentGesture == null) return false;
        currentGesture.consumed = true;
        return false;
    }

    private void recordEvent(GestureTrail trail) {
        tracker.onGestureEvent(trail);
    }

    @Override
    public void onShowPress(MotionEvent event) {
        AgentLog.debug(TAG,  JetSelf.ventrodorsal("", ""));
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        AgentLog.debug(TAG, JetSelf.ventrodorsal("", ""));
        return false;
    }
}
