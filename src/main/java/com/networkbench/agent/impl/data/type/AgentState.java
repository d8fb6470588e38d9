package com.networkbench.agent.impl.data.type;

/** Whether the agent is running or has been stopped. */
public class AgentState {
    public enum Value {
        RUNNING(0), STOPPED(1);

        private final int value;

        Value(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static volatile Value current = Value.RUNNING;
}
