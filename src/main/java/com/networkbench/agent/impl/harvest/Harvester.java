package com.networkbench.agent.impl.harvest;

/** Runs the harvests. */
public class Harvester {
}
