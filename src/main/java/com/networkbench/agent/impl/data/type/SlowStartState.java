package com.networkbench.agent.impl.data.type;

/** The kinds that a traced user action and its segments are reported under. */
public class SlowStartState {
    /** The listener callback that began an action. */
    public enum ListenerActionType {
        onClick
    }

    /** What a segment of an action waited on. */
    public enum SegmentType {
        NETWORK(1);

        private final int value;

        SegmentType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Whether a segment ran on the action's own thread (0) or beside it (1). */
    public enum CallType {
        ASYNC(1);

        private final int value;

        CallType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
