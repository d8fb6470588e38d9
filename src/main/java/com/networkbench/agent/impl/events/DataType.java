package com.networkbench.agent.impl.events;

public enum DataType {
    PLUGIN, HTTP_ERROR, HTTP, TRANSACTION_INFO, TRANSACTION_RECORD
}
