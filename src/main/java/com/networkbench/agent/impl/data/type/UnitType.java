package com.networkbench.agent.impl.data.type;

/** What a traced unit stands for. */
public enum UnitType {
    ACTION
}
