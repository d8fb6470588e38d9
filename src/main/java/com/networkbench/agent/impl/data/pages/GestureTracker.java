/*
 * Receives Android gesture callbacks and, on each touch-down, replaces the shared action record in
 * ViewActionTracker with a fresh PageActionData whose name is set and whose path is cleared. Every
 * callback that returns a value returns false, so the listener never reports an event as handled.
 */
package com.networkbench.agent.impl.data.pages;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.networkbench.agent.impl.data.action.ViewActionTracker;
import com.networkbench.agent.impl.logging.AgentLog;

import resemble.JetSelf;

public class GestureTracker implements GestureDetector.OnGestureListener {
    private static final  String TAG = JetSelf.ventrodorsal("", "");

    @Override
    public boolean onDown(MotionEvent e) {

        AgentLog.debug(TAG,JetSelf.ventrodorsal("", ""));
        // The previous shared record is dropped here; PageData and PageSetData read this field in
        // their constructors, so each picks up the record made by the latest touch-down before it
        // was built.
        ViewActionTracker.actionData = new PageActionData();
        ViewActionTracker.actionData.setName(JetSelf.ventrodorsal("", ""));
        ViewActionTracker.actionData.setPath("");

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
