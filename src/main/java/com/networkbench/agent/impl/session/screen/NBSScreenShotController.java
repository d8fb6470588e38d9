// Stand-in for the agent's screen recorder (a device renderer, not rebuilt here): it takes no picture; it keeps
// the time and the gesture of the last shot asked for.
package com.networkbench.agent.impl.session.screen;

import com.networkbench.agent.impl.gesture.GestureTrail;

public class NBSScreenShotController {
    public enum ShotControllerType {
        SCREEN_SHOT_TYPE
    }

    private static final NBSScreenShotController SCREEN_SHOT = new NBSScreenShotController();
    public long lastShotTime;
    public GestureTrail lastTrail;

    public static NBSScreenShotController getShotController(ShotControllerType type) {
        return SCREEN_SHOT;
    }

    public void doShot(long timestamp, GestureTrail trail, Object extra) {
        lastShotTime = timestamp;
        lastTrail = trail;
    }
}
