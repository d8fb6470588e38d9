package com.networkbench.agent.impl.harvest;

/** The data collected for the next upload. */
public class HarvestData {
}
