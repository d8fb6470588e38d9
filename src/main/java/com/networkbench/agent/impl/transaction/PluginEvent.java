package com.networkbench.agent.impl.transaction;

public class PluginEvent {
}
