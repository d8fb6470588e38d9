package com.networkbench.agent.impl.data;

public class ActionRecord {
}
