package com.networkbench.agent.impl.harvest;

/** The HTTP method of a traced request. */
public enum RequestMethodType {
    GET, POST, PUT, DELETE, HEAD, OPTIONS, PATCH
}
