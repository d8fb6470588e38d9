package com.networkbench.agent.impl.data.action;

/** The kinds of an action's outcome, as bits that an action collects and then reduces to one. */
public class ActionTypes {
    public enum ActionStatus {
        NORMAL(0), SLOW(1), ERROR(2), ABNORMAL(4), HIGH_FAILURE_RATE(8);

        private final int value;

        ActionStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
