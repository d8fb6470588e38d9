package com.networkbench.agent.impl.events;

public enum DataType {
    PLUGIN, TRANSACTION_INFO, TRANSACTION_RECORD;

    // The listeners name by what they report the kinds of event they take: requests, failed requests.
    public static final DataType HTTP = TRANSACTION_RECORD;
    public static final DataType HTTP_ERROR = TRANSACTION_INFO;
}
