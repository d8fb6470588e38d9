package com.networkbench.agent.impl.harvest.request;

/** The kind of request sent to the collector: one per request class of RequestFactory, then the kinds of upload. */
public enum RequestType {
    CONFIG_HARVEST, HARVEST_CONFIG, BODY, RESULT_PARSING, UPGRADE, HTTP_DATA, HTTP_VERSION, VERSION, MESSAGE,
    FORMATTED, BASIC, EXTENSION_CONFIG, TASK_CONFIG, TASK_DATA, RESPONSE_LOGGING, STATS,
    STANDARD, EXTENDED, CONTROLLER, PROFILE, USER_ACTION
}
