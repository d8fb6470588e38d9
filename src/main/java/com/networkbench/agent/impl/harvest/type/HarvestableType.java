/*
 * Kinds of harvestable data; BaseHarvestable stores one at construction.
 */
package com.networkbench.agent.impl.harvest.type;

public enum HarvestableType {
    OBJECT
}
