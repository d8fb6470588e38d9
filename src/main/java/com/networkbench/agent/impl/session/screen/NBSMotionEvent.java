package com.networkbench.agent.impl.session.screen;

import android.view.MotionEvent;

/** One point of a touch gesture: where, which action, and when. */
public class NBSMotionEvent {
    public float x;
    public float y;
    public int action;
    public long time;

    public NBSMotionEvent conversionMotionEvent(MotionEvent event, long time) {
        this.x = event.getX();
        this.y = event.getY();
        this.action = event.getActionMasked();
        this.time = time;
        return this;
    }
}
