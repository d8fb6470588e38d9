package com.networkbench.agent.impl.data;

public class HarvestScene {
}
