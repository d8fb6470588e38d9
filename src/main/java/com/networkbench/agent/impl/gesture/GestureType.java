package com.networkbench.agent.impl.gesture;

/** The kinds of touch gesture the agent follows. */
public enum GestureType {
    DOUBLE_TAP, DOUBLE_TAP_EVENT, SCROLL, SCROLL_MOVE, RESET
}
